package br.com.velrerix.di

import app.data.remote.MenuCache
import app.data.remote.RefreshSource
import br.com.velrerix.data.di.FeatureFlagRepositoryFactory
import br.com.velrerix.data.di.MenuRepositoryDefinition
import br.com.velrerix.data.network.service.FeatureFlagService
import br.com.velrerix.domain.usecase.home.menu.GetMenuDrawerUseCase
import br.com.velrerix.domain.usecase.home.menu.GetMenuHomeUseCase
import br.com.velrerix.domain.usecase.home.menu.GetMenuMoreUseCase
import br.com.velrerix.domain.usecase.home.menu.MenuItemNomenclatureProcessor
import br.com.velrerix.domain.usecase.nomenclature.GetNomenclatureValueUseCase
import java.util.Locale
import api.ApiSettings
import app.data.remote.BatchSource
import app.data.remote.ConfigSource
import app.data.remote.EventRemote
import app.data.remote.FlowFilterSource
import app.data.remote.UserRemote
import br.com.velrerix.data.di.EventRepositoryDefinition
// J6: the church group chooser
import app.data.remote.EventTimeSource
import app.groups.SubGroupLoader
import br.com.velrerix.data.di.TertiaryGroupRepositoryDefinition
import br.com.velrerix.data.network.service.GroupService
import br.com.velrerix.presentation.tertiarygroup.ChooseTertiaryGroupViewModel
import br.com.velrerix.presentation.tertiarygroup.TertiaryGroupSearchUIListMapper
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
import br.com.velrerix.domain.di.UseCaseModuleLambda3
import br.com.velrerix.domain.di.UseCaseModuleLambda25
import br.com.velrerix.domain.di.UseCaseModuleLambda29
import br.com.velrerix.domain.di.UseCaseModuleLambda30
import br.com.velrerix.domain.di.UseCaseModuleLambda31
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
// issue 9: preaching and downloads
import app.data.remote.FilterQuerySource
import app.data.remote.SearchRemote
import br.com.velrerix.data.di.DownloadRepositoryDefinition
import br.com.velrerix.data.di.SearchRepositoryDefinition
import br.com.velrerix.data.network.service.DownloadService
import br.com.velrerix.domain.usecase.download.ViewDownloadFlowUseCase
import search.SearchHistoryMapper
import search.SearchResultMapper
// issue 10: live and radio
import app.data.remote.HomeConfigSource
import app.mapper.EntityMapper
import app.mapper.MetaMapper
import app.mapper.PagedListMapper
import br.com.velrerix.data.data_sources.live.LiveRemoteDataSourceImpl
import br.com.velrerix.data.network.model.live.LiveResponse
import br.com.velrerix.data.network.service.LiveService
import br.com.velrerix.data.repository.LiveRepositoryImpl
import br.com.velrerix.presentation.di.LiveHomeViewModelDefinition
import br.com.velrerix.presentation.live.detail.LiveDetailViewModel
import live.LiveItemMapper
import live.LiveMapper
import live.entity.LiveSchedule
import mapper.ListMapper

/**
 * The Koin modules VelreRixApp starts with. They register every definition object of the
 * `di` folders that is in the build, and what the start resolves besides them. A definition
 * whose source or service is not written yet is registered all the same: it resolves once the
 * issue that writes that source registers it here.
 */

/** The Retrofit services, all from one ApiServiceFactory on the one API base URL setting. */
val networkModule = module {
    single { ApiServiceFactory(ApiSettings.baseUrl()) }
    single { get<ApiServiceFactory>().createService(PendingPaymentService::class.java) }
    single { get<ApiServiceFactory>().createService(VelreRixApi::class.java) }
    single { get<ApiServiceFactory>().createService(TermsOfUseService::class.java) }
    single { get<ApiServiceFactory>().createService(UserService::class.java) }
    single { get<ApiServiceFactory>().createService(EventService::class.java) }
    // J6: the church group chooser
    single { get<ApiServiceFactory>().createService(GroupService::class.java) }
    // issue 9: preaching and downloads
    single { get<ApiServiceFactory>().createService(DownloadService::class.java) }
    // the menus' feature flags
    single { get<ApiServiceFactory>().createService(FeatureFlagService::class.java) }
    // issue 7: home (i7a) - the home's feed
    single { get<ApiServiceFactory>().createService(br.com.velrerix.data.network.service.HomeService::class.java) }
    // issue 10: live and radio
    single { get<ApiServiceFactory>().createService(LiveService::class.java) }
}

