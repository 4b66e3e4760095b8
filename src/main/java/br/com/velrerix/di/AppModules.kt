/*
 * Declares the app's Koin dependency graph as six modules collected in appModules. networkModule
 * turns one ApiServiceFactory into Retrofit service interfaces, dataModule binds repositories and
 * mappers to the interface types that later get() calls ask for, and the remaining modules build
 * use cases and view models on top of them. Every get() is resolved by type when an instance is
 * first needed, so a definition may depend on one declared in any other module of the list. single
 * definitions keep one instance per Koin start, factory definitions build a new object on each
 * request, and viewModel definitions are kept by the requesting screen's ViewModelStore. Some
 * definitions take parameters the caller passes with parametersOf, looked up by type or by
 * position, and two singles are created eagerly when Koin starts.
 */
package br.com.velrerix.di

import app.data.remote.MenuCache
import app.data.remote.RefreshSource
import app.mapper.DeleteAccountPayloadMapper
import app.mapper.DeleteAccountReasonMapper
import app.mapper.SettingsMenuItemMapper
import br.com.velrerix.data.di.FeatureFlagRepositoryFactory
import br.com.velrerix.data.di.MenuRepositoryDefinition
import br.com.velrerix.data.network.service.FeatureFlagService
import br.com.velrerix.domain.usecase.home.menu.GetMenuDrawerUseCase
import br.com.velrerix.domain.usecase.home.menu.GetMenuHomeUseCase
import br.com.velrerix.domain.usecase.home.menu.GetMenuMoreUseCase
import br.com.velrerix.domain.usecase.home.menu.MenuItemNomenclatureProcessor
import br.com.velrerix.domain.usecase.journey.GetJourneyTrailListUseCase
import br.com.velrerix.domain.usecase.live.HasLiveActiveUseCase
import br.com.velrerix.domain.usecase.nomenclature.GetNomenclatureValueUseCase
import br.com.velrerix.domain.usecase.user.DeleteAccountUseCase
import br.com.velrerix.domain.usecase.user.GetDeleteAccountReasonsUseCase
import java.util.Locale
import api.ApiSettings
import app.data.remote.BatchSource
import app.data.remote.ConfigSource
import app.data.remote.EventRemote
import app.data.remote.FlowFilterSource
import app.data.remote.UserRemote
import br.com.velrerix.data.di.EventRepositoryDefinition
// The church group chooser
import app.data.remote.EventTimeSource
import app.groups.SubGroupLoader
import br.com.velrerix.data.di.TertiaryGroupRepositoryDefinition
import br.com.velrerix.data.network.service.GroupService
import br.com.velrerix.presentation.tertiarygroup.ChooseTertiaryGroupViewModel
import br.com.velrerix.presentation.tertiarygroup.TertiaryGroupSearchUIListMapper
// profile
import app.data.remote.AddressSource
import app.data.remote.DocumentRemote
import app.data.remote.PagedQuerySource
import app.data.remote.ProfileSource
import br.com.velrerix.data.di.ChurchRepositoryDefinition
import br.com.velrerix.data.di.LocationRepositoryDefinition
import br.com.velrerix.data.di.MemberProfileRepositoryDefinition
import br.com.velrerix.data.di.ProfileFlowRepositoryDefinition
import br.com.velrerix.data.network.service.ChurchService
import br.com.velrerix.data.network.service.LocationService
import br.com.velrerix.data.network.service.MemberDocumentService
import br.com.velrerix.data.network.service.MemberProfileService
import br.com.velrerix.domain.di.AddressUseCaseFactory
import br.com.velrerix.domain.di.DeleteDocumentFileUseCaseFactory
import br.com.velrerix.data.di.PendingPaymentRepositoryFactory
import br.com.velrerix.data.di.ShareRepositoryDefinition
import br.com.velrerix.data.di.TermsOfUseRepositoryDefinition
import br.com.velrerix.presentation.di.TermsOfUseViewModelDefinition
import br.com.velrerix.data.di.UserRepositoryDefinition
import br.com.velrerix.data.network.service.TermsOfUseService
import br.com.velrerix.data.network.service.UserService
import br.com.velrerix.domain.usecase.home.menu.GetMenuProfileUseCase
import br.com.velrerix.domain.usecase.member.GetMemberProfileUseCase
import br.com.velrerix.domain.usecase.profile.GetProfileFlowsUseCase
import br.com.velrerix.domain.usecase.user.UnlinkUserUseCase
import br.com.velrerix.domain.usecase.user.UpdateUserPhotoUseCase
import br.com.velrerix.domain.usecase.user.UpdateUserUseCase
import br.com.velrerix.domain.usecase.user.UpdateWasUserValidatedUseCase
import br.com.velrerix.data.network.service.ApiServiceFactory
import br.com.velrerix.data.network.service.EventService
import br.com.velrerix.data.network.service.PendingPaymentService
import br.com.velrerix.data.network.service.VelreRixApi
import br.com.velrerix.domain.di.CountDownloadFlowUseCaseFactory
import br.com.velrerix.domain.di.CreateDocumentFileUseCaseFactory
import br.com.velrerix.domain.di.FilterQueryFlowUseCaseFactory
import br.com.velrerix.domain.di.GetAddressFromCepUseCaseFactory
import br.com.velrerix.domain.di.GetKidAvailableClassroomsUseCaseFactory
import br.com.velrerix.domain.di.GetKidDetailUseCaseFactory
import br.com.velrerix.domain.di.ListCategoriesFlowUseCaseFactory
import br.com.velrerix.domain.di.ListTertiaryGroupsUseCaseFactory
import br.com.velrerix.domain.di.PasswordResetUseCaseFactory
import br.com.velrerix.domain.di.PreachCategoriesUseCaseFactory
import br.com.velrerix.domain.di.PreachFlagUseCaseFactory
import br.com.velrerix.domain.di.PreachesByIdUseCaseFactory
import br.com.velrerix.domain.di.ProfileProgressUseCaseFactory
import br.com.velrerix.domain.di.SaveSearchUseCaseFactory
import br.com.velrerix.domain.di.SearchClearUseCaseFactory
import br.com.velrerix.domain.di.SearchHistoryUseCaseFactory
import br.com.velrerix.domain.di.SetMemberResourceUseCaseFactory
import br.com.velrerix.domain.di.SmallGroupContentSourceUseCaseFactory
import br.com.velrerix.domain.di.TokenValidationUseCaseFactory
import br.com.velrerix.domain.di.UpdateDocumentFileUseCaseFactory
import br.com.velrerix.domain.di.UpdateMemberProfileUseCaseFactory
import br.com.velrerix.domain.di.RepositoryCallUseCaseDefinition
import br.com.velrerix.domain.di.ListEventUseCaseDefinition
import br.com.velrerix.domain.di.EventDeleteUseCaseDefinition
import br.com.velrerix.domain.di.EventExportUseCaseDefinition
import br.com.velrerix.domain.di.EventReportUseCaseDefinition
import br.com.velrerix.domain.di.ReportUseCaseDefinition
import br.com.velrerix.domain.di.ChurchUseCaseDefinition
import br.com.velrerix.domain.di.GetSubgroupByCodeUseCaseDefinition
import br.com.velrerix.domain.di.ChurchListUseCaseDefinition
import br.com.velrerix.domain.di.EventDetailUseCaseDefinition
import br.com.velrerix.domain.di.EventCheckInUseCaseDefinition
import br.com.velrerix.domain.di.EventSearchUseCaseDefinition
import br.com.velrerix.domain.di.GetConfigUseCaseFactory
import br.com.velrerix.domain.di.GetKidsNotificationUseCaseFactory
import br.com.velrerix.domain.di.ObserveKidsUseCaseFactory
import br.com.velrerix.presentation.base.activity.BaseSplashViewModel
import br.com.velrerix.presentation.di.DownloadDetailViewModelDefinition
import br.com.velrerix.presentation.di.DownloadHomeViewModelDefinition
import br.com.velrerix.presentation.di.DownloadListViewModelDefinition
import br.com.velrerix.presentation.di.FolderListViewModelDefinition
import br.com.velrerix.presentation.di.PreachDetailAudioViewModelDefinition
import br.com.velrerix.presentation.event.fragments.event_calendar.EventCalendarViewModel
import br.com.velrerix.presentation.event.fragments.event_highlighted.EventHighlightedViewModel
import br.com.velrerix.presentation.event.fragments.event_list.EventListViewModel
import br.com.velrerix.presentation.home.pro.HomeProViewModel
import br.com.velrerix.presentation.paymentnew.fragments.PaymentViewModel
import br.com.velrerix.presentation.profile.chat.page.ProfileChatViewModel
import br.com.velrerix.presentation.profile.confirm_profile.ConfirmProfileViewModel
import br.com.velrerix.presentation.profile.ProfileViewModel
import br.com.velrerix.presentation.profile.flow.ProfileFlowViewModel
import br.com.velrerix.presentation.profile.home.page.ProfileHomeViewModel
import br.com.velrerix.presentation.profile.menu.ProfileMenuViewModel
import br.com.velrerix.presentation.profile.flow.custom_views.address.ProfileStepAddressViewModel
import br.com.velrerix.presentation.profile.flow.custom_views.church.ProfileStepChurchViewModel
import br.com.velrerix.presentation.profile.flow.custom_views.date.ProfileStepDateViewModel
import br.com.velrerix.presentation.profile.flow.custom_views.number.ProfileStepPhoneNumberViewModel
import br.com.velrerix.presentation.profile.flow.custom_views.text.ProfileStepTextViewModel
import br.com.velrerix.presentation.profile.flow.custom_views.upload_documents.ProfileStepUploadDocumentsViewModel
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import br.com.velrerix.presentation.feeling.work_manager.FeelingSyncManager
import br.com.velrerix.presentation.feeling.work_manager.FeelingWorkManager
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import pendingpayment.PendingPaymentMapper
import shareusecase.ShareUseCase
import usecase.GetPendingPaymentStatusUseCase
import usecase.GetUserSoundcloudAccessToken
import usecase.ListCountriesUseCase
// settings, feeling, journey and contact
import app.data.remote.ClockSource
import br.com.velrerix.data.di.FeelingRepositoryDefinition
import br.com.velrerix.data.network.service.FeelingService
import feeling.mapper.FeelingRecordToEntityMapper
import feeling.mapper.FeelingToEntityMapper
import feeling.mapper.FeelingToRequestMapper
import feeling.mapper.LatestFeelingToEntityMapper
import feeling.mapper.TestimonyResponseToEntityMapper
import feeling.mapper.TestimonyToRequestMapper
import prayer.mapper.PrayerRequestResponseToEntityMapper
import prayer.mapper.PrayerRequestToRequestMapper
import usecase.FeelingCountUseCase
import usecase.GetLastFeelingUseCase
import usecase.HoursSinceLastFeelingUseCase
import usecase.ResetFeelingsUseCase
import usecase.SaveFeelingUseCase
import app.data.remote.AssetSource
import br.com.velrerix.data.data_sources.settings.SettingsRemoteDataSourceImpl
import br.com.velrerix.data.network.service.SettingsService
import br.com.velrerix.data.repository.SettingsRepositoryImpl
import br.com.velrerix.presentation.settings.change_email.ChangeEmailViewModel
import br.com.velrerix.presentation.settings.change_email.token.ChangeEmailTokenViewModel
import br.com.velrerix.presentation.settings.delete_account.DeleteAccountViewModel
import email.change.EmailChangeValidator
import app.data.remote.AllItemsSource
import br.com.velrerix.data.di.JourneyRepositoryFactory
import br.com.velrerix.data.network.service.JourneyService
import br.com.velrerix.presentation.journey.screens.home.JourneyTrailViewModel
import journey.JourneyMapper
// preaching
import br.com.velrerix.data.network.service.PreachService
import br.com.velrerix.data.repository.PreachRepositoryImpl
import br.com.velrerix.presentation.di.PreachDetailViewModelDefinition
import br.com.velrerix.presentation.di.PreachHomeViewModelDefinition
import br.com.velrerix.presentation.di.PreachListViewModelDefinition
import br.com.velrerix.presentation.di.PreachSeriesDetailViewModelDefinition
import br.com.velrerix.presentation.di.PreachSeriesHighlightedListViewModelDefinition
import br.com.velrerix.presentation.di.PreachSeriesListViewModelDefinition
import br.com.velrerix.presentation.di.PreachTextViewModelDefinition
import br.com.velrerix.presentation.preach.pages.search.PreachSeriesSearchViewModel
import preach.GetPreachFilterListUseCase
import preach.PreachFilterStorage
import preach.SavePreachFilterListUseCase
import preachseries.GetPreachSeriesUseCase
import preachseries.ListPreachSeriesUseCase
import usecase.GetPreachUseCase
import usecase.ListPreachesUseCase
import usecase.ListRelatedPreachesUseCase
import usecase.ReportPreachPlayUseCase
import usecase.SavePreachProgressUseCase
// preaching and downloads
import app.data.remote.FilterQuerySource
import app.data.remote.SearchRemote
import br.com.velrerix.data.di.DownloadRepositoryDefinition
import br.com.velrerix.data.di.SearchRepositoryDefinition
import br.com.velrerix.data.network.service.DownloadService
import br.com.velrerix.domain.usecase.download.ViewDownloadFlowUseCase
import search.SearchHistoryMapper
import search.SearchResultMapper
// live and radio
import app.data.remote.HomeConfigSource
import br.com.velrerix.data.di.LiveRepositoryFactory
import br.com.velrerix.data.network.service.LiveService
import br.com.velrerix.presentation.di.LiveHomeViewModelDefinition
import br.com.velrerix.presentation.live.detail.LiveDetailViewModel

/**
 * The Koin modules VelreRixApp starts with. They register every definition object of the
 * `di` folders that is in the build, and what the start resolves besides them.
 */

/** The Retrofit services, all from one ApiServiceFactory on the one API base URL setting. */
val networkModule = module {
    // Built once, on the first request for any service; ApiSettings.baseUrl() is read only then,
    // so every service shares the base URL current at that moment.
    single { ApiServiceFactory(ApiSettings.baseUrl()) }
    // Each service is a single keyed by its type, so the shared factory creates it once and hands
    // the same instance to every definition that asks for that type.
    single { get<ApiServiceFactory>().createService(PendingPaymentService::class.java) }
    single { get<ApiServiceFactory>().createService(VelreRixApi::class.java) }
    single { get<ApiServiceFactory>().createService(TermsOfUseService::class.java) }
    single { get<ApiServiceFactory>().createService(UserService::class.java) }
    single { get<ApiServiceFactory>().createService(EventService::class.java) }
    // The church group chooser
    single { get<ApiServiceFactory>().createService(GroupService::class.java) }
    // preaching
    single { get<ApiServiceFactory>().createService(PreachService::class.java) }
    // preaching and downloads
    single { get<ApiServiceFactory>().createService(DownloadService::class.java) }
    // the menus' feature flags
    single { get<ApiServiceFactory>().createService(FeatureFlagService::class.java) }
    // settings, feeling, journey and contact
    single { get<ApiServiceFactory>().createService(FeelingService::class.java) }
    // These services, and the createService calls declared in the later modules, all draw on the
    // one ApiServiceFactory above, whichever module declares them.
    single { get<ApiServiceFactory>().createService(SettingsService::class.java) }
    single { get<ApiServiceFactory>().createService(JourneyService::class.java) }
    // profile
    single { get<ApiServiceFactory>().createService(MemberProfileService::class.java) }
    single { get<ApiServiceFactory>().createService(MemberDocumentService::class.java) }
    single { get<ApiServiceFactory>().createService(LocationService::class.java) }
    single { get<ApiServiceFactory>().createService(ChurchService::class.java) }
    // the home: the home's feed
    single { get<ApiServiceFactory>().createService(br.com.velrerix.data.network.service.HomeService::class.java) }
    // live and radio
    single { get<ApiServiceFactory>().createService(LiveService::class.java) }
}