/** Repositories (data/di) and the mappers they resolve. */
val dataModule = module {
    single { PendingPaymentMapper() }
    factory<ConfigSource> { params -> PendingPaymentRepositoryFactory(this, params) }
    // One instance: the repository remembers terms it already saw accepted.
    single<FlowFilterSource> { params -> TermsOfUseRepositoryDefinition(this, params) }
    factory<UserRemote> { params -> UserRepositoryDefinition(this, params) }
    factory<EventRemote> { params -> EventRepositoryDefinition(this, params) }
    factory<BatchSource> { params -> ShareRepositoryDefinition(this, params) }
    // J6: the church group chooser
    factory<EventTimeSource> { params -> TertiaryGroupRepositoryDefinition(this, params) }
    // issue 9: preaching and downloads (the downloads library; the search history they keep)
    factory<FilterQuerySource> { params -> DownloadRepositoryDefinition(this, params) }
    single { SearchResultMapper() }
    single { SearchHistoryMapper() }
    factory<SearchRemote> { params -> SearchRepositoryDefinition(this, params) }
    // the menus: one cache for the app's menu file; the feature flags that add items
    single<MenuCache> { params -> MenuRepositoryDefinition(this, params) }
    factory<RefreshSource> { params -> FeatureFlagRepositoryFactory(this, params) }
    // issue 10: live and radio (data/di/LiveRepositoryFactory waits for GeneralService and
    // mappers.ResponseMapper/ValueMapper, so the live repository is built here)
    factory<HomeConfigSource> {
        val liveMapper = LiveMapper()
        LiveRepositoryImpl(
            LiveRemoteDataSourceImpl(get()),
            LiveItemMapper(object : EntityMapper<LiveResponse, LiveSchedule> {
                override fun map(input: LiveResponse?): LiveSchedule? = input?.let { liveMapper.map(it) }
            }),
            PagedListMapper(MetaMapper(), ListMapper(liveMapper)),
        )
    }
}

/** Use cases (domain/di and those the start resolves). */
val useCaseModule = module {
    factory { GetPendingPaymentStatusUseCase(get()) }
    factory { GetUserSoundcloudAccessToken() }
    factory { ShareUseCase(get()) }
    factory { UpdateUserUseCase(get()) }
    factory { ListCountriesUseCase(get()) }
    factory { GetProfileFlowsUseCase(get()) }
    factory { GetMemberProfileUseCase(get()) }
    factory { GetMenuProfileUseCase(get(), get()) }
    factory { GetMenuHomeUseCase(get()) }
    factory { GetMenuDrawerUseCase(get(), get(), get()) }
    factory { GetMenuMoreUseCase(get(), get()) }
    factory { MenuItemNomenclatureProcessor(get()) }
    factory { GetNomenclatureValueUseCase(Locale.getDefault(), androidApplication().resources, get()) }
    factory { UnlinkUserUseCase(get()) }
    factory { UpdateUserPhotoUseCase(get()) }
    factory { UpdateWasUserValidatedUseCase(get()) }
    // J6: the church group chooser
    factory { SubGroupLoader(get()) }
    // issue 9: preaching and downloads
    factory { ViewDownloadFlowUseCase(get()) }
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
    factory { params -> UseCaseModuleLambda3(this, params) }
    factory { params -> UseCaseModuleLambda25(this, params) }
    factory { params -> UseCaseModuleLambda29(this, params) }
    factory { params -> UseCaseModuleLambda30(this, params) }
    factory { params -> UseCaseModuleLambda31(this, params) }
    // issue 7: home (i7a) - the home's feed
    factory { params -> br.com.velrerix.domain.di.HomeUseCaseFactory(this, params) }
    // issue 10: live and radio
    factory { l7.MemberUseCase(get()) }
    factory { l7.MemberListUseCase(get()) }
}