/** Repositories (data/di) and the mappers they resolve. */
val dataModule = module {
    // A single: every get<PendingPaymentMapper>() returns this same instance.
    single { PendingPaymentMapper() }
    // The definition object receives the Koin scope (this), from which it resolves its own
    // dependencies, together with the caller's parameters. Because it is bound as ConfigSource,
    // only requests for ConfigSource reach it, and each request builds a new repository.
    factory<ConfigSource> { params -> PendingPaymentRepositoryFactory(this, params) }
    // One instance: the repository remembers terms it already saw accepted.
    single<FlowFilterSource> { params -> TermsOfUseRepositoryDefinition(this, params) }
    // UserRemote, EventRemote and BatchSource are factories: each get() builds a fresh repository,
    // so Koin shares nothing between callers.
    factory<UserRemote> { params -> UserRepositoryDefinition(this, params) }
    factory<EventRemote> { params -> EventRepositoryDefinition(this, params) }
    factory<BatchSource> { params -> ShareRepositoryDefinition(this, params) }
    // The church group chooser
    factory<EventTimeSource> { params -> TertiaryGroupRepositoryDefinition(this, params) }
    // preaching: the preaching library (MemberRemote), the kept search filters, the small groups holding series
    single { PreachRepositoryImpl(get()) }
    // A factory that returns the PreachRepositoryImpl single, so every MemberRemote request yields
    // that same object, and anyone resolving PreachRepositoryImpl directly gets it as well.
    factory<app.data.remote.MemberRemote> { get<PreachRepositoryImpl>() }
    // A single bound to the application context from androidContext(), so the stored filters go
    // through one object rather than through a screen's context.
    single { PreachFilterStorage(androidContext()) }
    // Adapts the data-layer content source to the domain's SmallGroupRepository. The source is
    // resolved once, when the adapter is built, and every observeContent call forwards page, size
    // and contentOf to it unchanged.
    factory<smallgroup.repository.SmallGroupRepository> {
        val source = get<app.data.remote.SmallGroupContentSource>()
        object : smallgroup.repository.SmallGroupRepository {
            // The cast only relabels the Flow's element type; no element is converted.
            @Suppress("UNCHECKED_CAST")
            override fun observeContent(page: Int, size: Int, contentOf: br.com.velrerix.domain.model.smallgroup.SmallGroupContentOf) =
                source.observeContent(page, size, contentOf) as kotlinx.coroutines.flow.Flow<br.com.velrerix.domain.model.base.PagedList<br.com.velrerix.domain.model.smallgroup.SmallGroup>>
        }
    }
    // This is a different class from the app.data.remote.SmallGroupContentSource the adapter above
    // resolves; the two share a simple name only.
    factory { smallgroup.content.SmallGroupContentSource(get()) }
    // preaching and downloads (the downloads library; the search history they keep)
    factory<FilterQuerySource> { params -> DownloadRepositoryDefinition(this, params) }
    // Both search mappers are singles: one instance each, whatever number of requests ask for
    // them.
    single { SearchResultMapper() }
    single { SearchHistoryMapper() }
    factory<SearchRemote> { params -> SearchRepositoryDefinition(this, params) }
    // the menus: one cache for the app's menu file; the feature flags that add items
    single<MenuCache> { params -> MenuRepositoryDefinition(this, params) }
    // A factory, unlike the menu cache above, so each request gets a fresh feature-flag source,
    // while every MenuCache request after the first returns the first instance and ignores any new
    // parameters.
    factory<RefreshSource> { params -> FeatureFlagRepositoryFactory(this, params) }
    // settings, feeling, journey and contact
    factory { FeelingToEntityMapper(PrayerRequestResponseToEntityMapper(), TestimonyResponseToEntityMapper()) }
    // The feeling mappers are assembled inline with their sub-mappers on every request, so no two
    // requests share a mapper instance.
    factory { FeelingToRequestMapper(PrayerRequestToRequestMapper(), TestimonyToRequestMapper()) }
    factory { LatestFeelingToEntityMapper(FeelingRecordToEntityMapper()) }
    // Registered under ClockSource, so only a request for ClockSource reaches this repository.
    factory<ClockSource> { params -> FeelingRepositoryDefinition(this, params) }
    // Built by hand rather than through a definition object: the remote data source wraps a
    // dependency resolved by type, the two delete-account mappers are new on each request, and
    // SettingsMenuItemMapper is passed as a constructor reference, a function, rather than as an
    // instance.
    factory<AssetSource> {
        SettingsRepositoryImpl(SettingsRemoteDataSourceImpl(get()), DeleteAccountReasonMapper(), DeleteAccountPayloadMapper(),
            ::SettingsMenuItemMapper)
    }
    // Each get<JourneyMapper>() builds a new mapper.
    factory { JourneyMapper() }
    factory<AllItemsSource> { params -> JourneyRepositoryFactory(this, params) }
    // profile
    factory<ProfileSource> { params -> MemberProfileRepositoryDefinition(this, params) }
    // ProfileSource, DocumentRemote, AddressSource and PagedQuerySource are separate factories, so
    // a screen that needs two of them gets two independent repositories.
    factory<DocumentRemote> { params -> ProfileFlowRepositoryDefinition(this, params) }
    factory<AddressSource> { params -> LocationRepositoryDefinition(this, params) }
    factory<PagedQuerySource> { params -> ChurchRepositoryDefinition(this, params) }
    // cells and small groups - the small groups that hold a kind of content
    single { get<ApiServiceFactory>().createService(br.com.velrerix.data.network.service.SmallGroupService::class.java) }
    factory { app.smallgroup.SmallGroupMapper() }
    // This is the type the SmallGroupRepository adapter above resolves; each time an adapter is
    // built, it asks this factory for a new repository.
    factory<app.data.remote.SmallGroupContentSource> { params -> br.com.velrerix.data.di.SmallGroupRepositoryDefinition(this, params) }
    // live and radio
    factory<HomeConfigSource> { params -> LiveRepositoryFactory(this, params) }
}

/** Use cases (domain/di and those the start resolves). */
val useCaseModule = module {
    // Every use case here is a factory whose get() arguments are matched to its constructor
    // parameter types; each get() builds a fresh instance unless the definition behind it is a
    // single.
    factory { GetPendingPaymentStatusUseCase(get()) }
    factory { GetUserSoundcloudAccessToken(get()) }
    factory { ShareUseCase(get()) }
    factory { UpdateUserUseCase(get()) }
    factory { ListCountriesUseCase(get()) }
    factory { GetProfileFlowsUseCase(get()) }
    factory { GetMemberProfileUseCase(get()) }
    factory { GetMenuProfileUseCase(get(), get()) }
    factory { GetMenuHomeUseCase(get()) }
    // Three dependencies, each matched to the type of its constructor slot. A missing definition
    // for any of them fails when the use case is first requested, not when Koin starts.
    factory { GetMenuDrawerUseCase(get(), get(), get()) }
    factory { GetMenuMoreUseCase(get(), get()) }
    factory { HasLiveActiveUseCase(get()) }
    factory { MenuItemNomenclatureProcessor(get()) }
    // Locale.getDefault() and the resources are taken each time this factory runs, so a new use
    // case sees the current default locale, while one already held keeps the locale it was built
    // with.
    factory { GetNomenclatureValueUseCase(Locale.getDefault(), androidApplication().resources, get()) }
    factory { UnlinkUserUseCase(get()) }
    factory { UpdateUserPhotoUseCase(get()) }
    factory { UpdateWasUserValidatedUseCase(get()) }
    // The church group chooser
    factory { SubGroupLoader(get()) }
    // preaching
    factory { ListPreachesUseCase(get()) }
    factory { ListRelatedPreachesUseCase(get()) }
    factory { ListPreachSeriesUseCase(get()) }
    factory { GetPreachSeriesUseCase(get()) }
    factory { GetPreachUseCase(get()) }
    factory { ReportPreachPlayUseCase(get()) }
    factory { SavePreachProgressUseCase(get()) }
    factory { GetPreachFilterListUseCase(get()) }
    factory { SavePreachFilterListUseCase(get()) }
    // preaching and downloads
    factory { ViewDownloadFlowUseCase(get()) }
    // With no type argument, each definition object is registered under its own return type; it
    // receives the caller's params and resolves the rest of its dependencies from the scope
    // (this).
    factory { params -> CountDownloadFlowUseCaseFactory(this, params) }
    factory { params -> CreateDocumentFileUseCaseFactory(this, params) }
    factory { params -> FilterQueryFlowUseCaseFactory(this, params) }
    factory { params -> GetAddressFromCepUseCaseFactory(this, params) }
    factory { params -> GetKidAvailableClassroomsUseCaseFactory(this, params) }
    factory { params -> GetKidDetailUseCaseFactory(this, params) }
    factory { params -> ListCategoriesFlowUseCaseFactory(this, params) }
    factory { params -> ListTertiaryGroupsUseCaseFactory(this, params) }
    factory { params -> PasswordResetUseCaseFactory(this, params) }
    factory { params -> PreachCategoriesUseCaseFactory(this, params) }
    factory { params -> PreachFlagUseCaseFactory(this, params) }
    factory { params -> PreachesByIdUseCaseFactory(this, params) }
    factory { params -> ProfileProgressUseCaseFactory(this, params) }
    factory { params -> SaveSearchUseCaseFactory(this, params) }
    factory { params -> SearchClearUseCaseFactory(this, params) }
    factory { params -> SearchHistoryUseCaseFactory(this, params) }
    factory { params -> SetMemberResourceUseCaseFactory(this, params) }
    factory { params -> SmallGroupContentSourceUseCaseFactory(this, params) }
    factory { params -> TokenValidationUseCaseFactory(this, params) }
    factory { params -> UpdateDocumentFileUseCaseFactory(this, params) }
    factory { params -> UpdateMemberProfileUseCaseFactory(this, params) }
    factory { params -> RepositoryCallUseCaseDefinition(this, params) }
    factory { params -> ListEventUseCaseDefinition(this, params) }
    factory { params -> EventDeleteUseCaseDefinition(this, params) }
    factory { params -> EventExportUseCaseDefinition(this, params) }
    factory { params -> EventReportUseCaseDefinition(this, params) }
    factory { params -> ReportUseCaseDefinition(this, params) }
    factory { params -> ChurchUseCaseDefinition(this, params) }
    factory { params -> GetSubgroupByCodeUseCaseDefinition(this, params) }
    factory { params -> ChurchListUseCaseDefinition(this, params) }
    factory { params -> EventDetailUseCaseDefinition(this, params) }
    factory { params -> EventCheckInUseCaseDefinition(this, params) }
    factory { params -> EventSearchUseCaseDefinition(this, params) }
    // The config, kids notification and kids observation definitions follow the same pattern:
    // registered by return type, with a new instance on every request.
    factory { params -> GetConfigUseCaseFactory(this, params) }
    factory { params -> GetKidsNotificationUseCaseFactory(this, params) }
    factory { params -> ObserveKidsUseCaseFactory(this, params) }
    // profile - the CEP lookup's and the documents' delete use cases
    factory { params -> AddressUseCaseFactory(this, params) }
    factory { params -> DeleteDocumentFileUseCaseFactory(this, params) }
    // settings, feeling, journey and contact
    factory { GetLastFeelingUseCase(get()) }
    // Both dependencies are resolved by type on each request, so every save gets freshly built
    // collaborators unless they are singles.
    factory { SaveFeelingUseCase(get(), get()) }
    factory { HoursSinceLastFeelingUseCase(get()) }
    factory { FeelingCountUseCase(get()) }
    factory { ResetFeelingsUseCase(get()) }
    // EmailChangeValidator takes nothing from Koin, and as a factory it gives each requester its
    // own instance.
    factory { EmailChangeValidator() }
    factory { GetDeleteAccountReasonsUseCase(get()) }
    factory { DeleteAccountUseCase(get()) }
    factory { GetJourneyTrailListUseCase(get()) }
    // the home: the home's feed
    factory { params -> br.com.velrerix.domain.di.HomeUseCaseFactory(this, params) }
    // the live home's use cases
    factory { params -> br.com.velrerix.domain.di.MemberUseCaseDefinition(this, params) }
    factory { params -> br.com.velrerix.domain.di.MemberListUseCaseDefinition(this, params) }
}