/** View models (presentation/di and the splash's). */
val presentationModule = module {
    viewModel { BaseSplashViewModel(get()) }
    viewModel { params -> DownloadDetailViewModelDefinition(this, params) }
    viewModel { params -> DownloadHomeViewModelDefinition(this, params) }
    viewModel { params -> DownloadListViewModelDefinition(this, params) }
    viewModel { params -> FolderListViewModelDefinition(this, params) }
    viewModel { params -> PreachDetailAudioViewModelDefinition(this, params) }
    // The home's: the event list it opens with takes its EventListType as a parameter.
    viewModel { params -> EventListViewModel(params.getOrNull(), get()) }
    viewModel { EventHighlightedViewModel(get()) }
    viewModel { EventCalendarViewModel(get()) }
    viewModel { PaymentViewModel() }
    viewModel { HomeProViewModel(get(), get(), get()) }
    // The profile flow: its flow, start step key and skip setting come as parameters; each step's
    // view model takes its ProfileStep.
    viewModel { params -> ProfileFlowViewModel(androidApplication(), params.get(), params.get(), params.get(), get(), get(), get()) }
    viewModel { params -> ProfileStepTextViewModel(params.get()) }
    viewModel { params -> ProfileStepPhoneNumberViewModel(params.get()) }
    viewModel { params -> ProfileStepDateViewModel(params.get()) }
    viewModel { params -> ProfileStepChurchViewModel(params.get(), get()) }
    viewModel { params -> ProfileStepAddressViewModel(params.get(), get(), get()) }
    viewModel { params -> ProfileStepUploadDocumentsViewModel(params.get()) }
    // The profile's other screens: the menu, the home with the flows, the chat and the confirmation.
    viewModel { ProfileMenuViewModel(androidApplication(), get(), get(), get()) }
    viewModel { ProfileHomeViewModel(androidApplication(), get(), get(), get()) }
    viewModel { ProfileChatViewModel(get()) }
    viewModel { ConfirmProfileViewModel(androidApplication(), get(), get(), get()) }
    // J6: the church group chooser
    viewModel { ChooseTertiaryGroupViewModel(get(), TertiaryGroupSearchUIListMapper(), androidApplication()) }
    // The terms screen: the terms service and the terms source the app's check observes.
    viewModel { params -> TermsOfUseViewModelDefinition(this, params) }
    // issue 11: events (the list's categories, an event's details, my tickets)
    factory { br.com.velrerix.domain.usecase.event.ListEventCategoryUseCase(get()) }
    factory<app.data.remote.FetchSource> {
        br.com.velrerix.data.repository.EventTicketBuyerInfoRepositoryImpl(
            br.com.velrerix.data.data_sources.event.EventRemoteDataSourceImpl(get())
        )
    }
    viewModel { br.com.velrerix.presentation.event.pages.detail.EventDetailViewModel() }
    viewModel { br.com.velrerix.presentation.event.pages.transaction_list.EventTransactionListViewModel(get(), get(), get()) }
    // issue 7: home (i7a) - the "more" tab
    viewModel { br.com.velrerix.presentation.home.pro.HomeProMoreViewModel(usecase.GetLastFeelingUseCase(get())) }
    // issue 10: live and radio
    viewModel { params -> LiveHomeViewModelDefinition(this, params) }
    viewModel { params -> LiveDetailViewModel(params.getOrNull(), androidApplication()) }
}

/** What VelreRixApp itself injects. */
val appModule = module {
    single { FeelingWorkManager(androidContext()) }
    single { FeelingSyncManager(androidContext()) }
    single { AppUpdateManagerFactory.create(androidContext()) }
    // issue 8: bible - the Bible's service, its downloader (answers the reader's BibleReloadEvent
    // from the start; the service is taken when the first download asks for it) and the reader's
    // view model.
    single { get<ApiServiceFactory>().createService(br.com.velrerix.data.network.service.BibleService::class.java) }
    single(createdAtStart = true) { subscribers.BibleDownloader(inject()) }
    viewModel { br.com.velrerix.presentation.bible.BibleFragmentViewModel(get()) }
}

val appModules: List<Module> = listOf(networkModule, dataModule, useCaseModule, presentationModule, appModule)