/** View models (presentation/di and the splash's). */
val presentationModule = module {
    // viewModel definitions are created through the requesting screen's ViewModelStore: a screen
    // that asks again, for example after a rotation, gets the instance already stored, and any new
    // parameters it passes are not used.
    viewModel { BaseSplashViewModel(get()) }
    viewModel { params -> DownloadDetailViewModelDefinition(this, params) }
    viewModel { params -> DownloadHomeViewModelDefinition(this, params) }
    viewModel { params -> DownloadListViewModelDefinition(this, params) }
    viewModel { params -> FolderListViewModelDefinition(this, params) }
    // preaching
    viewModel { params -> PreachHomeViewModelDefinition(this, params) }
    // The preaching view models come from definition objects that receive the scope and the
    // parameters the screen passes, just as the repository definitions do.
    viewModel { params -> PreachSeriesHighlightedListViewModelDefinition(this, params) }
    viewModel { params -> PreachSeriesListViewModelDefinition(this, params) }
    viewModel { params -> PreachListViewModelDefinition(this, params) }
    viewModel { params -> PreachSeriesDetailViewModelDefinition(this, params) }
    viewModel { params -> PreachDetailViewModelDefinition(this, params) }
    viewModel { params -> PreachTextViewModelDefinition(this, params) }
    // The three dependencies are resolved by constructor parameter type when the search screen
    // first asks.
    viewModel { PreachSeriesSearchViewModel(get(), get(), get()) }
    viewModel { params -> PreachDetailAudioViewModelDefinition(this, params) }
    // The home's: the event list it opens with takes its EventListType as a parameter.
    viewModel { params -> EventListViewModel(params.getOrNull(), get()) }
    viewModel { EventHighlightedViewModel(get()) }
    viewModel { EventCalendarViewModel(get()) }
    // PaymentViewModel needs nothing from Koin.
    viewModel { PaymentViewModel() }
    viewModel { HomeProViewModel(get(), get(), get()) }
    // The profile flow: its flow, start step key and skip setting come as parameters; each step's
    // view model takes its ProfileStep.
    viewModel { params -> ProfileFlowViewModel(androidApplication(), params.get(), params.get(), params.get(), get(), get(), get()) }
    // Each step view model takes its one parameter through params.get(), which fails when the
    // caller passes none; of these six steps, only the church and address steps also resolve
    // dependencies.
    viewModel { params -> ProfileStepTextViewModel(params.get()) }
    viewModel { params -> ProfileStepPhoneNumberViewModel(params.get()) }
    viewModel { params -> ProfileStepDateViewModel(params.get()) }
    viewModel { params -> ProfileStepChurchViewModel(params.get(), get()) }
    viewModel { params -> ProfileStepAddressViewModel(params.get(), get(), get()) }
    viewModel { params -> ProfileStepUploadDocumentsViewModel(params.get()) }
    // The profile's other screens: the menu, the home with the flows, the chat and the confirmation.
    viewModel { ProfileMenuViewModel(androidApplication(), get(), get(), get()) }
    // androidApplication() supplies the process-wide Application, so the view model holds no
    // Activity.
    viewModel { ProfileHomeViewModel(androidApplication(), get(), get(), get()) }
    viewModel { ProfileChatViewModel(get()) }
    viewModel { ConfirmProfileViewModel(androidApplication(), get(), get(), get()) }
    // The home's profile tab
    viewModel { ProfileViewModel(androidApplication(), get(), get(), get(), get(), get()) }
    // The church group chooser
    viewModel { ChooseTertiaryGroupViewModel(get(), TertiaryGroupSearchUIListMapper(), androidApplication()) }
    // The terms screen: the terms service and the terms source the app's check observes.
    viewModel { params -> TermsOfUseViewModelDefinition(this, params) }
    // settings, feeling, journey and contact (the delete-account screen hands whether the
    // deletion is confirmed and the member's group; the token page the new e-mail)
    viewModel { ChangeEmailViewModel(get(), get(), androidApplication()) }
    // The new e-mail arrives as a parameter and goes in after the two resolved dependencies;
    // params.get() fails when the caller passes none.
    viewModel { params -> ChangeEmailTokenViewModel(get(), get(), params.get()) }
    // Both trailing arguments come from the caller's parameters, and params.get() fails if a value
    // it looks for is missing.
    viewModel { params -> DeleteAccountViewModel(get(), get(), params.get(), params.get()) }
    viewModel { JourneyTrailViewModel(get()) }
    // events (the list's categories, an event's details, my tickets)
    factory { br.com.velrerix.domain.usecase.event.ListEventCategoryUseCase(get()) }
    // Although it is registered in the presentation module, this definition can be resolved from
    // any loaded module. The repository is built by hand over an event remote data source whose
    // one dependency is resolved by type.
    factory<app.data.remote.FetchSource> {
        br.com.velrerix.data.repository.EventTicketBuyerInfoRepositoryImpl(
            br.com.velrerix.data.data_sources.event.EventRemoteDataSourceImpl(get())
        )
    }
    viewModel { br.com.velrerix.presentation.event.pages.detail.EventDetailViewModel() }
    viewModel { br.com.velrerix.presentation.event.pages.transaction_list.EventTransactionListViewModel(get(), get(), get()) }
    // the home: the "more" tab
    viewModel { br.com.velrerix.presentation.home.pro.HomeProMoreViewModel(usecase.GetLastFeelingUseCase(get())) }
    // live and radio
    viewModel { params -> LiveHomeViewModelDefinition(this, params) }
    // getOrNull() returns null when the caller passes no value of the needed type, so this screen
    // can be opened without a parameter.
    viewModel { params -> LiveDetailViewModel(params.getOrNull(), androidApplication()) }
}

/** What VelreRixApp itself injects. */
val appModule = module {
    // Singles bound to the application context, giving one FeelingWorkManager and one
    // FeelingSyncManager per Koin start.
    single { FeelingWorkManager(androidContext()) }
    single { FeelingSyncManager(androidContext()) }
    // One Play Core AppUpdateManager, created from the application context, for the whole app.
    single { AppUpdateManagerFactory.create(androidContext()) }
    // the Bible's service, its downloader (answers the reader's BibleReloadEvent
    // from the start; the service is taken when the first download asks for it) and the reader's
    // view model.
    single { get<ApiServiceFactory>().createService(br.com.velrerix.data.network.service.BibleService::class.java) }
    // createdAtStart builds this instance while Koin starts, before any screen asks for it; its
    // constructor receives a Lazy from inject().
    single(createdAtStart = true) { subscribers.BibleDownloader(inject()) }
    viewModel { br.com.velrerix.presentation.bible.BibleFragmentViewModel(get()) }
    // the kids service, KidsRemote and the mappers its factory resolves, the
    // kids use cases and view models.
    single { get<ApiServiceFactory>().createService(br.com.velrerix.data.network.service.KidsService::class.java) }
    factory<app.data.remote.KidsRemote> { params -> br.com.velrerix.data.di.KidsRepositoryFactory(this, params) }
    // null gives null; any other value goes to the mapper (the kids mappers' EntityMapper parts)
    fun <I, O> orNull(mapper: app.mapper.Mapper<I, O>) = object : app.mapper.EntityMapper<I, O> {
        // orNull is a local function of the module block, not a definition: each call builds a new
        // wrapper that holds the mapper instance it was given for the wrapper's whole lifetime.
        override fun map(input: I?): O? = input?.let { mapper.map(it) }
    }
    // The ClassEntityResponseMapper is created fresh on each request and wrapped, so a missing
    // class entity maps to null.
    factory { app.kids.mapper.ClassroomResponseMapper(orNull(app.kids.mapper.ClassEntityResponseMapper())) }
    factory { app.kids.mapper.GuardianResponseMapper(app.kids.mapper.MemberResponseMapper(), mapper.ListMapper(app.kids.mapper.ChildResponseMapper())) }
    factory {
        // One nullable classroom wrapper per KidResponseMapper, shared by the history's check-in
        // date mapper and the check-in mapper. The classroom list below resolves a second
        // ClassroomResponseMapper with get(), because that definition is a factory.
        val classroom = orNull(get<app.kids.mapper.ClassroomResponseMapper>())
        app.kids.mapper.KidResponseMapper(
            mapper.ListMapper(get<app.kids.mapper.GuardianResponseMapper>()),
            orNull(app.kids.mapper.TertiaryGroupResponseMapper()),
            mapper.ListMapper(app.kids.mapper.ClassroomHistoryResponseMapper(orNull(app.kids.mapper.KidCheckInDatetimeResponseMapper(classroom)))),
            orNull(app.kids.mapper.KidCheckInResponseMapper(classroom)),
            mapper.ListMapper(get<app.kids.mapper.ClassroomResponseMapper>()),
        )
    }
    factory { app.kids.mapper.KidsNotificationResponseMapper() }
    factory { app.kids.mapper.GuardianRequestMapper() }
    factory {
        // The guardian mapper is resolved once per KidRequestMapper. The anonymous list mapper
        // maps each element with it, keeping order and size, so an empty list maps to an empty
        // list.
        val guardians = get<app.kids.mapper.GuardianRequestMapper>()
        app.kids.mapper.KidRequestMapper(
            object : mapper.CellMemberListMapper<List<br.com.velrerix.domain.model.kids.Guardian>, List<br.com.velrerix.data.network.model.kids.GuardianRequest>> {
                override fun map(input: List<br.com.velrerix.domain.model.kids.Guardian>) = input.map(guardians::map)
            },
            androidContext(),
        )
    }
    factory { app.kids.mapper.RelativesRequestMapper() }
    factory { app.kids.mapper.RelativesChangeRequestMapper() }
    factory { app.kids.mapper.ReservationRequestMapper() }
    // The check request mapper is created inline on each request, not resolved from Koin.
    factory { app.kids.mapper.CheckInRequestMapper(mapper.ListMapper(app.kids.mapper.CheckRequestMapper())) }
    factory { app.kids.mapper.CheckRequestSourceMapper() }
    factory { app.kids.mapper.KidsConfigResponseMapper() }
    // Both nullable inputs are wrapped, so a reservation without a child or without a classroom
    // maps that part to null instead of calling the inner mapper; the checkout mapper below does
    // the same.
    factory { app.kids.mapper.KidsReservationResponseMapper(orNull(app.kids.mapper.ChildResponseMapper()), orNull(get<app.kids.mapper.ClassroomResponseMapper>())) }
    factory { app.kids.mapper.CheckInResponseMapper() }
    factory { app.kids.mapper.KidCheckoutResponseMapper(orNull(app.kids.mapper.ChildResponseMapper()), orNull(get<app.kids.mapper.ClassroomResponseMapper>())) }
    factory { app.kids.mapper.CheckoutResponseMapper() }
    // The kids use cases each take one dependency resolved by type and are new on every request.
    factory { br.com.velrerix.domain.usecase.kids.GetKidsListUseCase(get()) }
    factory { br.com.velrerix.domain.usecase.kids.GetKidsConfigUseCase(get()) }
    factory { br.com.velrerix.domain.usecase.kids.CreateKidUseCase(get()) }
    factory { br.com.velrerix.domain.usecase.kids.UpdateKidUseCase(get()) }
    factory { br.com.velrerix.domain.usecase.kids.GetKidsReservationListUseCase(get()) }
    factory { br.com.velrerix.domain.usecase.kids.CancelKidsReservationUseCase(get()) }
    factory { br.com.velrerix.domain.usecase.kids.CreateReservationUseCase(get()) }
    factory { br.com.velrerix.domain.usecase.kids.CreateCheckInUseCase(get()) }
    factory { br.com.velrerix.domain.usecase.kids.GetKidsCheckoutListUseCase(get()) }
    factory { br.com.velrerix.domain.usecase.kids.CreateCheckoutUseCase(get()) }
    // The kids view models resolve their use cases by constructor type; only the reservation one
    // among these also holds the Application.
    viewModel { br.com.velrerix.presentation.kids.screens.home.KidsHomeViewModel(get(), get()) }
    viewModel { br.com.velrerix.presentation.kids.screens.reservation.KidsReservationViewModel(get(), get(), androidApplication()) }
    viewModel { br.com.velrerix.presentation.kids.screens.detail.KidsDetailViewModel(get()) }
    viewModel { br.com.velrerix.presentation.kids.screens.check_out.KidsCheckoutViewModel(get(), get()) }
    viewModel { br.com.velrerix.presentation.kids.screens.check_in.KidsCheckInViewModel(get(), get(), get()) }
    viewModel { br.com.velrerix.presentation.kids.screens.check_in_with_printer.CheckInWithPrinterViewModel(get()) }
    // the kid form
    viewModel { br.com.velrerix.presentation.kids.screens.new_.KidsNewViewModel(get(), get()) }
    // a kid's guardians, the list and the form
    viewModel { br.com.velrerix.presentation.kids.screens.guardians.main_screen.KidsGuardiansViewModel(get(), get()) }
    viewModel { br.com.velrerix.presentation.kids.screens.guardians.form.KidsGuardiansFormViewModel(get()) }
    // kids - booking
    viewModel { br.com.velrerix.presentation.kids.screens.create_reservation.CreateKidsReservationViewModel(androidApplication(), get(), get()) }
    // donations - the donation types (service, repository, use case) and the options
    // screen's view model, whose installment count is the number of bank accounts the app's
    // resources name (bank_account_1..N).
    single { get<ApiServiceFactory>().createService(br.com.velrerix.data.network.service.DonationService::class.java) }
    factory<br.com.velrerix.domain.repository.DonationRepository> {
        // Built by hand: the donation list mapper and its source mapper are new on every request.
        br.com.velrerix.data.repository.DonationRepositoryImpl(get(), donation.DonationListMapper(donationsource.DonationSourceMapper()))
    }
    factory { donationusecase.DonationOptionsUseCase(get()) }
    factory { br.com.velrerix.domain.usecase.user.UnlockUserUseCase(get()) }
    viewModel {
        val app = androidApplication()
        // Counts the accounts by looking up string resources named prefix + 1, prefix + 2 and so
        // on, stopping at the first name that getIdentifier does not find (it returns 0). For
        // example, with names 1 and 2 present and 3 absent the count is 2, and with 1 absent it is
        // 0 even if 2 exists.
        val accounts = generateSequence(1) { it + 1 }.takeWhile {
            app.resources.getIdentifier(br.com.velrerix.presentation.donation.options.DonationOptionsViewModel.BANK_ACCOUNT_PREFIX + it, "string", app.packageName) != 0
        }.count()
        // The count is recomputed each time this view model is created and is passed as a plain
        // Int.
        br.com.velrerix.presentation.donation.options.DonationOptionsViewModel(get(), get(), accounts, app)
    }
    // giving (the donation facade over the service), the payment sheet's cards
    // (saved on the device) and the donation sheet's view models.
    single { facade.DonationFacade(get()) }
    // One card facade instance per Koin start; the live donation mapper below calls toData on the
    // class itself, not on this instance.
    single { facade.CreditCardFacade() }
    // GetUserUseCase and the card mapper are constructed directly, so each DonationViewModel gets
    // its own and neither comes from Koin.
    viewModel {
        br.com.velrerix.presentation.donation.options.DonationViewModel(get(), br.com.velrerix.domain.usecase.user.GetUserUseCase(),
            get(), br.com.velrerix.presentation.donation.CreditCardUIDataMapper(), androidApplication())
    }
    // Same pattern: the user use case and the three card mappers are built inline, one set per
    // view model.
    viewModel {
        br.com.velrerix.presentation.creditcard.CreditCardViewModel(get(), br.com.velrerix.domain.usecase.user.GetUserUseCase(),
            br.com.velrerix.presentation.donation.CreditCardsUIMapper(), br.com.velrerix.presentation.donation.CreditCardUIDataMapper(),
            br.com.velrerix.presentation.donation.CreditCardDBToCreditCardMapper(), androidApplication())
    }
    // Giving during a live; the saved card goes to the request as the facade's card data.
    viewModel {
        br.com.velrerix.presentation.live.detail.donation.LiveDetailDonationViewModel(get(),
            object : app.mapper.Mapper<br.com.velrerix.models.CreditCard, payment.card.CreditCardData> {
                override fun map(input: br.com.velrerix.models.CreditCard) = facade.CreditCardFacade.toData(input)
            }, get(), br.com.velrerix.domain.usecase.user.GetUserUseCase(), androidApplication())
    }
}

// prayer request, accept Jesus, news, search history, nomenclature (one module; names
// written in full so this block needs no imports)
val featureModule = module {
    // Each service in this module is a single from the shared factory in networkModule, even
    // though this module declares it.
    single { get<ApiServiceFactory>().createService(br.com.velrerix.data.network.service.GeneralService::class.java) }
    // Two request repositories, one bound to FormSource and one to DataSyncSource; each get()
    // builds a new one from its definition object and the caller's parameters.
    factory<app.data.remote.FormSource> { params -> br.com.velrerix.data.di.RequestPrayerRepositoryFactory(this, params) }
    factory<app.data.remote.DataSyncSource> { params -> br.com.velrerix.data.di.AcceptJesusRepositoryFactory(this, params) }
    factory { app.checkin.CheckInUseCase(get()) }
    viewModel {
        // The categories are read from the string array when the view model is created, in the
        // array's order and in the application's current configuration; a language change after
        // that does not reach a view model that already exists.
        br.com.velrerix.presentation.live.detail.askforprayer.LiveDetailAskForPrayerViewModel(
            androidApplication().resources.getStringArray(br.com.velrerix.vndvivendonovodeus.R.array.prayer_request_categories).toList(),
            get(),
        )
    }
    single { get<ApiServiceFactory>().createService(br.com.velrerix.data.network.service.NewsService::class.java) }
    // A new NewsRepositoryImpl on every request, with its one dependency resolved by type.
    factory<app.data.remote.NewsSource> { br.com.velrerix.data.repository.NewsRepositoryImpl(get()) }
    factory { br.com.velrerix.domain.usecase.news.ViewNewsUseCase(get()) }
    viewModel { br.com.velrerix.presentation.news.list.NewsViewModel(get()) }
    viewModel { br.com.velrerix.presentation.news.detail.NewsDetailViewModel(get(), get()) }
    // the church's nomenclatures: the server's, cached 12 hours in Room
    single { get<ApiServiceFactory>().createService(br.com.velrerix.data.network.service.NomenclatureService::class.java) }
    // Assembled by hand on every request from a remote source, a local source over the private
    // SharedPreferences file named by PREFERENCES_NAME, the Room DAO, and three mappers for the
    // response, table and entity directions. getSharedPreferences returns the same preferences
    // object for a given name, so separately built repositories read and write one file.
    factory<app.data.remote.NomenclatureSource> {
        br.com.velrerix.data.repository.NomenclatureRepositoryImpl(
            br.com.velrerix.data.data_sources.nomenclature.NomenclatureRemoteDataSourceImpl(get()),
            br.com.velrerix.data.data_sources.nomenclature.NomenclatureLocalDataSource(
                androidContext().getSharedPreferences(
                    br.com.velrerix.data.data_sources.nomenclature.NomenclatureLocalDataSource.PREFERENCES_NAME,
                    android.content.Context.MODE_PRIVATE,
                )
            ),
            br.com.velrerix.data.room.database.NomenclatureRoomDatabase.getDatabase(androidContext()).getNomenclatureDao(),
            nomenclature.mapping.NomenclatureResponseListMapper(),
            nomenclature.mapping.NomenclatureTableToEntityMapper(),
            nomenclature.mapping.NomenclatureEntityListToTableMapper(),
        )
    }
    factory { br.com.velrerix.domain.usecase.nomenclature.SyncNomenclatureUseCase(get()) }
    // The splash's SyncEvent syncs the nomenclatures
    single(createdAtStart = true) { subscribers.NomenclatureSync(inject()) }
    // The live detail's accept-Jesus form (the transmission's address as parameter)
    viewModel { params -> br.com.velrerix.presentation.live.detail.acceptjesus.LiveDetailAcceptJesusViewModel(params.get(), get()) }
    // The home with drawer, its institutional pages
    factory<app.data.remote.LatestSource> { params -> br.com.velrerix.data.di.InstitutionalPageRepositoryDefinition(this, params) }
    // The institutional page view model's one dependency is resolved by type when the screen first
    // asks.
    viewModel { br.com.velrerix.presentation.institutionalpage.InstitutionalPageViewModel(get()) }
    viewModel {
        // The two menu use cases are given explicit type arguments; the other get() calls are
        // inferred from the constructor's parameter types.
        br.com.velrerix.presentation.home.starter.HomeStarterViewModel(
            get(), get(), get<br.com.velrerix.domain.usecase.home.menu.GetMenuHomeUseCase>(),
            get<br.com.velrerix.domain.usecase.home.menu.GetMenuDrawerUseCase>(), get(), get(), androidApplication(),
        )
    }
    // cells (the cell dashboard, its materials, meetings and reports)
    single { get<ApiServiceFactory>().createService(br.com.velrerix.data.network.service.CellService::class.java) }
    // A cell management repository per request, built by its definition object from the scope and
    // the caller's parameters.
    factory<br.com.velrerix.domain.repository.CellManagementRepository> { params -> br.com.velrerix.data.di.CellManagementRepositoryDefinition(this, params) }
    factory { params -> br.com.velrerix.domain.di.CellMaterialUseCaseFactory(this, params) }
    factory { params -> br.com.velrerix.domain.di.CellUseCaseDefinition(this, params) }
    factory { params -> br.com.velrerix.domain.di.CellManagementUseCaseDefinition(this, params) }
    // The three material use cases each take one dependency by type and are new on every request.
    factory { cellmaterial.ViewCellMaterialUseCase(get()) }
    factory { cellmaterial.ViewCellMaterialNextListUseCase(get()) }
    factory { cellmaterial.ViewCellMaterialPreviousListUseCase(get()) }
    viewModel {
        // CellMaterialsUIMapper is built per view model with the application context, not resolved
        // from Koin.
        br.com.velrerix.presentation.cell.management.material.list.MaterialCellViewModel(
            get(), get(), get(),
            br.com.velrerix.presentation.cell.management.material.list.CellMaterialsUIMapper(androidContext()),
            get(), androidApplication(),
        )
    }
    factory { usecase.ViewMaterialCellMaterialUseCase(get()) }
    // Parameters are read by position: index 0 is the material, which may be null, and indexes 1
    // and 2 are strings. The caller's parametersOf must keep this order, because elementAt casts
    // whatever sits at each index to the requested type.
    viewModel { params ->
        br.com.velrerix.presentation.cell.management.material.detail.MaterialCellDetailViewModel(
            params.elementAt<br.com.velrerix.presentation.cell.management.material.list.MaterialCellUI?>(
                0, br.com.velrerix.presentation.cell.management.material.list.MaterialCellUI::class,
            ),
            params.elementAt(1, String::class), params.elementAt(2, String::class), get(), get(), androidApplication(),
        )
    }
    factory { usecase.ViewCellMeetingAllListUseCase(get()) }
    factory { usecase.ViewCellMeetingPendingListUseCase(get()) }
    factory { usecase.ViewCellMeetingFilledListUseCase(get()) }
    // Positional parameters: index 0 a Long, index 1 a String, index 2 an Int. Passing them in
    // another order makes the cast fail at the mismatched index.
    viewModel { params ->
        br.com.velrerix.presentation.cell.management.report.list.ReportCellMeetingViewModel(
            androidApplication(), params.elementAt(0, Long::class), params.elementAt(1, String::class),
            params.elementAt(2, Int::class), get(), get(), get(),
        )
    }
    viewModel { br.com.velrerix.presentation.cell.management.report.cancel.ReportCellMeetingCancelViewModel() }
    // Two Long parameters, at indexes 0 and 1; both are required and must stay in that order.
    viewModel { params ->
        br.com.velrerix.presentation.cell.management.report.register.ReportCellMeetingRegisterViewModel(
            params.elementAt(0, Long::class), params.elementAt(1, Long::class), get(), get(),
        )
    }
    // an attendee of a meeting report matched to a member, or added
    factory { usecase.SearchMemberUseCase(get()) }
    factory { usecase.AddExistingMemberToCellUseCase(get()) }
    factory { br.com.velrerix.domain.usecase.cell.AddNewMemberToCellUseCase(get()) }
    // getOrNull(class) looks a parameter up by type, not by position, so the status and the
    // meeting may be passed in either order, and either may be left out, giving null.
    viewModel { params ->
        br.com.velrerix.presentation.cell.management.report.register.searchmember.ReportCellMeetingRegisterSearchMemberViewModel(
            params.getOrNull(br.com.velrerix.presentation.cell.management.report.register.models.ReportCellMeetingRegisterMemberStatus::class),
            params.getOrNull(br.com.velrerix.presentation.cell.management.report.list.ReportCellMeetingUI::class), get(), get(),
        )
    }
    // Uses the same lookup by type as the search screen, with the Application as the first
    // constructor argument.
    viewModel { params ->
        br.com.velrerix.presentation.cell.management.report.register.addmember.ReportCellMeetingRegisterAddMemberViewModel(
            androidApplication(),
            params.getOrNull(br.com.velrerix.presentation.cell.management.report.register.models.ReportCellMeetingRegisterMemberStatus::class),
            params.getOrNull(br.com.velrerix.presentation.cell.management.report.list.ReportCellMeetingUI::class), get(),
        )
    }
    // Member use case definition objects, each registered under its return type and built anew on
    // every request from the scope and the caller's parameters.
    factory { params -> br.com.velrerix.domain.di.MemberCountUseCaseFactory(this, params) }
    factory { params -> br.com.velrerix.domain.di.MemberDeleteUseCaseFactory(this, params) }
    factory { params -> br.com.velrerix.domain.di.MemberDetailsUseCaseFactory(this, params) }
    factory { params -> br.com.velrerix.domain.di.MemberFlagsUseCaseFactory(this, params) }
    factory { params -> br.com.velrerix.domain.di.MemberItemsUseCaseFactory(this, params) }
    factory { params -> br.com.velrerix.domain.di.MemberListUseCaseFactory(this, params) }
    factory { params -> br.com.velrerix.domain.di.MemberSaveUseCaseFactory(this, params) }
    factory { params -> br.com.velrerix.domain.di.MemberSearchUseCaseFactory(this, params) }
    factory { params -> br.com.velrerix.domain.di.MemberStatusUseCaseFactory(this, params) }
    // the ticket purchase: the event use cases and the purchase's view model
    factory { params -> br.com.velrerix.domain.di.EventRegistrationUseCaseDefinition(this, params) }
    factory { params -> br.com.velrerix.domain.di.BuyTicketUseCaseDefinition(this, params) }
    factory { params -> br.com.velrerix.domain.di.EventSyncUseCaseDefinition(this, params) }
    viewModel {
        // GetUserUseCase is built inline here as well; the other four dependencies are resolved by
        // type.
        br.com.velrerix.presentation.event.pages.ticket_purchase.EventTicketPurchaseViewModel(
            get(), get(), br.com.velrerix.domain.usecase.user.GetUserUseCase(), get(), get(), androidApplication()
        )
    }
}

/**
 * Each get() is resolved at request time against all six modules together, so a definition may use
 * one from any of them, for example featureModule's services using networkModule's
 * ApiServiceFactory.
 */
val appModules: List<Module> = listOf(networkModule, dataModule, useCaseModule, presentationModule, appModule, featureModule)
