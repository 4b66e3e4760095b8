/*
 * Turns an inflated root view into its generated binding object, and maps layout tags and BR
 * values back to names. A static table gives each layout id a local number from 1 to 270.
 * getDataBinder looks that number up, requires a tag on the root view and picks one of six helper
 * methods by blocks of fifty. The helper then checks the tag against the layout's marker string
 * before constructing the binding over the view. getLayoutId reverses the mapping from a marker
 * tag through reflection on R.layout, convertBrIdToString searches BR's public fields, and
 * collectDependencies adds one library mapper.
 */
package br.com.velrerix;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityBankAccountBinding;
import br.com.velrerix.databinding.ActivityDeleteAccountBinding;
import app.databinding.ActivityLoginBinding;
import app.databinding.ActivityPendingPaymentBinding;
import app.databinding.ActivityProfileChatBinding;
import app.databinding.ProfileMenuBinding;
import app.databinding.ActivityTermsOfUseBinding;
import app.databinding.ActivityYoutubeBinding;
import app.databinding.BaseLayoutBinding;
import app.databinding.BaseLayoutNoToolbarBinding;
import app.databinding.BibleFragmentBinding;
import app.databinding.ChangeEmailFragmentBinding;
import app.databinding.ChangeEmailTokenFragmentBinding;
import app.databinding.ChooseTertiaryGroupActivityBinding;
import app.databinding.ChooseTertiaryGroupItemBinding;
import app.databinding.ConfirmPasswordFragmentBinding;
import app.databinding.ConfirmProfileActionDialogBinding;
import app.databinding.CustomProgressBarBinding;
import app.databinding.DashboardCellActivityBinding;
import app.databinding.DashboardCellItemBinding;
import app.databinding.DeleteAccountDialogFragmentBinding;
import app.databinding.DeleteAccountDialogFragmentSuccessBinding;
import app.databinding.DeleteAccountRvItemBinding;
import app.databinding.DeleteAccountRvItemWithInputBinding;
import app.databinding.DialogChangeEmailSuccessBinding;
import app.databinding.DonationCreditCardHeaderItemBinding;
import app.databinding.DonationCreditCardItemBinding;
import app.databinding.DownloadCategoriesErrorBinding;
import app.databinding.DownloadCategoriesLoadingBinding;
import app.databinding.DownloadDetailActivityBinding;
import app.databinding.DownloadFolderContentActivityBinding;
import app.databinding.DownloadFolderContentFragmentBinding;
import app.databinding.DownloadFolderItemBinding;
import app.databinding.DownloadFolderListFragmentBinding;
import app.databinding.DownloadHomeActivityBinding;
import app.databinding.DownloadHomeFragmentBinding;
import app.databinding.DownloadListFragmentBinding;
import app.databinding.DownloadListItemBinding;
import app.databinding.DownloadListItemResumedBinding;
import app.databinding.DownloadRatingItemBinding;
import app.databinding.DownloadSearchFragmentBinding;
import app.databinding.DownloadViewEmptyBinding;
import app.databinding.DownloadViewEmptySearchBinding;
import app.databinding.DownloadViewErrorBinding;
import br.com.velrerix.databinding.EventCalendarActivityBinding;
import app.databinding.EventCalendarFragmentBinding;
import app.databinding.EventCalendarItemBinding;
import app.databinding.EventCalendarMonthItemBinding;
import app.databinding.EventCalendarViewEmptyListBinding;
import app.databinding.EventContactFragmentBinding;
import app.databinding.EventDetailActivityBinding;
import app.databinding.EventDetailFragmentBinding;
import app.databinding.EventDetailTimeScheduleActionItemBinding;
import app.databinding.EventHighlightedFragmentBinding;
import app.databinding.EventHighlightedItemBinding;
import app.databinding.EventHomeActivityBinding;
import app.databinding.EventHomeFragmentBinding;
import app.databinding.EventHomeFragmentToolbarBinding;
import app.databinding.EventListActivityBinding;
import app.databinding.EventListFilterActivityBinding;
import app.databinding.EventListFilterCategoryItemBinding;
import app.databinding.EventListFilterItemBinding;
import app.databinding.EventListFilterOneSelectableItemBinding;
import app.databinding.EventListFilterSelectableItemBinding;
import app.databinding.EventListFilterToolbarBinding;
import app.databinding.EventListFragmentBinding;
import app.databinding.EventRegularItemBinding;
import app.databinding.EventSpeakerInfoFragmentBinding;
import app.databinding.EventSpeakerItemBinding;
import app.databinding.EventSpeakersFragmentBinding;
import app.databinding.EventTicketBuyerInfoViewErrorBinding;
import app.databinding.EventTicketDetailBuyerInfoItemBinding;
import app.databinding.EventTicketDetailFragmentBinding;
import app.databinding.EventTicketDetailItemBinding;
import app.databinding.EventTicketDetailQrCodeItemBinding;
import app.databinding.EventTicketDetailQrCodeSoloItemBinding;
import app.databinding.EventTicketDetailTransactionItemBinding;
import app.databinding.EventTicketDetailViewPagerBinding;
import app.databinding.EventTicketPurchaseActivityBinding;
import app.databinding.EventTicketPurchaseBilletItemBinding;
import app.databinding.EventTicketPurchaseInfoFieldsChoicesViewBinding;
import app.databinding.EventTicketPurchaseInfoFieldsCustomViewBinding;
import app.databinding.EventTicketPurchaseInfoFieldsEditTextBinding;
import databinding.EventTicketPurchaseInfoFieldsEditTextInternationalPhoneBinding;
import app.databinding.EventTicketPurchaseInfoFieldsEditTextWithDateDialogBinding;
import app.databinding.EventTicketPurchaseInfoFieldsUploadViewBinding;
import app.databinding.EventTicketPurchasePaymentFragmentBinding;
import app.databinding.EventTicketPurchasePixItemBinding;
import app.databinding.EventTicketPurchaseSelectTicketsFragmentBinding;
import app.databinding.EventTicketPurchaseTicketInfoFragmentBinding;
import app.databinding.EventTicketPurchaseTicketPaymentItemBinding;
import app.databinding.EventTicketTypeInfoItemBinding;
import app.databinding.EventTicketTypeItemBinding;
import app.databinding.EventTimeScheduleActionItemBinding;
import app.databinding.EventTimeScheduleDayItemBinding;
import app.databinding.EventTimeScheduleFragmentBinding;
import app.databinding.EventTimeScheduleInfoFragmentBinding;
import app.databinding.EventTransactionItemBinding;
import br.com.velrerix.databinding.EventTransactionListActivityBinding;
import app.databinding.EventTransactionTicketItemBinding;
import app.databinding.EventViewEmptyBinding;
import app.databinding.EventViewEmptySimpleBinding;
import app.databinding.EventViewErrorBinding;
import app.databinding.EventViewErrorSimpleBinding;
import app.databinding.FeelingContentDialogBinding;
import app.databinding.FeelingGoodDialogBinding;
import app.databinding.FeelingItemBinding;
import app.databinding.FeelingMainDialogBinding;
import app.databinding.FeelingPrayDialogBinding;
import app.databinding.FeelingSuccessDialogBinding;
import app.databinding.FeelingTestimonyDialogBinding;
import app.databinding.FragmentConfirmProfileBinding;
import app.databinding.FragmentContactBinding;
import app.databinding.FragmentDonationInfoBinding;
import app.databinding.FragmentDonationPaymentOptionsBinding;
import app.databinding.FragmentDonationValueBinding;
import app.databinding.FragmentDonationsBinding;
import app.databinding.FragmentDownloadLimitBinding;
import app.databinding.FragmentDownloadListBinding;
import app.databinding.FragmentHomePrayerRequestBinding;
import app.databinding.FragmentHomeProDonationsBinding;
import app.databinding.FragmentNewsBinding;
import app.databinding.FragmentProfileConfigurationBinding;
import app.databinding.FragmentProfileEmailAndPasswordBinding;
import app.databinding.FragmentTermsOfUseBinding;
import app.databinding.HomeActivityBinding;
import app.databinding.HomeContentBinding;
import app.databinding.HomeMainFragmentBinding;
import app.databinding.HomeMenuGridLargeItemBinding;
import app.databinding.HomeMenuGridSmallItemBinding;
import app.databinding.HomeMenuLinearItemBinding;
import br.com.velrerix.databinding.HomeProActivityBinding;
import app.databinding.HomeProContactFragmentBinding;
import app.databinding.HomeProDownloadsFragmentBinding;
import app.databinding.HomeProFragmentBinding;
import app.databinding.HomeProGridNewsItemBinding;
import app.databinding.HomeProHorizontalNewsItemBinding;
import app.databinding.HomeProHorizontalNewsSeeMoreItemBinding;
import app.databinding.HomeProLiveFragmentBinding;
import app.databinding.HomeProNewsFragmentBinding;
import app.databinding.HomeProRadioFragmentBinding;
import app.databinding.ImagePickerDialogFragmentBinding;
import app.databinding.VelrerixPlayerViewBinding;
import app.databinding.ItemBankAccountBinding;
import app.databinding.ItemTermsOfUserBinding;
import app.databinding.LiveDetailAcceptJesusFragmentBinding;
import br.com.velrerix.databinding.LiveDetailActivityBinding;
import app.databinding.LiveDetailAskForPrayerFragmentBinding;
import app.databinding.LiveDetailDonationBinding;
import app.databinding.LiveDetailDonationTypeItemBinding;
import app.databinding.LiveDetailHomeFragmentBinding;
import app.databinding.LiveDetailReactionItemBinding;
import app.databinding.LiveDetailVideoControlsBinding;
import app.databinding.LiveHomeChannelItemBinding;
import app.databinding.LiveHomeFragmentBinding;
import app.databinding.LiveHomeTransmissionItemBinding;
import app.databinding.LoadStateItemBinding;
import app.databinding.MaterialCellActivityBinding;
import app.databinding.MaterialCellDetailActivityBinding;
import app.databinding.MaterialCellItemBinding;
import app.databinding.NewsDetailFragmentBinding;
import app.databinding.NewsItemBindingImpl;
import app.databinding.PageStateItemBinding;
import app.databinding.PaymentnewBilletSuccessFragmentBinding;
import app.databinding.PaymentnewCreditCardHeaderItemBinding;
import app.databinding.PaymentnewCreditCardItemBinding;
import app.databinding.PaymentnewCreditCardSuccessFragmentBinding;
import app.databinding.PaymentnewDonationOptionsFragmentBinding;
import app.databinding.PaymentnewLoadingFragmentBinding;
import app.databinding.PaymentnewPaymentCoreFragmentBinding;
import app.databinding.PaymentnewPaymentDonationValueFragmentBinding;
import app.databinding.PaymentnewPaymentFragmentBinding;
import app.databinding.PixPaymentDialogBinding;
import app.databinding.PreachDetailActivityBinding;
import app.databinding.PreachDetailAudioBinding;
import app.databinding.PreachDetailFragmentBinding;
import app.databinding.PreachDetailTextFragmentBinding;
import app.databinding.PreachFilterActivityBinding;
import app.databinding.PreachHighlightedHomeItemBinding;
import app.databinding.PreachHomeActivityBinding;
import app.databinding.PreachHomeFragmentBinding;
import app.databinding.PreachListAlternativeItemBinding;
import app.databinding.PreachListFragmentBinding;
import app.databinding.PreachListItemBinding;
import app.databinding.PreachSearchActivityBinding;
import app.databinding.PreachSeriesDetailBinding;
import app.databinding.PreachSeriesDetailFragmentBinding;
import app.databinding.PreachSeriesFilterFragmentBinding;
import app.databinding.PreachSeriesFilterSelectableItemBinding;
import app.databinding.PreachSeriesHighlightedItemBinding;
import app.databinding.PreachSeriesHighlightedListFragmentBinding;
import app.databinding.PreachSeriesListAlternativeItemBinding;
import app.databinding.PreachSeriesListFilterItemBinding;
import app.databinding.PreachSeriesListFragmentBinding;
import app.databinding.PreachSeriesListBinding;
import app.databinding.PreachSeriesSearchFragmentBinding;
import app.databinding.PreachViewEmptyBinding;
import app.databinding.PreachViewErrorBinding;
import databinding.PreachViewLoadBinding;
import app.databinding.ProfileChatChurchItemBinding;
import app.databinding.ProfileChatInfoFragmentBinding;
import app.databinding.ProfileChatUserItemBinding;
import app.databinding.ProfileConfigurationActivityBinding;
import app.databinding.ProfileCustomViewAddressBinding;
import app.databinding.ProfileCustomViewCheckboxBinding;
import app.databinding.ProfileCustomViewChoiceItemBinding;
import app.databinding.ProfileCustomViewChoicesBinding;
import app.databinding.ProfileStepChurchBinding;
import app.databinding.ProfileCustomViewChurchTertiaryGroupItemBinding;
import app.databinding.ProfileCustomViewCpfBinding;
import app.databinding.ProfileCustomViewDateBinding;
import app.databinding.SimpleTextBinding;
import app.databinding.ProfileCustomViewLayoutTitleBinding;
import app.databinding.ProfileCustomViewNumberBinding;
import app.databinding.ProfileCustomViewPlaceOfBirthBinding;
import app.databinding.ProfileCustomViewTextBinding;
import app.databinding.ProfileCustomViewUploadDocumentsBinding;
import app.databinding.ProfileCustomViewUploadDocumentsSuccessViewBinding;
import app.databinding.ProfileCustomViewWarningBinding;
import app.databinding.ProfileFinishedEditFlowDialogBinding;
import app.databinding.ProfileFinishedDialogBinding;
import app.databinding.ProfileFinishedLastFlowDialogBinding;
import app.databinding.ProfileFlowActivityBinding;
import app.databinding.ProfileFlowStepElementsBinding;
import app.databinding.ProfileFragmentBinding;
import app.databinding.ProfileGenericItemFragmentBinding;
import br.com.velrerix.databinding.ProfileHomeActivityBinding;
import app.databinding.ProfileHomeFlowFilledInfoItemBinding;
import app.databinding.ProfileHomeFlowItemBinding;
import app.databinding.ProfileHomeSendingDialogBinding;
import app.databinding.ProfileMenuActivityBinding;
import app.databinding.ProfilePendencyDialogBinding;
import app.databinding.ReportCellMeetingActivityBinding;
import app.databinding.ReportCellMeetingCancelBinding;
import app.databinding.ReportCellMeetingDetailActivityBinding;
import app.databinding.ReportCellMeetingDetailParticipantsVisitorsItemBinding;
import app.databinding.ReportCellMeetingItemBinding;
import app.databinding.ReportCellMeetingRegisterActivityBinding;
import app.databinding.ReportCellMeetingRegisterAddMemberActivityBinding;
import app.databinding.ReportCellMeetingRegisterObservationFragmentBinding;
import app.databinding.ReportCellMeetingRegisterParticipantsFragmentBinding;
import databinding.ReportCellMeetingRegisterParticipantsVisitorsAcceptJesusItemBinding;
import app.databinding.ReportCellMeetingRegisterParticipantsVisitorsItemBinding;
import app.databinding.ReportCellMeetingRegisterSearchMemberActivityBinding;
import app.databinding.ReportCellMeetingRegisterSearchMemberItemBinding;
import app.databinding.ReportCellMeetingRegisterVisitorsFragmentBinding;
import app.databinding.SearchFragmentBinding;
import app.databinding.SearchListItemBinding;
import app.databinding.SettingsActivityBinding;
import app.databinding.SettingsFragmentBinding;
import app.databinding.SettingsMenuArgsItemBinding;
import app.databinding.SettingsMenuSimpleItemBinding;
import app.databinding.ShareBottomViewBinding;
import app.databinding.SmallGroupStarComponentBinding;
import app.databinding.SmallGroupStarComponentFragmentBinding;
import app.databinding.SmallGroupTagComponentBinding;
import app.databinding.SmallGroupTagComponentItemBinding;
import app.databinding.StatusItemBinding;
import app.databinding.StepperItemBinding;
import app.databinding.StepperItem2Binding;
import app.databinding.ToolbarDefaultBinding;
import app.databinding.ToolbarProfileHomeBinding;
import app.databinding.ToolbarWithInsetStartBinding;
import app.databinding.ToolbarWithPaddingOnLeftBinding;
import app.databinding.ToolbarWithSpaceStartBinding;
import app.databinding.ViewEmptyBinding;
import app.databinding.ViewEmptyCentralizedBinding;
import app.databinding.ViewErrorBinding;
import app.databinding.ViewErrorBindingBinding;
import app.databinding.ViewLoadBinding;

/**
 * Holds no instance fields, so every method works only from its arguments and the static table,
 * and separate instances behave identically. The public block methods expect getDataBinder to have
 * already turned a layout id into a local id and read the tag. Called directly, they skip both the
 * table lookup and the null-tag check.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder and getLayoutId both read 0 as an unknown layout, so a layout numbered 0 could
   * never be bound or reported.
   */
  private static final int LAYOUT_ACTIVITYBANKACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYDELETEACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYPENDINGPAYMENT = 4;

  private static final int LAYOUT_ACTIVITYPROFILECHAT = 5;

  /**
   * Registered for activity_profile_menu, but its case builds ProfileMenuBinding rather than a
   * class named after the layout. The different layout profile_menu_activity has its own constant,
   * 231, and builds ProfileMenuActivityBinding, so the two must not be confused when tracing
   * either one.
   */
  private static final int LAYOUT_ACTIVITYPROFILEMENU = 6;

  private static final int LAYOUT_ACTIVITYTERMSOFUSE = 7;

  private static final int LAYOUT_ACTIVITYYOUTUBE = 8;

  private static final int LAYOUT_BASELAYOUT = 9;

  private static final int LAYOUT_BASELAYOUTNOTOOLBAR = 10;

  private static final int LAYOUT_BIBLEFRAGMENT = 11;

  private static final int LAYOUT_CHANGEEMAILFRAGMENT = 12;

  private static final int LAYOUT_CHANGEEMAILTOKENFRAGMENT = 13;

  private static final int LAYOUT_CHOOSETERTIARYGROUPACTIVITY = 14;

  private static final int LAYOUT_CHOOSETERTIARYGROUPITEM = 15;

  private static final int LAYOUT_CONFIRMPASSWORDFRAGMENT = 16;

  private static final int LAYOUT_CONFIRMPROFILEACTIONDIALOG = 17;

  private static final int LAYOUT_CUSTOMPROGRESSBAR = 18;

  private static final int LAYOUT_DASHBOARDCELLACTIVITY = 19;

  private static final int LAYOUT_DASHBOARDCELLITEM = 20;

  private static final int LAYOUT_DELETEACCOUNTDIALOGFRAGMENT = 21;

  private static final int LAYOUT_DELETEACCOUNTDIALOGFRAGMENTSUCCESS = 22;

  private static final int LAYOUT_DELETEACCOUNTRVITEM = 23;

  private static final int LAYOUT_DELETEACCOUNTRVITEMWITHINPUT = 24;

  private static final int LAYOUT_DIALOGCHANGEEMAILSUCCESS = 25;

  private static final int LAYOUT_DONATIONCREDITCARDHEADERITEM = 26;

  private static final int LAYOUT_DONATIONCREDITCARDITEM = 27;

  /**
   * Constants 28 to 44 all carry download layout names and all lie below 51, so every one of them
   * is cased in getDataBinder1To50.
   */
  private static final int LAYOUT_DOWNLOADCATEGORIESERROR = 28;

  private static final int LAYOUT_DOWNLOADCATEGORIESLOADING = 29;

  private static final int LAYOUT_DOWNLOADDETAILACTIVITY = 30;

  private static final int LAYOUT_DOWNLOADFOLDERCONTENTACTIVITY = 31;

  private static final int LAYOUT_DOWNLOADFOLDERCONTENTFRAGMENT = 32;

  private static final int LAYOUT_DOWNLOADFOLDERITEM = 33;

  private static final int LAYOUT_DOWNLOADFOLDERLISTFRAGMENT = 34;

  private static final int LAYOUT_DOWNLOADHOMEACTIVITY = 35;

  private static final int LAYOUT_DOWNLOADHOMEFRAGMENT = 36;

  private static final int LAYOUT_DOWNLOADLISTFRAGMENT = 37;

  private static final int LAYOUT_DOWNLOADLISTITEM = 38;

  private static final int LAYOUT_DOWNLOADLISTITEMRESUMED = 39;

  private static final int LAYOUT_DOWNLOADRATINGITEM = 40;

  private static final int LAYOUT_DOWNLOADSEARCHFRAGMENT = 41;

  private static final int LAYOUT_DOWNLOADVIEWEMPTY = 42;

  private static final int LAYOUT_DOWNLOADVIEWEMPTYSEARCH = 43;

  private static final int LAYOUT_DOWNLOADVIEWERROR = 44;

  /**
   * Event layouts start here at 45 and run to 104, crossing both the 50 and the 100 boundaries.
   * Their cases are therefore split across getDataBinder1To50, getDataBinder51To100 and
   * getDataBinder101To150, and the number alone tells which method holds a given case.
   */
  private static final int LAYOUT_EVENTCALENDARACTIVITY = 45;

  private static final int LAYOUT_EVENTCALENDARFRAGMENT = 46;

  private static final int LAYOUT_EVENTCALENDARITEM = 47;

  private static final int LAYOUT_EVENTCALENDARMONTHITEM = 48;

  private static final int LAYOUT_EVENTCALENDARVIEWEMPTYLIST = 49;

  /**
   * Last id of the first block: (50 - 1) / 50 = 0 routes it to getDataBinder1To50, whose switch
   * ends with this case.
   */
  private static final int LAYOUT_EVENTCONTACTFRAGMENT = 50;

  /**
   * First id of the second block: (51 - 1) / 50 = 1 routes it to getDataBinder51To100. If a
   * constant's value moved across a fifty boundary while its case stayed put, the method chosen by
   * the new value would have no matching case and getDataBinder would return null.
   */
  private static final int LAYOUT_EVENTDETAILACTIVITY = 51;

  private static final int LAYOUT_EVENTDETAILFRAGMENT = 52;

  private static final int LAYOUT_EVENTDETAILTIMESCHEDULEACTIONITEM = 53;

  private static final int LAYOUT_EVENTHIGHLIGHTEDFRAGMENT = 54;

  private static final int LAYOUT_EVENTHIGHLIGHTEDITEM = 55;

  private static final int LAYOUT_EVENTHOMEACTIVITY = 56;

  private static final int LAYOUT_EVENTHOMEFRAGMENT = 57;

  private static final int LAYOUT_EVENTHOMEFRAGMENTTOOLBAR = 58;

  private static final int LAYOUT_EVENTLISTACTIVITY = 59;

  private static final int LAYOUT_EVENTLISTFILTERACTIVITY = 60;

  private static final int LAYOUT_EVENTLISTFILTERCATEGORYITEM = 61;

  private static final int LAYOUT_EVENTLISTFILTERITEM = 62;

  private static final int LAYOUT_EVENTLISTFILTERONESELECTABLEITEM = 63;

  private static final int LAYOUT_EVENTLISTFILTERSELECTABLEITEM = 64;

  private static final int LAYOUT_EVENTLISTFILTERTOOLBAR = 65;

  private static final int LAYOUT_EVENTLISTFRAGMENT = 66;

  private static final int LAYOUT_EVENTREGULARITEM = 67;

  private static final int LAYOUT_EVENTSPEAKERINFOFRAGMENT = 68;

  private static final int LAYOUT_EVENTSPEAKERITEM = 69;

  private static final int LAYOUT_EVENTSPEAKERSFRAGMENT = 70;

  private static final int LAYOUT_EVENTTICKETBUYERINFOVIEWERROR = 71;

  private static final int LAYOUT_EVENTTICKETDETAILBUYERINFOITEM = 72;

  private static final int LAYOUT_EVENTTICKETDETAILFRAGMENT = 73;

  private static final int LAYOUT_EVENTTICKETDETAILITEM = 74;

  private static final int LAYOUT_EVENTTICKETDETAILQRCODEITEM = 75;

  private static final int LAYOUT_EVENTTICKETDETAILQRCODESOLOITEM = 76;

  private static final int LAYOUT_EVENTTICKETDETAILTRANSACTIONITEM = 77;

  private static final int LAYOUT_EVENTTICKETDETAILVIEWPAGER = 78;

  private static final int LAYOUT_EVENTTICKETPURCHASEACTIVITY = 79;

  private static final int LAYOUT_EVENTTICKETPURCHASEBILLETITEM = 80;

  private static final int LAYOUT_EVENTTICKETPURCHASEINFOFIELDSCHOICESVIEW = 81;

  private static final int LAYOUT_EVENTTICKETPURCHASEINFOFIELDSCUSTOMVIEW = 82;

  private static final int LAYOUT_EVENTTICKETPURCHASEINFOFIELDSEDITTEXT = 83;

  private static final int LAYOUT_EVENTTICKETPURCHASEINFOFIELDSEDITTEXTINTERNATIONALPHONE = 84;

  private static final int LAYOUT_EVENTTICKETPURCHASEINFOFIELDSEDITTEXTWITHDATEDIALOG = 85;

  private static final int LAYOUT_EVENTTICKETPURCHASEINFOFIELDSUPLOADVIEW = 86;

  private static final int LAYOUT_EVENTTICKETPURCHASEPAYMENTFRAGMENT = 87;

  private static final int LAYOUT_EVENTTICKETPURCHASEPIXITEM = 88;

  private static final int LAYOUT_EVENTTICKETPURCHASESELECTTICKETSFRAGMENT = 89;

  private static final int LAYOUT_EVENTTICKETPURCHASETICKETINFOFRAGMENT = 90;

  private static final int LAYOUT_EVENTTICKETPURCHASETICKETPAYMENTITEM = 91;

  private static final int LAYOUT_EVENTTICKETTYPEINFOITEM = 92;

  private static final int LAYOUT_EVENTTICKETTYPEITEM = 93;

  private static final int LAYOUT_EVENTTIMESCHEDULEACTIONITEM = 94;

  private static final int LAYOUT_EVENTTIMESCHEDULEDAYITEM = 95;

  private static final int LAYOUT_EVENTTIMESCHEDULEFRAGMENT = 96;

  private static final int LAYOUT_EVENTTIMESCHEDULEINFOFRAGMENT = 97;

  private static final int LAYOUT_EVENTTRANSACTIONITEM = 98;

  private static final int LAYOUT_EVENTTRANSACTIONLISTACTIVITY = 99;

  /**
   * (100 - 1) / 50 = 1, so the last case of getDataBinder51To100 handles it. Without the minus one
   * in the dispatch, 100 / 50 = 2 would send it to getDataBinder101To150, which has no case for
   * 100.
   */
  private static final int LAYOUT_EVENTTRANSACTIONTICKETITEM = 100;

  /**
   * (101 - 1) / 50 = 2 opens getDataBinder101To150.
   */
  private static final int LAYOUT_EVENTVIEWEMPTY = 101;

  private static final int LAYOUT_EVENTVIEWEMPTYSIMPLE = 102;

  private static final int LAYOUT_EVENTVIEWERROR = 103;

  private static final int LAYOUT_EVENTVIEWERRORSIMPLE = 104;

  private static final int LAYOUT_FEELINGCONTENTDIALOG = 105;

  private static final int LAYOUT_FEELINGGOODDIALOG = 106;

  private static final int LAYOUT_FEELINGITEM = 107;

  private static final int LAYOUT_FEELINGMAINDIALOG = 108;

  private static final int LAYOUT_FEELINGPRAYDIALOG = 109;

  private static final int LAYOUT_FEELINGSUCCESSDIALOG = 110;

  private static final int LAYOUT_FEELINGTESTIMONYDIALOG = 111;

  private static final int LAYOUT_FRAGMENTCONFIRMPROFILE = 112;

  private static final int LAYOUT_FRAGMENTCONTACT = 113;

  private static final int LAYOUT_FRAGMENTDONATIONINFO = 114;

  private static final int LAYOUT_FRAGMENTDONATIONPAYMENTOPTIONS = 115;

  private static final int LAYOUT_FRAGMENTDONATIONVALUE = 116;

  private static final int LAYOUT_FRAGMENTDONATIONS = 117;

  private static final int LAYOUT_FRAGMENTDOWNLOADLIMIT = 118;

  private static final int LAYOUT_FRAGMENTDOWNLOADLIST = 119;

  private static final int LAYOUT_FRAGMENTHOMEPRAYERREQUEST = 120;

  private static final int LAYOUT_FRAGMENTHOMEPRODONATIONS = 121;

  private static final int LAYOUT_FRAGMENTNEWS = 122;

  private static final int LAYOUT_FRAGMENTPROFILECONFIGURATION = 123;

  private static final int LAYOUT_FRAGMENTPROFILEEMAILANDPASSWORD = 124;

  private static final int LAYOUT_FRAGMENTTERMSOFUSE = 125;

  private static final int LAYOUT_HOMEACTIVITY = 126;

  private static final int LAYOUT_HOMECONTENT = 127;

  private static final int LAYOUT_HOMEMAINFRAGMENT = 128;

  private static final int LAYOUT_HOMEMENUGRIDLARGEITEM = 129;

  private static final int LAYOUT_HOMEMENUGRIDSMALLITEM = 130;

  private static final int LAYOUT_HOMEMENULINEARITEM = 131;

  /**
   * Home pro layouts take 132 to 141 and are all cased together in getDataBinder101To150.
   */
  private static final int LAYOUT_HOMEPROACTIVITY = 132;

  private static final int LAYOUT_HOMEPROCONTACTFRAGMENT = 133;

  private static final int LAYOUT_HOMEPRODOWNLOADSFRAGMENT = 134;

  private static final int LAYOUT_HOMEPROFRAGMENT = 135;

  private static final int LAYOUT_HOMEPROGRIDNEWSITEM = 136;

  private static final int LAYOUT_HOMEPROHORIZONTALNEWSITEM = 137;

  private static final int LAYOUT_HOMEPROHORIZONTALNEWSSEEMOREITEM = 138;

  private static final int LAYOUT_HOMEPROLIVEFRAGMENT = 139;

  private static final int LAYOUT_HOMEPRONEWSFRAGMENT = 140;

  private static final int LAYOUT_HOMEPRORADIOFRAGMENT = 141;

  private static final int LAYOUT_IMAGEPICKERDIALOGFRAGMENT = 142;

  /**
   * The constant name does not follow its layout: the table pairs it with velrerix_player_view,
   * and its case builds VelrerixPlayerViewBinding. Searching for the layout name finds the put and
   * the case body, but not this constant.
   */
  private static final int LAYOUT_INCHURCHPLAYERVIEW = 143;

  private static final int LAYOUT_ITEMBANKACCOUNT = 144;

  private static final int LAYOUT_ITEMTERMSOFUSER = 145;

  /**
   * Live detail layouts run from 146 to 153 and cross the 150 boundary. Ids 146 to 150 are cased
   * in getDataBinder101To150, and 151 to 153 in getDataBinder151To200.
   */
  private static final int LAYOUT_LIVEDETAILACCEPTJESUSFRAGMENT = 146;

  private static final int LAYOUT_LIVEDETAILACTIVITY = 147;

  private static final int LAYOUT_LIVEDETAILASKFORPRAYERFRAGMENT = 148;

  private static final int LAYOUT_LIVEDETAILDONATIONFRAGMENT = 149;

  /**
   * (150 - 1) / 50 = 2, so this is the final case of getDataBinder101To150.
   */
  private static final int LAYOUT_LIVEDETAILDONATIONTYPEITEM = 150;

  /**
   * (151 - 1) / 50 = 3 opens getDataBinder151To200.
   */
  private static final int LAYOUT_LIVEDETAILHOMEFRAGMENT = 151;

  private static final int LAYOUT_LIVEDETAILREACTIONITEM = 152;

  private static final int LAYOUT_LIVEDETAILVIDEOCONTROLS = 153;

  private static final int LAYOUT_LIVEHOMECHANNELITEM = 154;

  private static final int LAYOUT_LIVEHOMEFRAGMENT = 155;

  private static final int LAYOUT_LIVEHOMETRANSMISSIONITEM = 156;

  private static final int LAYOUT_LOADSTATEITEM = 157;

  private static final int LAYOUT_MATERIALCELLACTIVITY = 158;

  private static final int LAYOUT_MATERIALCELLDETAILACTIVITY = 159;

  private static final int LAYOUT_MATERIALCELLITEM = 160;

  private static final int LAYOUT_NEWSDETAILFRAGMENT = 161;

  private static final int LAYOUT_NEWSITEM = 162;

  private static final int LAYOUT_PAGESTATEITEM = 163;

  /**
   * Layouts with the paymentnew prefix hold 164 to 173 and are all cased in getDataBinder151To200.
   */
  private static final int LAYOUT_PAYMENTNEWBILLETSUCCESSFRAGMENT = 164;

  private static final int LAYOUT_PAYMENTNEWCREDITCARDHEADERITEM = 165;

  private static final int LAYOUT_PAYMENTNEWCREDITCARDITEM = 166;

  private static final int LAYOUT_PAYMENTNEWCREDITCARDSUCCESSFRAGMENT = 167;

  private static final int LAYOUT_PAYMENTNEWDONATIONOPTIONSFRAGMENT = 168;

  private static final int LAYOUT_PAYMENTNEWLOADINGFRAGMENT = 169;

  private static final int LAYOUT_PAYMENTNEWPAYMENTCOREFRAGMENT = 170;

  private static final int LAYOUT_PAYMENTNEWPAYMENTDONATIONVALUEFRAGMENT = 171;

  private static final int LAYOUT_PAYMENTNEWPAYMENTFRAGMENT = 172;

  private static final int LAYOUT_PAYMENTNEWPIXSUCCESSFRAGMENT = 173;

  /**
   * Preach layouts fill 174 to 199 without a gap, and every one of them is cased in
   * getDataBinder151To200.
   */
  private static final int LAYOUT_PREACHDETAILACTIVITY = 174;

  private static final int LAYOUT_PREACHDETAILAUDIOFRAGMENT = 175;

  private static final int LAYOUT_PREACHDETAILFRAGMENT = 176;

  private static final int LAYOUT_PREACHDETAILTEXTFRAGMENT = 177;

  private static final int LAYOUT_PREACHFILTERACTIVITY = 178;

  private static final int LAYOUT_PREACHHIGHLIGHTEDHOMEITEM = 179;

  private static final int LAYOUT_PREACHHOMEACTIVITY = 180;

  private static final int LAYOUT_PREACHHOMEFRAGMENT = 181;

  private static final int LAYOUT_PREACHLISTALTERNATIVEITEM = 182;

  private static final int LAYOUT_PREACHLISTFRAGMENT = 183;

  private static final int LAYOUT_PREACHLISTITEM = 184;

  private static final int LAYOUT_PREACHSEARCHACTIVITY = 185;

  private static final int LAYOUT_PREACHSERIESDETAILACTIVITY = 186;

  private static final int LAYOUT_PREACHSERIESDETAILFRAGMENT = 187;

  private static final int LAYOUT_PREACHSERIESFILTERFRAGMENT = 188;

  private static final int LAYOUT_PREACHSERIESFILTERSELECTABLEITEM = 189;

  private static final int LAYOUT_PREACHSERIESHIGHLIGHTEDITEM = 190;

  private static final int LAYOUT_PREACHSERIESHIGHLIGHTEDLISTFRAGMENT = 191;

  private static final int LAYOUT_PREACHSERIESLISTALTERNATIVEITEM = 192;

  private static final int LAYOUT_PREACHSERIESLISTFILTERITEM = 193;

  private static final int LAYOUT_PREACHSERIESLISTFRAGMENT = 194;

  private static final int LAYOUT_PREACHSERIESLISTITEM = 195;

  private static final int LAYOUT_PREACHSERIESSEARCHFRAGMENT = 196;

  private static final int LAYOUT_PREACHVIEWEMPTY = 197;

  private static final int LAYOUT_PREACHVIEWERROR = 198;

  private static final int LAYOUT_PREACHVIEWLOAD = 199;

  /**
   * (200 - 1) / 50 = 3 keeps this last id of the fourth block in getDataBinder151To200.
   */
  private static final int LAYOUT_PROFILECHATCHURCHITEM = 200;

  /**
   * (201 - 1) / 50 = 4 opens getDataBinder201To250.
   */
  private static final int LAYOUT_PROFILECHATINFOFRAGMENT = 201;

  private static final int LAYOUT_PROFILECHATUSERITEM = 202;

  private static final int LAYOUT_PROFILECONFIGURATIONACTIVITY = 203;

  /**
   * Profile custom view layouts occupy 204 to 219, all inside getDataBinder201To250. Two of them,
   * 208 and 212, build bindings whose class names do not follow the layout name.
   */
  private static final int LAYOUT_PROFILECUSTOMVIEWADDRESS = 204;

  private static final int LAYOUT_PROFILECUSTOMVIEWCHECKBOX = 205;

  private static final int LAYOUT_PROFILECUSTOMVIEWCHOICEITEM = 206;

  private static final int LAYOUT_PROFILECUSTOMVIEWCHOICES = 207;

  private static final int LAYOUT_PROFILECUSTOMVIEWCHURCH = 208;

  private static final int LAYOUT_PROFILECUSTOMVIEWCHURCHTERTIARYGROUPITEM = 209;

  private static final int LAYOUT_PROFILECUSTOMVIEWCPF = 210;

  private static final int LAYOUT_PROFILECUSTOMVIEWDATE = 211;

  private static final int LAYOUT_PROFILECUSTOMVIEWLAYOUTDESCRIPTION = 212;

  private static final int LAYOUT_PROFILECUSTOMVIEWLAYOUTTITLE = 213;

  private static final int LAYOUT_PROFILECUSTOMVIEWNUMBER = 214;

  private static final int LAYOUT_PROFILECUSTOMVIEWPLACEOFBIRTH = 215;

  private static final int LAYOUT_PROFILECUSTOMVIEWTEXT = 216;

  private static final int LAYOUT_PROFILECUSTOMVIEWUPLOADDOCUMENTS = 217;

  private static final int LAYOUT_PROFILECUSTOMVIEWUPLOADDOCUMENTSSUCCESSVIEW = 218;

  private static final int LAYOUT_PROFILECUSTOMVIEWWARNING = 219;

  private static final int LAYOUT_PROFILEFINISHEDEDITFLOWDIALOG = 220;

  private static final int LAYOUT_PROFILEFINISHEDFLOWDIALOG = 221;

  private static final int LAYOUT_PROFILEFINISHEDLASTFLOWDIALOG = 222;

  private static final int LAYOUT_PROFILEFLOWACTIVITY = 223;

  private static final int LAYOUT_PROFILEFLOWSTEPELEMENTS = 224;

  private static final int LAYOUT_PROFILEFRAGMENT = 225;

  private static final int LAYOUT_PROFILEGENERICITEMFRAGMENT = 226;

  private static final int LAYOUT_PROFILEHOMEACTIVITY = 227;

  private static final int LAYOUT_PROFILEHOMEFLOWFILLEDINFOITEM = 228;

  private static final int LAYOUT_PROFILEHOMEFLOWITEM = 229;

  private static final int LAYOUT_PROFILEHOMESENDINGDIALOG = 230;

  private static final int LAYOUT_PROFILEMENUACTIVITY = 231;

  private static final int LAYOUT_PROFILEPENDENCYDIALOG = 232;

  /**
   * Report cell meeting layouts span 233 to 246, all cased in getDataBinder201To250.
   */
  private static final int LAYOUT_REPORTCELLMEETINGACTIVITY = 233;

  private static final int LAYOUT_REPORTCELLMEETINGCANCELACTIVITY = 234;

  private static final int LAYOUT_REPORTCELLMEETINGDETAILACTIVITY = 235;

  private static final int LAYOUT_REPORTCELLMEETINGDETAILPARTICIPANTSVISITORSITEM = 236;

  private static final int LAYOUT_REPORTCELLMEETINGITEM = 237;

  private static final int LAYOUT_REPORTCELLMEETINGREGISTERACTIVITY = 238;

  private static final int LAYOUT_REPORTCELLMEETINGREGISTERADDMEMBERACTIVITY = 239;

  private static final int LAYOUT_REPORTCELLMEETINGREGISTEROBSERVATIONFRAGMENT = 240;

  private static final int LAYOUT_REPORTCELLMEETINGREGISTERPARTICIPANTSFRAGMENT = 241;

  private static final int LAYOUT_REPORTCELLMEETINGREGISTERPARTICIPANTSVISITORSACCEPTJESUSITEM = 242;

  private static final int LAYOUT_REPORTCELLMEETINGREGISTERPARTICIPANTSVISITORSITEM = 243;

  private static final int LAYOUT_REPORTCELLMEETINGREGISTERSEARCHMEMBERACTIVITY = 244;

  private static final int LAYOUT_REPORTCELLMEETINGREGISTERSEARCHMEMBERITEM = 245;

  private static final int LAYOUT_REPORTCELLMEETINGREGISTERVISITORSFRAGMENT = 246;

  private static final int LAYOUT_SEARCHFRAGMENT = 247;

  private static final int LAYOUT_SEARCHLISTITEM = 248;

  /**
   * Settings layouts run from 249 to 252 and straddle 250. Ids 249 and 250 are cased in
   * getDataBinder201To250, while 251 and 252 are cased in getDataBinder251To300.
   */
  private static final int LAYOUT_SETTINGSACTIVITY = 249;

  /**
   * (250 - 1) / 50 = 4 makes this the last id served by getDataBinder201To250.
   */
  private static final int LAYOUT_SETTINGSFRAGMENT = 250;

  /**
   * (251 - 1) / 50 = 5 opens getDataBinder251To300, the last block method.
   */
  private static final int LAYOUT_SETTINGSMENUARGSITEM = 251;

  private static final int LAYOUT_SETTINGSMENUSIMPLEITEM = 252;

  private static final int LAYOUT_SHAREBOTTOMVIEW = 253;

  private static final int LAYOUT_SMALLGROUPSTARCOMPONENT = 254;

  private static final int LAYOUT_SMALLGROUPSTARCOMPONENTFRAGMENT = 255;

  private static final int LAYOUT_SMALLGROUPTAGCOMPONENT = 256;

  private static final int LAYOUT_SMALLGROUPTAGCOMPONENTITEM = 257;

  private static final int LAYOUT_STATUSITEM = 258;

  private static final int LAYOUT_STEPPERITEM = 259;

  /**
   * The digit belongs to the layout name stepper_item_2, not to the numbering. Its root tag
   * therefore reads "layout/stepper_item_2_0", with the marker suffix coming after the name's own
   * "_2".
   */
  private static final int LAYOUT_STEPPERITEM2 = 260;

  private static final int LAYOUT_TOOLBARDEFAULT = 261;

  private static final int LAYOUT_TOOLBARPROFILEHOME = 262;

  private static final int LAYOUT_TOOLBARWITHINSETSTART = 263;

  private static final int LAYOUT_TOOLBARWITHPADDINGONLEFT = 264;

  private static final int LAYOUT_TOOLBARWITHSPACESTART = 265;

  private static final int LAYOUT_VIEWEMPTY = 266;

  private static final int LAYOUT_VIEWEMPTYCENTRALIZED = 267;

  private static final int LAYOUT_VIEWERROR = 268;

  private static final int LAYOUT_VIEWERRORBINDING = 269;

  /**
   * Highest local id. The table below is sized for 270 entries to match it. (270 - 1) / 50 = 5
   * lands it in getDataBinder251To300, whose arithmetic range leaves room for ids up to 300 before
   * a seventh block would be needed.
   */
  private static final int LAYOUT_VIEWLOAD = 270;

  /**
   * Keys are layout ids and values are the local constants above. SparseIntArray keeps its int
   * keys sorted and finds them by binary search, with no boxing of keys or values. The field is
   * static, so every mapper instance shares one table. It is also public, so code outside this
   * class can read the same mapping.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(270);

  static {
    // Runs once when the class is initialised, before any method can read the table. Each put
    // pairs one layout id with its local constant. A layout with no put here would make get return
    // 0 for it, so getDataBinder would return null even if a case for its constant existed.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bank_account, LAYOUT_ACTIVITYBANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_account, LAYOUT_ACTIVITYDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pending_payment, LAYOUT_ACTIVITYPENDINGPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_chat, LAYOUT_ACTIVITYPROFILECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_menu, LAYOUT_ACTIVITYPROFILEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms_of_use, LAYOUT_ACTIVITYTERMSOFUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_youtube, LAYOUT_ACTIVITYYOUTUBE);
    // base_layout and base_layout_no_toolbar are separate keys with separate constants. Sharing a
    // name prefix has no effect on the table, which compares only the int ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_layout, LAYOUT_BASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_layout_no_toolbar, LAYOUT_BASELAYOUTNOTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bible_fragment, LAYOUT_BIBLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_email_fragment, LAYOUT_CHANGEEMAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_email_token_fragment, LAYOUT_CHANGEEMAILTOKENFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_tertiary_group_activity, LAYOUT_CHOOSETERTIARYGROUPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_tertiary_group_item, LAYOUT_CHOOSETERTIARYGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_password_fragment, LAYOUT_CONFIRMPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_profile_action_dialog, LAYOUT_CONFIRMPROFILEACTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_progress_bar, LAYOUT_CUSTOMPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_cell_activity, LAYOUT_DASHBOARDCELLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_cell_item, LAYOUT_DASHBOARDCELLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_account_dialog_fragment, LAYOUT_DELETEACCOUNTDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_account_dialog_fragment_success, LAYOUT_DELETEACCOUNTDIALOGFRAGMENTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_account_rv_item, LAYOUT_DELETEACCOUNTRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_account_rv_item_with_input, LAYOUT_DELETEACCOUNTRVITEMWITHINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_email_success, LAYOUT_DIALOGCHANGEEMAILSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.donation_credit_card_header_item, LAYOUT_DONATIONCREDITCARDHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.donation_credit_card_item, LAYOUT_DONATIONCREDITCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_categories_error, LAYOUT_DOWNLOADCATEGORIESERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_categories_loading, LAYOUT_DOWNLOADCATEGORIESLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_detail_activity, LAYOUT_DOWNLOADDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_folder_content_activity, LAYOUT_DOWNLOADFOLDERCONTENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_folder_content_fragment, LAYOUT_DOWNLOADFOLDERCONTENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_folder_item, LAYOUT_DOWNLOADFOLDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_folder_list_fragment, LAYOUT_DOWNLOADFOLDERLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_home_activity, LAYOUT_DOWNLOADHOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_home_fragment, LAYOUT_DOWNLOADHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_list_fragment, LAYOUT_DOWNLOADLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_list_item, LAYOUT_DOWNLOADLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_list_item_resumed, LAYOUT_DOWNLOADLISTITEMRESUMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_rating_item, LAYOUT_DOWNLOADRATINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_search_fragment, LAYOUT_DOWNLOADSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_view_empty, LAYOUT_DOWNLOADVIEWEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_view_empty_search, LAYOUT_DOWNLOADVIEWEMPTYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_view_error, LAYOUT_DOWNLOADVIEWERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_calendar_activity, LAYOUT_EVENTCALENDARACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_calendar_fragment, LAYOUT_EVENTCALENDARFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_calendar_item, LAYOUT_EVENTCALENDARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_calendar_month_item, LAYOUT_EVENTCALENDARMONTHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_calendar_view_empty_list, LAYOUT_EVENTCALENDARVIEWEMPTYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_contact_fragment, LAYOUT_EVENTCONTACTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_detail_activity, LAYOUT_EVENTDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_detail_fragment, LAYOUT_EVENTDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_detail_time_schedule_action_item, LAYOUT_EVENTDETAILTIMESCHEDULEACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_highlighted_fragment, LAYOUT_EVENTHIGHLIGHTEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_highlighted_item, LAYOUT_EVENTHIGHLIGHTEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_home_activity, LAYOUT_EVENTHOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_home_fragment, LAYOUT_EVENTHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_home_fragment_toolbar, LAYOUT_EVENTHOMEFRAGMENTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_list_activity, LAYOUT_EVENTLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_list_filter_activity, LAYOUT_EVENTLISTFILTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_list_filter_category_item, LAYOUT_EVENTLISTFILTERCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_list_filter_item, LAYOUT_EVENTLISTFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_list_filter_one_selectable_item, LAYOUT_EVENTLISTFILTERONESELECTABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_list_filter_selectable_item, LAYOUT_EVENTLISTFILTERSELECTABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_list_filter_toolbar, LAYOUT_EVENTLISTFILTERTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_list_fragment, LAYOUT_EVENTLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_regular_item, LAYOUT_EVENTREGULARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_speaker_info_fragment, LAYOUT_EVENTSPEAKERINFOFRAGMENT);
    // Every put below uses a different layout id. A second put with an id already present would
    // replace the earlier value, silently redirecting that layout to another case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_speaker_item, LAYOUT_EVENTSPEAKERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_speakers_fragment, LAYOUT_EVENTSPEAKERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_buyer_info_view_error, LAYOUT_EVENTTICKETBUYERINFOVIEWERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_detail_buyer_info_item, LAYOUT_EVENTTICKETDETAILBUYERINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_detail_fragment, LAYOUT_EVENTTICKETDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_detail_item, LAYOUT_EVENTTICKETDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_detail_qr_code_item, LAYOUT_EVENTTICKETDETAILQRCODEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_detail_qr_code_solo_item, LAYOUT_EVENTTICKETDETAILQRCODESOLOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_detail_transaction_item, LAYOUT_EVENTTICKETDETAILTRANSACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_detail_view_pager, LAYOUT_EVENTTICKETDETAILVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_purchase_activity, LAYOUT_EVENTTICKETPURCHASEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_purchase_billet_item, LAYOUT_EVENTTICKETPURCHASEBILLETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_purchase_info_fields_choices_view, LAYOUT_EVENTTICKETPURCHASEINFOFIELDSCHOICESVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_purchase_info_fields_custom_view, LAYOUT_EVENTTICKETPURCHASEINFOFIELDSCUSTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_purchase_info_fields_edit_text, LAYOUT_EVENTTICKETPURCHASEINFOFIELDSEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_purchase_info_fields_edit_text_international_phone, LAYOUT_EVENTTICKETPURCHASEINFOFIELDSEDITTEXTINTERNATIONALPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_purchase_info_fields_edit_text_with_date_dialog, LAYOUT_EVENTTICKETPURCHASEINFOFIELDSEDITTEXTWITHDATEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_purchase_info_fields_upload_view, LAYOUT_EVENTTICKETPURCHASEINFOFIELDSUPLOADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_purchase_payment_fragment, LAYOUT_EVENTTICKETPURCHASEPAYMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_purchase_pix_item, LAYOUT_EVENTTICKETPURCHASEPIXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_purchase_select_tickets_fragment, LAYOUT_EVENTTICKETPURCHASESELECTTICKETSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_purchase_ticket_info_fragment, LAYOUT_EVENTTICKETPURCHASETICKETINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_purchase_ticket_payment_item, LAYOUT_EVENTTICKETPURCHASETICKETPAYMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_type_info_item, LAYOUT_EVENTTICKETTYPEINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_ticket_type_item, LAYOUT_EVENTTICKETTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_time_schedule_action_item, LAYOUT_EVENTTIMESCHEDULEACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_time_schedule_day_item, LAYOUT_EVENTTIMESCHEDULEDAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_time_schedule_fragment, LAYOUT_EVENTTIMESCHEDULEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_time_schedule_info_fragment, LAYOUT_EVENTTIMESCHEDULEINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_transaction_item, LAYOUT_EVENTTRANSACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_transaction_list_activity, LAYOUT_EVENTTRANSACTIONLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_transaction_ticket_item, LAYOUT_EVENTTRANSACTIONTICKETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_view_empty, LAYOUT_EVENTVIEWEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_view_empty_simple, LAYOUT_EVENTVIEWEMPTYSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_view_error, LAYOUT_EVENTVIEWERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_view_error_simple, LAYOUT_EVENTVIEWERRORSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feeling_content_dialog, LAYOUT_FEELINGCONTENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feeling_good_dialog, LAYOUT_FEELINGGOODDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feeling_item, LAYOUT_FEELINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feeling_main_dialog, LAYOUT_FEELINGMAINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feeling_pray_dialog, LAYOUT_FEELINGPRAYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feeling_success_dialog, LAYOUT_FEELINGSUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feeling_testimony_dialog, LAYOUT_FEELINGTESTIMONYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_profile, LAYOUT_FRAGMENTCONFIRMPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_donation_info, LAYOUT_FRAGMENTDONATIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_donation_payment_options, LAYOUT_FRAGMENTDONATIONPAYMENTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_donation_value, LAYOUT_FRAGMENTDONATIONVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_donations, LAYOUT_FRAGMENTDONATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_limit, LAYOUT_FRAGMENTDOWNLOADLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_list, LAYOUT_FRAGMENTDOWNLOADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_prayer_request, LAYOUT_FRAGMENTHOMEPRAYERREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_pro_donations, LAYOUT_FRAGMENTHOMEPRODONATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_configuration, LAYOUT_FRAGMENTPROFILECONFIGURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_email_and_password, LAYOUT_FRAGMENTPROFILEEMAILANDPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_of_use, LAYOUT_FRAGMENTTERMSOFUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_activity, LAYOUT_HOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_content, LAYOUT_HOMECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_main_fragment, LAYOUT_HOMEMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_menu_grid_large_item, LAYOUT_HOMEMENUGRIDLARGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_menu_grid_small_item, LAYOUT_HOMEMENUGRIDSMALLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_menu_linear_item, LAYOUT_HOMEMENULINEARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_pro_activity, LAYOUT_HOMEPROACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_pro_contact_fragment, LAYOUT_HOMEPROCONTACTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_pro_downloads_fragment, LAYOUT_HOMEPRODOWNLOADSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_pro_fragment, LAYOUT_HOMEPROFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_pro_grid_news_item, LAYOUT_HOMEPROGRIDNEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_pro_horizontal_news_item, LAYOUT_HOMEPROHORIZONTALNEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_pro_horizontal_news_see_more_item, LAYOUT_HOMEPROHORIZONTALNEWSSEEMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_pro_live_fragment, LAYOUT_HOMEPROLIVEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_pro_news_fragment, LAYOUT_HOMEPRONEWSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_pro_radio_fragment, LAYOUT_HOMEPRORADIOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_picker_dialog_fragment, LAYOUT_IMAGEPICKERDIALOGFRAGMENT);
    // Pairs velrerix_player_view with LAYOUT_INCHURCHPLAYERVIEW, the one put whose constant name
    // does not echo its layout name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.velrerix_player_view, LAYOUT_INCHURCHPLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bank_account, LAYOUT_ITEMBANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_terms_of_user, LAYOUT_ITEMTERMSOFUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_detail_accept_jesus_fragment, LAYOUT_LIVEDETAILACCEPTJESUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_detail_activity, LAYOUT_LIVEDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_detail_ask_for_prayer_fragment, LAYOUT_LIVEDETAILASKFORPRAYERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_detail_donation_fragment, LAYOUT_LIVEDETAILDONATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_detail_donation_type_item, LAYOUT_LIVEDETAILDONATIONTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_detail_home_fragment, LAYOUT_LIVEDETAILHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_detail_reaction_item, LAYOUT_LIVEDETAILREACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_detail_video_controls, LAYOUT_LIVEDETAILVIDEOCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_home_channel_item, LAYOUT_LIVEHOMECHANNELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_home_fragment, LAYOUT_LIVEHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_home_transmission_item, LAYOUT_LIVEHOMETRANSMISSIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_state_item, LAYOUT_LOADSTATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.material_cell_activity, LAYOUT_MATERIALCELLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.material_cell_detail_activity, LAYOUT_MATERIALCELLDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.material_cell_item, LAYOUT_MATERIALCELLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_fragment, LAYOUT_NEWSDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_item, LAYOUT_NEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_state_item, LAYOUT_PAGESTATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paymentnew_billet_success_fragment, LAYOUT_PAYMENTNEWBILLETSUCCESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paymentnew_credit_card_header_item, LAYOUT_PAYMENTNEWCREDITCARDHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paymentnew_credit_card_item, LAYOUT_PAYMENTNEWCREDITCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paymentnew_credit_card_success_fragment, LAYOUT_PAYMENTNEWCREDITCARDSUCCESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paymentnew_donation_options_fragment, LAYOUT_PAYMENTNEWDONATIONOPTIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paymentnew_loading_fragment, LAYOUT_PAYMENTNEWLOADINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paymentnew_payment_core_fragment, LAYOUT_PAYMENTNEWPAYMENTCOREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paymentnew_payment_donation_value_fragment, LAYOUT_PAYMENTNEWPAYMENTDONATIONVALUEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paymentnew_payment_fragment, LAYOUT_PAYMENTNEWPAYMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paymentnew_pix_success_fragment, LAYOUT_PAYMENTNEWPIXSUCCESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_detail_activity, LAYOUT_PREACHDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_detail_audio_fragment, LAYOUT_PREACHDETAILAUDIOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_detail_fragment, LAYOUT_PREACHDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_detail_text_fragment, LAYOUT_PREACHDETAILTEXTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_filter_activity, LAYOUT_PREACHFILTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_highlighted_home_item, LAYOUT_PREACHHIGHLIGHTEDHOMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_home_activity, LAYOUT_PREACHHOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_home_fragment, LAYOUT_PREACHHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_list_alternative_item, LAYOUT_PREACHLISTALTERNATIVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_list_fragment, LAYOUT_PREACHLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_list_item, LAYOUT_PREACHLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_search_activity, LAYOUT_PREACHSEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_series_detail_activity, LAYOUT_PREACHSERIESDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_series_detail_fragment, LAYOUT_PREACHSERIESDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_series_filter_fragment, LAYOUT_PREACHSERIESFILTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_series_filter_selectable_item, LAYOUT_PREACHSERIESFILTERSELECTABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_series_highlighted_item, LAYOUT_PREACHSERIESHIGHLIGHTEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_series_highlighted_list_fragment, LAYOUT_PREACHSERIESHIGHLIGHTEDLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_series_list_alternative_item, LAYOUT_PREACHSERIESLISTALTERNATIVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_series_list_filter_item, LAYOUT_PREACHSERIESLISTFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_series_list_fragment, LAYOUT_PREACHSERIESLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_series_list_item, LAYOUT_PREACHSERIESLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_series_search_fragment, LAYOUT_PREACHSERIESSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_view_empty, LAYOUT_PREACHVIEWEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_view_error, LAYOUT_PREACHVIEWERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preach_view_load, LAYOUT_PREACHVIEWLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_chat_church_item, LAYOUT_PROFILECHATCHURCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_chat_info_fragment, LAYOUT_PROFILECHATINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_chat_user_item, LAYOUT_PROFILECHATUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_configuration_activity, LAYOUT_PROFILECONFIGURATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_custom_view_address, LAYOUT_PROFILECUSTOMVIEWADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_custom_view_checkbox, LAYOUT_PROFILECUSTOMVIEWCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_custom_view_choice_item, LAYOUT_PROFILECUSTOMVIEWCHOICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_custom_view_choices, LAYOUT_PROFILECUSTOMVIEWCHOICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_custom_view_church, LAYOUT_PROFILECUSTOMVIEWCHURCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_custom_view_church_tertiary_group_item, LAYOUT_PROFILECUSTOMVIEWCHURCHTERTIARYGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_custom_view_cpf, LAYOUT_PROFILECUSTOMVIEWCPF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_custom_view_date, LAYOUT_PROFILECUSTOMVIEWDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_custom_view_layout_description, LAYOUT_PROFILECUSTOMVIEWLAYOUTDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_custom_view_layout_title, LAYOUT_PROFILECUSTOMVIEWLAYOUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_custom_view_number, LAYOUT_PROFILECUSTOMVIEWNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_custom_view_place_of_birth, LAYOUT_PROFILECUSTOMVIEWPLACEOFBIRTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_custom_view_text, LAYOUT_PROFILECUSTOMVIEWTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_custom_view_upload_documents, LAYOUT_PROFILECUSTOMVIEWUPLOADDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_custom_view_upload_documents_success_view, LAYOUT_PROFILECUSTOMVIEWUPLOADDOCUMENTSSUCCESSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_custom_view_warning, LAYOUT_PROFILECUSTOMVIEWWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_finished_edit_flow_dialog, LAYOUT_PROFILEFINISHEDEDITFLOWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_finished_flow_dialog, LAYOUT_PROFILEFINISHEDFLOWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_finished_last_flow_dialog, LAYOUT_PROFILEFINISHEDLASTFLOWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_flow_activity, LAYOUT_PROFILEFLOWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_flow_step_elements, LAYOUT_PROFILEFLOWSTEPELEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment, LAYOUT_PROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_generic_item_fragment, LAYOUT_PROFILEGENERICITEMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_home_activity, LAYOUT_PROFILEHOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_home_flow_filled_info_item, LAYOUT_PROFILEHOMEFLOWFILLEDINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_home_flow_item, LAYOUT_PROFILEHOMEFLOWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_home_sending_dialog, LAYOUT_PROFILEHOMESENDINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_menu_activity, LAYOUT_PROFILEMENUACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_pendency_dialog, LAYOUT_PROFILEPENDENCYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_cell_meeting_activity, LAYOUT_REPORTCELLMEETINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_cell_meeting_cancel_activity, LAYOUT_REPORTCELLMEETINGCANCELACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_cell_meeting_detail_activity, LAYOUT_REPORTCELLMEETINGDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_cell_meeting_detail_participants_visitors_item, LAYOUT_REPORTCELLMEETINGDETAILPARTICIPANTSVISITORSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_cell_meeting_item, LAYOUT_REPORTCELLMEETINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_cell_meeting_register_activity, LAYOUT_REPORTCELLMEETINGREGISTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_cell_meeting_register_add_member_activity, LAYOUT_REPORTCELLMEETINGREGISTERADDMEMBERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_cell_meeting_register_observation_fragment, LAYOUT_REPORTCELLMEETINGREGISTEROBSERVATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_cell_meeting_register_participants_fragment, LAYOUT_REPORTCELLMEETINGREGISTERPARTICIPANTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_cell_meeting_register_participants_visitors_accept_jesus_item, LAYOUT_REPORTCELLMEETINGREGISTERPARTICIPANTSVISITORSACCEPTJESUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_cell_meeting_register_participants_visitors_item, LAYOUT_REPORTCELLMEETINGREGISTERPARTICIPANTSVISITORSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_cell_meeting_register_search_member_activity, LAYOUT_REPORTCELLMEETINGREGISTERSEARCHMEMBERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_cell_meeting_register_search_member_item, LAYOUT_REPORTCELLMEETINGREGISTERSEARCHMEMBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_cell_meeting_register_visitors_fragment, LAYOUT_REPORTCELLMEETINGREGISTERVISITORSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_fragment, LAYOUT_SEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_list_item, LAYOUT_SEARCHLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_activity, LAYOUT_SETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_menu_args_item, LAYOUT_SETTINGSMENUARGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_menu_simple_item, LAYOUT_SETTINGSMENUSIMPLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_bottom_view, LAYOUT_SHAREBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.small_group_star_component, LAYOUT_SMALLGROUPSTARCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.small_group_star_component_fragment, LAYOUT_SMALLGROUPSTARCOMPONENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.small_group_tag_component, LAYOUT_SMALLGROUPTAGCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.small_group_tag_component_item, LAYOUT_SMALLGROUPTAGCOMPONENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.status_item, LAYOUT_STATUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stepper_item, LAYOUT_STEPPERITEM);
    // Registers stepper_item_2 next to stepper_item. The two ids differ, so the two layouts map to
    // 259 and 260 and never collide.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stepper_item_2, LAYOUT_STEPPERITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_default, LAYOUT_TOOLBARDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_profile_home, LAYOUT_TOOLBARPROFILEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_with_inset_start, LAYOUT_TOOLBARWITHINSETSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_with_padding_on_left, LAYOUT_TOOLBARWITHPADDINGONLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_with_space_start, LAYOUT_TOOLBARWITHSPACESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty, LAYOUT_VIEWEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty_centralized, LAYOUT_VIEWEMPTYCENTRALIZED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_error, LAYOUT_VIEWERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_error_binding, LAYOUT_VIEWERRORBINDING);
    // Last of the 270 puts, one per constant. Adding a layout takes a new constant, a put here,
    // and a case in the block method its number selects. Leaving out the put or the case makes
    // getDataBinder return null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_load, LAYOUT_VIEWLOAD);
  }

  /**
   * Returns the other mappers the framework should consult for layout ids this class does not
   * register. Here that is the single mapper from the data binding base adapters library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the one mapper added, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base adapters mapper is created on every call, so callers receive a fresh list and a
    // fresh instance each time.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. It maps the layout id to a local id, reads the
   * root view's tag once, and hands both to the block method that holds the local id's case. An
   * unknown layout id yields null. A known layout with an untagged root throws RuntimeException. A
   * tag that does not match the layout's marker makes the block method throw
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // get returns 0 for a layout id with no put in the table, so an unregistered layout skips the
    // whole branch and ends in the null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is expected to be the layout's marker string, such as "layout/view_load_0". It is
      // read once here and passed down, so the comparison in the block method uses exactly this
      // value.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root has no tag throws here rather than returning null. The
        // failure therefore shows up at this call instead of looking like an unregistered layout.
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids are handled in blocks of 50, one binder method per block.
      int blockIndex = (localizedLayoutId - 1) / 50;
      // Worked values: local id 1 gives (1 - 1) / 50 = 0, 50 gives 49 / 50 = 0, 51 gives 50 / 50 =
      // 1, 147 gives 146 / 50 = 2, and 270 gives 269 / 50 = 5. Subtracting one keeps every
      // multiple of fifty at the top of its own block. Since local ids are at least 1 here,
      // blockIndex is never negative.
      switch(blockIndex) {
        case 0:
          // The block methods receive the tag already proven non-null, along with the unchanged
          // bindingComponent and view.
          return getDataBinder1To50(bindingComponent, view, localizedLayoutId, tag);
        case 1:
          return getDataBinder51To100(bindingComponent, view, localizedLayoutId, tag);
        case 2:
          // Block 2 serves 101 to 150, which includes the last five live detail layouts and the
          // player view at 143.
          return getDataBinder101To150(bindingComponent, view, localizedLayoutId, tag);
        case 3:
          return getDataBinder151To200(bindingComponent, view, localizedLayoutId, tag);
        case 4:
          return getDataBinder201To250(bindingComponent, view, localizedLayoutId, tag);
        case 5:
          // Block 5 covers 251 to 300 by arithmetic, but only 251 to 270 have cases. An id from
          // 271 to 300 would reach it and get null from its switch.
          return getDataBinder251To300(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached for layouts absent from the table, and for any block index without a case above, for
    // example 6 for a local id over 300.
    return null;
  }

  /**
   * Variant taking several root views. Every path through it ends in null or an exception, so it
   * never constructs a binding for any registered layout. The lookup and tag check only make a
   * registered layout with an untagged first view throw instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returns before the lookup when there are no views, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 means the layout is not registered, and the tag
    // check is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The tags of any further views in the array are not
      // examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same message and exception type as the single-view method, so both variants fail alike
        // on an untagged root.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for registered and unregistered layouts alike once the tag check passes.
    return null;
  }

  /**
   * Maps a root tag back to its layout id, or 0 when the tag is not a marker for a registered
   * layout. The tag is parsed as "layout/" + name + "_0", and the name is then looked up as a
   * public field of R.layout by reflection. No result is cached, so each call repeats the
   * reflective lookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A root tag reads "layout/<name>_0"; the layout's resource id is found in R under that name.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      // Rejects null and any other shape, for example "layout/view_load_1" or a tag without the
      // "layout/" prefix, both returning 0. The 7-character prefix ends in "/" and the suffix
      // starts with "_", so they cannot overlap. Any tag passing this check is therefore at least
      // 9 characters long, which keeps the substring bounds below valid.
      return 0;
    }
    try {
      // Worked example: "layout/view_load_0" has length 18, so substring(7, 16) yields
      // "view_load". That is the field name read from R.layout; getInt(null) fits because the
      // field is static. For "layout/stepper_item_2_0" only the final "_0" is cut, leaving
      // "stepper_item_2".
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A name can exist as a field of R.layout without having a put in the table. Such an id is
      // answered with 0, so callers only ever get an id that getDataBinder can resolve.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException (the name is not a field of R.layout) and IllegalAccessException both
      // extend ReflectiveOperationException. Both end in 0, the same answer as a malformed tag.
      return 0;
    }
  }

  /**
   * Finds a field name for an int value by scanning every public field of BR and reading each
   * one's value. The scan is linear and uncached, so its cost grows with the number of fields. No
   * match gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // getFields returns fields in no specified order. If two fields held the same value, which
    // name comes back would not be fixed from one run to another.
    for (java.lang.reflect.Field field : br.com.velrerix.vndvivendonovodeus.BR.class.getFields()) {
      try {
        // getInt(null) reads the field as a static value. The first field whose value equals
        // localId decides the result.
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An inaccessible field ends the whole search with null, even if a later field would have
        // matched.
        return null;
      }
    }
    // Reached when no public field of BR holds localId, for example an id from another module's BR
    // class.
    return null;
  }

  /**
   * Builds bindings for local ids 1 to 50. Each case accepts only the exact marker tag of its own
   * layout. On a match it constructs the binding over the given view; on any other tag it throws
   * IllegalArgumentException naming the layout and the tag received. Called directly with a null
   * tag, the literal-first equals returns false, so the result is IllegalArgumentException rather
   * than NullPointerException.
   */
  public final ViewDataBinding getDataBinder1To50(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Each case sits in its own braces and ends in a return or a throw, so no case can fall
      // through into the next.
      case  LAYOUT_ACTIVITYBANKACCOUNT: {
        // The literal is on the left of equals, so a tag that is not a String compares false and
        // reaches the throw. That holds even when the tag's toString prints the same text.
        if ("layout/activity_bank_account_0".equals(tag)) {
          // The binding is built over the same view whose tag was just checked. bindingComponent
          // is passed through unchanged and never read by this mapper.
          return new ActivityBankAccountBinding(bindingComponent, view);
        }
        // String concatenation prints the tag through String.valueOf, so the message shows
        // whatever the tag object's toString returns, while the layout name is written literally.
        throw new IllegalArgumentException("The tag for activity_bank_account is invalid. Received: " + tag);
      }
      // Its binding class is imported from br.com.velrerix.databinding, one of the few here not
      // taken from app.databinding. Moving either the class or this case means keeping that import
      // in step.
      case  LAYOUT_ACTIVITYDELETEACCOUNT: {
        if ("layout/activity_delete_account_0".equals(tag)) {
          return new ActivityDeleteAccountBinding(bindingComponent, view);
        }
        // Example of reaching this throw: a caller passes the id of activity_delete_account with a
        // view inflated from activity_login. The table picks this case by the id, the view's tag
        // still reads "layout/activity_login_0", and that text appears after "Received:".
        throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPENDINGPAYMENT: {
        if ("layout/activity_pending_payment_0".equals(tag)) {
          return new ActivityPendingPaymentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_pending_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILECHAT: {
        if ("layout/activity_profile_chat_0".equals(tag)) {
          return new ActivityProfileChatBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILEMENU: {
        if ("layout/activity_profile_menu_0".equals(tag)) {
          // Builds ProfileMenuBinding for activity_profile_menu. Code looking for an
          // activity-prefixed binding class for this layout will not find one.
          return new ProfileMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTERMSOFUSE: {
        if ("layout/activity_terms_of_use_0".equals(tag)) {
          return new ActivityTermsOfUseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_terms_of_use is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYOUTUBE: {
        if ("layout/activity_youtube_0".equals(tag)) {
          return new ActivityYoutubeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_youtube is invalid. Received: " + tag);
      }
      // base_layout and base_layout_no_toolbar are matched by whole-string equality, never by
      // prefix. A root tagged "layout/base_layout_0" cannot pass the check of the no-toolbar case,
      // and the reverse holds too.
      case  LAYOUT_BASELAYOUT: {
        if ("layout/base_layout_0".equals(tag)) {
          return new BaseLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for base_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BASELAYOUTNOTOOLBAR: {
        if ("layout/base_layout_no_toolbar_0".equals(tag)) {
          // Chosen only when the table maps base_layout_no_toolbar to 10 and the tag names that
          // same layout. A root whose tag names base_layout lands in the throw below.
          return new BaseLayoutNoToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for base_layout_no_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_BIBLEFRAGMENT: {
        if ("layout/bible_fragment_0".equals(tag)) {
          return new BibleFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bible_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGEEMAILFRAGMENT: {
        if ("layout/change_email_fragment_0".equals(tag)) {
          return new ChangeEmailFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for change_email_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGEEMAILTOKENFRAGMENT: {
        if ("layout/change_email_token_fragment_0".equals(tag)) {
          return new ChangeEmailTokenFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for change_email_token_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHOOSETERTIARYGROUPACTIVITY: {
        if ("layout/choose_tertiary_group_activity_0".equals(tag)) {
          return new ChooseTertiaryGroupActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for choose_tertiary_group_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CHOOSETERTIARYGROUPITEM: {
        if ("layout/choose_tertiary_group_item_0".equals(tag)) {
          return new ChooseTertiaryGroupItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for choose_tertiary_group_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIRMPASSWORDFRAGMENT: {
        if ("layout/confirm_password_fragment_0".equals(tag)) {
          return new ConfirmPasswordFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for confirm_password_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIRMPROFILEACTIONDIALOG: {
        if ("layout/confirm_profile_action_dialog_0".equals(tag)) {
          return new ConfirmProfileActionDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for confirm_profile_action_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMPROGRESSBAR: {
        if ("layout/custom_progress_bar_0".equals(tag)) {
          return new CustomProgressBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for custom_progress_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDCELLACTIVITY: {
        if ("layout/dashboard_cell_activity_0".equals(tag)) {
          return new DashboardCellActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_cell_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDCELLITEM: {
        if ("layout/dashboard_cell_item_0".equals(tag)) {
          return new DashboardCellItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_cell_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DELETEACCOUNTDIALOGFRAGMENT: {
        if ("layout/delete_account_dialog_fragment_0".equals(tag)) {
          return new DeleteAccountDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for delete_account_dialog_fragment is invalid. Received: " + tag);
      }
      // Both delete_account_dialog_fragment and delete_account_dialog_fragment_success have their
      // own case. Each accepts only its own full marker, so a success root is never bound as the
      // plain dialog.
      case  LAYOUT_DELETEACCOUNTDIALOGFRAGMENTSUCCESS: {
        if ("layout/delete_account_dialog_fragment_success_0".equals(tag)) {
          return new DeleteAccountDialogFragmentSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for delete_account_dialog_fragment_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DELETEACCOUNTRVITEM: {
        if ("layout/delete_account_rv_item_0".equals(tag)) {
          return new DeleteAccountRvItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for delete_account_rv_item is invalid. Received: " + tag);
      }
      // The with_input variant has a separate id, marker and binding class from
      // delete_account_rv_item. A root inflated from one and passed with the other's id throws
      // here or in the case above.
      case  LAYOUT_DELETEACCOUNTRVITEMWITHINPUT: {
        if ("layout/delete_account_rv_item_with_input_0".equals(tag)) {
          return new DeleteAccountRvItemWithInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for delete_account_rv_item_with_input is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHANGEEMAILSUCCESS: {
        if ("layout/dialog_change_email_success_0".equals(tag)) {
          return new DialogChangeEmailSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_email_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DONATIONCREDITCARDHEADERITEM: {
        if ("layout/donation_credit_card_header_item_0".equals(tag)) {
          return new DonationCreditCardHeaderItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for donation_credit_card_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DONATIONCREDITCARDITEM: {
        if ("layout/donation_credit_card_item_0".equals(tag)) {
          return new DonationCreditCardItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for donation_credit_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADCATEGORIESERROR: {
        if ("layout/download_categories_error_0".equals(tag)) {
          return new DownloadCategoriesErrorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for download_categories_error is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADCATEGORIESLOADING: {
        if ("layout/download_categories_loading_0".equals(tag)) {
          return new DownloadCategoriesLoadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for download_categories_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADDETAILACTIVITY: {
        if ("layout/download_detail_activity_0".equals(tag)) {
          return new DownloadDetailActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for download_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADFOLDERCONTENTACTIVITY: {
        if ("layout/download_folder_content_activity_0".equals(tag)) {
          return new DownloadFolderContentActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for download_folder_content_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADFOLDERCONTENTFRAGMENT: {
        if ("layout/download_folder_content_fragment_0".equals(tag)) {
          return new DownloadFolderContentFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for download_folder_content_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADFOLDERITEM: {
        if ("layout/download_folder_item_0".equals(tag)) {
          return new DownloadFolderItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for download_folder_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADFOLDERLISTFRAGMENT: {
        if ("layout/download_folder_list_fragment_0".equals(tag)) {
          return new DownloadFolderListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for download_folder_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADHOMEACTIVITY: {
        if ("layout/download_home_activity_0".equals(tag)) {
          return new DownloadHomeActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for download_home_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADHOMEFRAGMENT: {
        if ("layout/download_home_fragment_0".equals(tag)) {
          return new DownloadHomeFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for download_home_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADLISTFRAGMENT: {
        if ("layout/download_list_fragment_0".equals(tag)) {
          return new DownloadListFragmentBinding(bindingComponent, view);
        }
        // The marker must match character for character. "layout/download_list_fragment_0" is
        // accepted by this case only, even though download_list_item and
        // download_list_item_resumed share the download_list prefix.
        throw new IllegalArgumentException("The tag for download_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADLISTITEM: {
        if ("layout/download_list_item_0".equals(tag)) {
          return new DownloadListItemBinding(bindingComponent, view);
        }
        // A tag such as "layout/download_list_item_1" differs from the marker and lands here.
        // getLayoutId would reject that tag too, with 0, because it does not end in "_0".
        throw new IllegalArgumentException("The tag for download_list_item is invalid. Received: " + tag);
      }
      // The resumed variant is a separate layout id with its own binding class. The plain
      // download_list_item marker does not satisfy it.
      case  LAYOUT_DOWNLOADLISTITEMRESUMED: {
        if ("layout/download_list_item_resumed_0".equals(tag)) {
          return new DownloadListItemResumedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for download_list_item_resumed is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADRATINGITEM: {
        if ("layout/download_rating_item_0".equals(tag)) {
          return new DownloadRatingItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for download_rating_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADSEARCHFRAGMENT: {
        if ("layout/download_search_fragment_0".equals(tag)) {
          return new DownloadSearchFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for download_search_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADVIEWEMPTY: {
        if ("layout/download_view_empty_0".equals(tag)) {
          return new DownloadViewEmptyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for download_view_empty is invalid. Received: " + tag);
      }
      // The empty-search view is matched separately from download_view_empty, since equals
      // compares the whole tag and never a leading part.
      case  LAYOUT_DOWNLOADVIEWEMPTYSEARCH: {
        if ("layout/download_view_empty_search_0".equals(tag)) {
          return new DownloadViewEmptySearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for download_view_empty_search is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADVIEWERROR: {
        if ("layout/download_view_error_0".equals(tag)) {
          return new DownloadViewErrorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for download_view_error is invalid. Received: " + tag);
      }
      // First event case. Its binding class is imported from br.com.velrerix.databinding, unlike
      // the neighbouring event bindings, which come from app.databinding.
      case  LAYOUT_EVENTCALENDARACTIVITY: {
        if ("layout/event_calendar_activity_0".equals(tag)) {
          return new EventCalendarActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_calendar_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTCALENDARFRAGMENT: {
        if ("layout/event_calendar_fragment_0".equals(tag)) {
          return new EventCalendarFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_calendar_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTCALENDARITEM: {
        if ("layout/event_calendar_item_0".equals(tag)) {
          return new EventCalendarItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_calendar_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTCALENDARMONTHITEM: {
        if ("layout/event_calendar_month_item_0".equals(tag)) {
          return new EventCalendarMonthItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_calendar_month_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTCALENDARVIEWEMPTYLIST: {
        if ("layout/event_calendar_view_empty_list_0".equals(tag)) {
          return new EventCalendarViewEmptyListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_calendar_view_empty_list is invalid. Received: " + tag);
      }
      // Local id 50, the highest this method can be reached with through getDataBinder.
      case  LAYOUT_EVENTCONTACTFRAGMENT: {
        if ("layout/event_contact_fragment_0".equals(tag)) {
          return new EventContactFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_contact_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only when a local id outside 1 to 50 is passed in directly. Through getDataBinder
    // every id routed here matches one of the cases above.
    return null;
  }

  /**
   * Builds bindings for local ids 51 to 100, almost all of them event layouts. It follows the same
   * tag rule and exception as getDataBinder1To50. Event cases below 51 live in that method, and
   * those above 100 in getDataBinder101To150.
   */
  public final ViewDataBinding getDataBinder51To100(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 51, the first value for which (id - 1) / 50 equals 1.
      case  LAYOUT_EVENTDETAILACTIVITY: {
        if ("layout/event_detail_activity_0".equals(tag)) {
          return new EventDetailActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTDETAILFRAGMENT: {
        if ("layout/event_detail_fragment_0".equals(tag)) {
          return new EventDetailFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTDETAILTIMESCHEDULEACTIONITEM: {
        if ("layout/event_detail_time_schedule_action_item_0".equals(tag)) {
          return new EventDetailTimeScheduleActionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_detail_time_schedule_action_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTHIGHLIGHTEDFRAGMENT: {
        if ("layout/event_highlighted_fragment_0".equals(tag)) {
          return new EventHighlightedFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_highlighted_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTHIGHLIGHTEDITEM: {
        if ("layout/event_highlighted_item_0".equals(tag)) {
          return new EventHighlightedItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_highlighted_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTHOMEACTIVITY: {
        if ("layout/event_home_activity_0".equals(tag)) {
          return new EventHomeActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_home_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTHOMEFRAGMENT: {
        if ("layout/event_home_fragment_0".equals(tag)) {
          return new EventHomeFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_home_fragment is invalid. Received: " + tag);
      }
      // The toolbar layout has its own id and marker, separate from event_home_fragment. A root
      // tagged for the fragment cannot be bound as the toolbar.
      case  LAYOUT_EVENTHOMEFRAGMENTTOOLBAR: {
        if ("layout/event_home_fragment_toolbar_0".equals(tag)) {
          return new EventHomeFragmentToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_home_fragment_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTLISTACTIVITY: {
        if ("layout/event_list_activity_0".equals(tag)) {
          return new EventListActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTLISTFILTERACTIVITY: {
        if ("layout/event_list_filter_activity_0".equals(tag)) {
          return new EventListFilterActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_list_filter_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTLISTFILTERCATEGORYITEM: {
        if ("layout/event_list_filter_category_item_0".equals(tag)) {
          return new EventListFilterCategoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_list_filter_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTLISTFILTERITEM: {
        if ("layout/event_list_filter_item_0".equals(tag)) {
          return new EventListFilterItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_list_filter_item is invalid. Received: " + tag);
      }
      // The one-selectable and selectable filter items are different layouts with different
      // bindings. The word "one" in the marker is what tells them apart here.
      case  LAYOUT_EVENTLISTFILTERONESELECTABLEITEM: {
        if ("layout/event_list_filter_one_selectable_item_0".equals(tag)) {
          return new EventListFilterOneSelectableItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_list_filter_one_selectable_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTLISTFILTERSELECTABLEITEM: {
        if ("layout/event_list_filter_selectable_item_0".equals(tag)) {
          return new EventListFilterSelectableItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_list_filter_selectable_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTLISTFILTERTOOLBAR: {
        if ("layout/event_list_filter_toolbar_0".equals(tag)) {
          return new EventListFilterToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_list_filter_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTLISTFRAGMENT: {
        if ("layout/event_list_fragment_0".equals(tag)) {
          return new EventListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTREGULARITEM: {
        if ("layout/event_regular_item_0".equals(tag)) {
          return new EventRegularItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_regular_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTSPEAKERINFOFRAGMENT: {
        if ("layout/event_speaker_info_fragment_0".equals(tag)) {
          return new EventSpeakerInfoFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_speaker_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTSPEAKERITEM: {
        if ("layout/event_speaker_item_0".equals(tag)) {
          return new EventSpeakerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_speaker_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTSPEAKERSFRAGMENT: {
        if ("layout/event_speakers_fragment_0".equals(tag)) {
          return new EventSpeakersFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_speakers_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTICKETBUYERINFOVIEWERROR: {
        if ("layout/event_ticket_buyer_info_view_error_0".equals(tag)) {
          return new EventTicketBuyerInfoViewErrorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_buyer_info_view_error is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTICKETDETAILBUYERINFOITEM: {
        if ("layout/event_ticket_detail_buyer_info_item_0".equals(tag)) {
          return new EventTicketDetailBuyerInfoItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_detail_buyer_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTICKETDETAILFRAGMENT: {
        if ("layout/event_ticket_detail_fragment_0".equals(tag)) {
          return new EventTicketDetailFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTICKETDETAILITEM: {
        if ("layout/event_ticket_detail_item_0".equals(tag)) {
          return new EventTicketDetailItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTICKETDETAILQRCODEITEM: {
        if ("layout/event_ticket_detail_qr_code_item_0".equals(tag)) {
          return new EventTicketDetailQrCodeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_detail_qr_code_item is invalid. Received: " + tag);
      }
      // The solo QR code item is matched on its full marker. The shorter
      // event_ticket_detail_qr_code_item marker never satisfies it, nor does the longer marker
      // satisfy the shorter case.
      case  LAYOUT_EVENTTICKETDETAILQRCODESOLOITEM: {
        if ("layout/event_ticket_detail_qr_code_solo_item_0".equals(tag)) {
          return new EventTicketDetailQrCodeSoloItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_detail_qr_code_solo_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTICKETDETAILTRANSACTIONITEM: {
        if ("layout/event_ticket_detail_transaction_item_0".equals(tag)) {
          return new EventTicketDetailTransactionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_detail_transaction_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTICKETDETAILVIEWPAGER: {
        if ("layout/event_ticket_detail_view_pager_0".equals(tag)) {
          return new EventTicketDetailViewPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_detail_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTICKETPURCHASEACTIVITY: {
        if ("layout/event_ticket_purchase_activity_0".equals(tag)) {
          return new EventTicketPurchaseActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_purchase_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTICKETPURCHASEBILLETITEM: {
        if ("layout/event_ticket_purchase_billet_item_0".equals(tag)) {
          return new EventTicketPurchaseBilletItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_purchase_billet_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTICKETPURCHASEINFOFIELDSCHOICESVIEW: {
        if ("layout/event_ticket_purchase_info_fields_choices_view_0".equals(tag)) {
          return new EventTicketPurchaseInfoFieldsChoicesViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_purchase_info_fields_choices_view is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTICKETPURCHASEINFOFIELDSCUSTOMVIEW: {
        if ("layout/event_ticket_purchase_info_fields_custom_view_0".equals(tag)) {
          return new EventTicketPurchaseInfoFieldsCustomViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_purchase_info_fields_custom_view is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTICKETPURCHASEINFOFIELDSEDITTEXT: {
        if ("layout/event_ticket_purchase_info_fields_edit_text_0".equals(tag)) {
          return new EventTicketPurchaseInfoFieldsEditTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_purchase_info_fields_edit_text is invalid. Received: " + tag);
      }
      // Four info-field editors share the event_ticket_purchase_info_fields_edit_text stem and
      // differ only in suffix. Each accepts just its own marker, so the plain edit_text case above
      // rejects this layout's tag.
      case  LAYOUT_EVENTTICKETPURCHASEINFOFIELDSEDITTEXTINTERNATIONALPHONE: {
        if ("layout/event_ticket_purchase_info_fields_edit_text_international_phone_0".equals(tag)) {
          // This binding class is imported from the databinding package, a third source besides
          // app.databinding and br.com.velrerix.databinding.
          return new EventTicketPurchaseInfoFieldsEditTextInternationalPhoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_purchase_info_fields_edit_text_international_phone is invalid. Received: " + tag);
      }
      // The date dialog variant is keyed by its own id and marker. A root inflated from the plain
      // edit text layout but passed with this id throws below.
      case  LAYOUT_EVENTTICKETPURCHASEINFOFIELDSEDITTEXTWITHDATEDIALOG: {
        if ("layout/event_ticket_purchase_info_fields_edit_text_with_date_dialog_0".equals(tag)) {
          return new EventTicketPurchaseInfoFieldsEditTextWithDateDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_purchase_info_fields_edit_text_with_date_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTICKETPURCHASEINFOFIELDSUPLOADVIEW: {
        if ("layout/event_ticket_purchase_info_fields_upload_view_0".equals(tag)) {
          return new EventTicketPurchaseInfoFieldsUploadViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_purchase_info_fields_upload_view is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTICKETPURCHASEPAYMENTFRAGMENT: {
        if ("layout/event_ticket_purchase_payment_fragment_0".equals(tag)) {
          return new EventTicketPurchasePaymentFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_purchase_payment_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTICKETPURCHASEPIXITEM: {
        if ("layout/event_ticket_purchase_pix_item_0".equals(tag)) {
          return new EventTicketPurchasePixItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_purchase_pix_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTICKETPURCHASESELECTTICKETSFRAGMENT: {
        if ("layout/event_ticket_purchase_select_tickets_fragment_0".equals(tag)) {
          return new EventTicketPurchaseSelectTicketsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_purchase_select_tickets_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTICKETPURCHASETICKETINFOFRAGMENT: {
        if ("layout/event_ticket_purchase_ticket_info_fragment_0".equals(tag)) {
          return new EventTicketPurchaseTicketInfoFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_purchase_ticket_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTICKETPURCHASETICKETPAYMENTITEM: {
        if ("layout/event_ticket_purchase_ticket_payment_item_0".equals(tag)) {
          return new EventTicketPurchaseTicketPaymentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_purchase_ticket_payment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTICKETTYPEINFOITEM: {
        if ("layout/event_ticket_type_info_item_0".equals(tag)) {
          return new EventTicketTypeInfoItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_type_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTICKETTYPEITEM: {
        if ("layout/event_ticket_type_item_0".equals(tag)) {
          return new EventTicketTypeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_ticket_type_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTIMESCHEDULEACTIONITEM: {
        if ("layout/event_time_schedule_action_item_0".equals(tag)) {
          return new EventTimeScheduleActionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_time_schedule_action_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTIMESCHEDULEDAYITEM: {
        if ("layout/event_time_schedule_day_item_0".equals(tag)) {
          return new EventTimeScheduleDayItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_time_schedule_day_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTIMESCHEDULEFRAGMENT: {
        if ("layout/event_time_schedule_fragment_0".equals(tag)) {
          return new EventTimeScheduleFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_time_schedule_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTIMESCHEDULEINFOFRAGMENT: {
        if ("layout/event_time_schedule_info_fragment_0".equals(tag)) {
          return new EventTimeScheduleInfoFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_time_schedule_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTRANSACTIONITEM: {
        if ("layout/event_transaction_item_0".equals(tag)) {
          return new EventTransactionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_transaction_item is invalid. Received: " + tag);
      }
      // Its binding class comes from br.com.velrerix.databinding, while the item bindings on
      // either side come from app.databinding.
      case  LAYOUT_EVENTTRANSACTIONLISTACTIVITY: {
        if ("layout/event_transaction_list_activity_0".equals(tag)) {
          return new EventTransactionListActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_transaction_list_activity is invalid. Received: " + tag);
      }
      // Local id 100, the final case here. Through getDataBinder it arrives because (100 - 1) / 50
      // = 1.
      case  LAYOUT_EVENTTRANSACTIONTICKETITEM: {
        if ("layout/event_transaction_ticket_item_0".equals(tag)) {
          return new EventTransactionTicketItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_transaction_ticket_item is invalid. Received: " + tag);
      }
    }
    // Reached only when this method is called directly with a local id outside 51 to 100, for
    // example 42, whose case lives in getDataBinder1To50.
    return null;
  }

  /**
   * Builds bindings for local ids 101 to 150: the last event views, feeling dialogs, several
   * fragments, home and home pro layouts, the player view and the first five live detail layouts.
   * It applies the same tag check and the same exception as the other block methods.
   */
  public final ViewDataBinding getDataBinder101To150(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 101, where (id - 1) / 50 first becomes 2.
      case  LAYOUT_EVENTVIEWEMPTY: {
        if ("layout/event_view_empty_0".equals(tag)) {
          return new EventViewEmptyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_view_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTVIEWEMPTYSIMPLE: {
        if ("layout/event_view_empty_simple_0".equals(tag)) {
          return new EventViewEmptySimpleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_view_empty_simple is invalid. Received: " + tag);
      }
      // event_view_error and event_view_error_simple are separate cases. Equality on the full tag
      // keeps the plain error root out of the simple case, and the other way round.
      case  LAYOUT_EVENTVIEWERROR: {
        if ("layout/event_view_error_0".equals(tag)) {
          return new EventViewErrorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_view_error is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTVIEWERRORSIMPLE: {
        if ("layout/event_view_error_simple_0".equals(tag)) {
          return new EventViewErrorSimpleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_view_error_simple is invalid. Received: " + tag);
      }
      case  LAYOUT_FEELINGCONTENTDIALOG: {
        if ("layout/feeling_content_dialog_0".equals(tag)) {
          return new FeelingContentDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feeling_content_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FEELINGGOODDIALOG: {
        if ("layout/feeling_good_dialog_0".equals(tag)) {
          return new FeelingGoodDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feeling_good_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FEELINGITEM: {
        if ("layout/feeling_item_0".equals(tag)) {
          return new FeelingItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feeling_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FEELINGMAINDIALOG: {
        if ("layout/feeling_main_dialog_0".equals(tag)) {
          return new FeelingMainDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feeling_main_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FEELINGPRAYDIALOG: {
        if ("layout/feeling_pray_dialog_0".equals(tag)) {
          return new FeelingPrayDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feeling_pray_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FEELINGSUCCESSDIALOG: {
        if ("layout/feeling_success_dialog_0".equals(tag)) {
          return new FeelingSuccessDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feeling_success_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FEELINGTESTIMONYDIALOG: {
        if ("layout/feeling_testimony_dialog_0".equals(tag)) {
          return new FeelingTestimonyDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feeling_testimony_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIRMPROFILE: {
        if ("layout/fragment_confirm_profile_0".equals(tag)) {
          return new FragmentConfirmProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACT: {
        if ("layout/fragment_contact_0".equals(tag)) {
          return new FragmentContactBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDONATIONINFO: {
        if ("layout/fragment_donation_info_0".equals(tag)) {
          return new FragmentDonationInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_donation_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDONATIONPAYMENTOPTIONS: {
        if ("layout/fragment_donation_payment_options_0".equals(tag)) {
          return new FragmentDonationPaymentOptionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_donation_payment_options is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDONATIONVALUE: {
        if ("layout/fragment_donation_value_0".equals(tag)) {
          return new FragmentDonationValueBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_donation_value is invalid. Received: " + tag);
      }
      // fragment_donations (117) is a different layout from fragment_donation_info,
      // fragment_donation_payment_options and fragment_donation_value. The trailing "s" in its
      // marker is the only text difference from their common stem.
      case  LAYOUT_FRAGMENTDONATIONS: {
        if ("layout/fragment_donations_0".equals(tag)) {
          return new FragmentDonationsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_donations is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOWNLOADLIMIT: {
        if ("layout/fragment_download_limit_0".equals(tag)) {
          return new FragmentDownloadLimitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_download_limit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOWNLOADLIST: {
        if ("layout/fragment_download_list_0".equals(tag)) {
          return new FragmentDownloadListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_download_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEPRAYERREQUEST: {
        if ("layout/fragment_home_prayer_request_0".equals(tag)) {
          return new FragmentHomePrayerRequestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_prayer_request is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEPRODONATIONS: {
        if ("layout/fragment_home_pro_donations_0".equals(tag)) {
          return new FragmentHomeProDonationsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_pro_donations is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWS: {
        if ("layout/fragment_news_0".equals(tag)) {
          return new FragmentNewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILECONFIGURATION: {
        if ("layout/fragment_profile_configuration_0".equals(tag)) {
          return new FragmentProfileConfigurationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_configuration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEMAILANDPASSWORD: {
        if ("layout/fragment_profile_email_and_password_0".equals(tag)) {
          return new FragmentProfileEmailAndPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_email_and_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMSOFUSE: {
        if ("layout/fragment_terms_of_use_0".equals(tag)) {
          return new FragmentTermsOfUseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_of_use is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEACTIVITY: {
        if ("layout/home_activity_0".equals(tag)) {
          return new HomeActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECONTENT: {
        if ("layout/home_content_0".equals(tag)) {
          return new HomeContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_content is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEMAINFRAGMENT: {
        if ("layout/home_main_fragment_0".equals(tag)) {
          return new HomeMainFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_main_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEMENUGRIDLARGEITEM: {
        if ("layout/home_menu_grid_large_item_0".equals(tag)) {
          return new HomeMenuGridLargeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_menu_grid_large_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEMENUGRIDSMALLITEM: {
        if ("layout/home_menu_grid_small_item_0".equals(tag)) {
          return new HomeMenuGridSmallItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_menu_grid_small_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEMENULINEARITEM: {
        if ("layout/home_menu_linear_item_0".equals(tag)) {
          return new HomeMenuLinearItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_menu_linear_item is invalid. Received: " + tag);
      }
      // Its binding class is imported from br.com.velrerix.databinding, unlike the home pro
      // fragment and item bindings around it.
      case  LAYOUT_HOMEPROACTIVITY: {
        if ("layout/home_pro_activity_0".equals(tag)) {
          return new HomeProActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_pro_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEPROCONTACTFRAGMENT: {
        if ("layout/home_pro_contact_fragment_0".equals(tag)) {
          return new HomeProContactFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_pro_contact_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEPRODOWNLOADSFRAGMENT: {
        if ("layout/home_pro_downloads_fragment_0".equals(tag)) {
          return new HomeProDownloadsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_pro_downloads_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEPROFRAGMENT: {
        if ("layout/home_pro_fragment_0".equals(tag)) {
          return new HomeProFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_pro_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEPROGRIDNEWSITEM: {
        if ("layout/home_pro_grid_news_item_0".equals(tag)) {
          return new HomeProGridNewsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_pro_grid_news_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEPROHORIZONTALNEWSITEM: {
        if ("layout/home_pro_horizontal_news_item_0".equals(tag)) {
          return new HomeProHorizontalNewsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_pro_horizontal_news_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEPROHORIZONTALNEWSSEEMOREITEM: {
        if ("layout/home_pro_horizontal_news_see_more_item_0".equals(tag)) {
          return new HomeProHorizontalNewsSeeMoreItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_pro_horizontal_news_see_more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEPROLIVEFRAGMENT: {
        if ("layout/home_pro_live_fragment_0".equals(tag)) {
          return new HomeProLiveFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_pro_live_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEPRONEWSFRAGMENT: {
        if ("layout/home_pro_news_fragment_0".equals(tag)) {
          return new HomeProNewsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_pro_news_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEPRORADIOFRAGMENT: {
        if ("layout/home_pro_radio_fragment_0".equals(tag)) {
          return new HomeProRadioFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_pro_radio_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGEPICKERDIALOGFRAGMENT: {
        if ("layout/image_picker_dialog_fragment_0".equals(tag)) {
          return new ImagePickerDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for image_picker_dialog_fragment is invalid. Received: " + tag);
      }
      // The constant name and the layout name disagree, but the tag check and the error message
      // both use velrerix_player_view, the layout's real name.
      case  LAYOUT_INCHURCHPLAYERVIEW: {
        if ("layout/velrerix_player_view_0".equals(tag)) {
          // VelrerixPlayerViewBinding is built for local id 143 once the marker matches.
          return new VelrerixPlayerViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for velrerix_player_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBANKACCOUNT: {
        if ("layout/item_bank_account_0".equals(tag)) {
          return new ItemBankAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bank_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTERMSOFUSER: {
        if ("layout/item_terms_of_user_0".equals(tag)) {
          return new ItemTermsOfUserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_terms_of_user is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEDETAILACCEPTJESUSFRAGMENT: {
        if ("layout/live_detail_accept_jesus_fragment_0".equals(tag)) {
          return new LiveDetailAcceptJesusFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_detail_accept_jesus_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEDETAILACTIVITY: {
        if ("layout/live_detail_activity_0".equals(tag)) {
          // Another binding from br.com.velrerix.databinding; the other live detail bindings are
          // imported from app.databinding.
          return new LiveDetailActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEDETAILASKFORPRAYERFRAGMENT: {
        if ("layout/live_detail_ask_for_prayer_fragment_0".equals(tag)) {
          return new LiveDetailAskForPrayerFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_detail_ask_for_prayer_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEDETAILDONATIONFRAGMENT: {
        if ("layout/live_detail_donation_fragment_0".equals(tag)) {
          // Builds LiveDetailDonationBinding for live_detail_donation_fragment. The class name
          // lacks the Fragment word the layout name has.
          return new LiveDetailDonationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_detail_donation_fragment is invalid. Received: " + tag);
      }
      // Local id 150 closes this method. The next live detail layout, 151, is cased in
      // getDataBinder151To200.
      case  LAYOUT_LIVEDETAILDONATIONTYPEITEM: {
        if ("layout/live_detail_donation_type_item_0".equals(tag)) {
          return new LiveDetailDonationTypeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_detail_donation_type_item is invalid. Received: " + tag);
      }
    }
    // Reached only on a direct call with an id outside 101 to 150, for example 151, whose case
    // lives in getDataBinder151To200.
    return null;
  }

  /**
   * Builds bindings for local ids 151 to 200: the remaining live layouts, material cell and news
   * layouts, the paymentnew screens, every preach layout and the first profile chat item. Several
   * cases here construct classes whose names do not echo their layout name, so search by layout
   * name when tracing them.
   */
  public final ViewDataBinding getDataBinder151To200(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 151, the first live detail layout beyond the 150 boundary.
      case  LAYOUT_LIVEDETAILHOMEFRAGMENT: {
        if ("layout/live_detail_home_fragment_0".equals(tag)) {
          return new LiveDetailHomeFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_detail_home_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEDETAILREACTIONITEM: {
        if ("layout/live_detail_reaction_item_0".equals(tag)) {
          return new LiveDetailReactionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_detail_reaction_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEDETAILVIDEOCONTROLS: {
        if ("layout/live_detail_video_controls_0".equals(tag)) {
          return new LiveDetailVideoControlsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_detail_video_controls is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEHOMECHANNELITEM: {
        if ("layout/live_home_channel_item_0".equals(tag)) {
          return new LiveHomeChannelItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_home_channel_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEHOMEFRAGMENT: {
        if ("layout/live_home_fragment_0".equals(tag)) {
          return new LiveHomeFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_home_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEHOMETRANSMISSIONITEM: {
        if ("layout/live_home_transmission_item_0".equals(tag)) {
          return new LiveHomeTransmissionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_home_transmission_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADSTATEITEM: {
        if ("layout/load_state_item_0".equals(tag)) {
          return new LoadStateItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for load_state_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MATERIALCELLACTIVITY: {
        if ("layout/material_cell_activity_0".equals(tag)) {
          return new MaterialCellActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for material_cell_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MATERIALCELLDETAILACTIVITY: {
        if ("layout/material_cell_detail_activity_0".equals(tag)) {
          return new MaterialCellDetailActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for material_cell_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MATERIALCELLITEM: {
        if ("layout/material_cell_item_0".equals(tag)) {
          return new MaterialCellItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for material_cell_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSDETAILFRAGMENT: {
        if ("layout/news_detail_fragment_0".equals(tag)) {
          return new NewsDetailFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for news_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSITEM: {
        if ("layout/news_item_0".equals(tag)) {
          // NewsItemBindingImpl is the only class with an Impl suffix constructed in this mapper.
          // A search for NewsItemBinding alone would not match this line exactly.
          return new NewsItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for news_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGESTATEITEM: {
        if ("layout/page_state_item_0".equals(tag)) {
          return new PageStateItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for page_state_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTNEWBILLETSUCCESSFRAGMENT: {
        if ("layout/paymentnew_billet_success_fragment_0".equals(tag)) {
          return new PaymentnewBilletSuccessFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for paymentnew_billet_success_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTNEWCREDITCARDHEADERITEM: {
        if ("layout/paymentnew_credit_card_header_item_0".equals(tag)) {
          return new PaymentnewCreditCardHeaderItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for paymentnew_credit_card_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTNEWCREDITCARDITEM: {
        if ("layout/paymentnew_credit_card_item_0".equals(tag)) {
          return new PaymentnewCreditCardItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for paymentnew_credit_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTNEWCREDITCARDSUCCESSFRAGMENT: {
        if ("layout/paymentnew_credit_card_success_fragment_0".equals(tag)) {
          return new PaymentnewCreditCardSuccessFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for paymentnew_credit_card_success_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTNEWDONATIONOPTIONSFRAGMENT: {
        if ("layout/paymentnew_donation_options_fragment_0".equals(tag)) {
          return new PaymentnewDonationOptionsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for paymentnew_donation_options_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTNEWLOADINGFRAGMENT: {
        if ("layout/paymentnew_loading_fragment_0".equals(tag)) {
          return new PaymentnewLoadingFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for paymentnew_loading_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTNEWPAYMENTCOREFRAGMENT: {
        if ("layout/paymentnew_payment_core_fragment_0".equals(tag)) {
          return new PaymentnewPaymentCoreFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for paymentnew_payment_core_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTNEWPAYMENTDONATIONVALUEFRAGMENT: {
        if ("layout/paymentnew_payment_donation_value_fragment_0".equals(tag)) {
          return new PaymentnewPaymentDonationValueFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for paymentnew_payment_donation_value_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTNEWPAYMENTFRAGMENT: {
        if ("layout/paymentnew_payment_fragment_0".equals(tag)) {
          return new PaymentnewPaymentFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for paymentnew_payment_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTNEWPIXSUCCESSFRAGMENT: {
        if ("layout/paymentnew_pix_success_fragment_0".equals(tag)) {
          // Builds PixPaymentDialogBinding for paymentnew_pix_success_fragment, a layout whose
          // name says fragment while the class name says dialog. The tag is still checked against
          // the layout name.
          return new PixPaymentDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for paymentnew_pix_success_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHDETAILACTIVITY: {
        if ("layout/preach_detail_activity_0".equals(tag)) {
          return new PreachDetailActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHDETAILAUDIOFRAGMENT: {
        if ("layout/preach_detail_audio_fragment_0".equals(tag)) {
          // preach_detail_audio_fragment builds PreachDetailAudioBinding, without the Fragment
          // word.
          return new PreachDetailAudioBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_detail_audio_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHDETAILFRAGMENT: {
        if ("layout/preach_detail_fragment_0".equals(tag)) {
          return new PreachDetailFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHDETAILTEXTFRAGMENT: {
        if ("layout/preach_detail_text_fragment_0".equals(tag)) {
          return new PreachDetailTextFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_detail_text_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHFILTERACTIVITY: {
        if ("layout/preach_filter_activity_0".equals(tag)) {
          return new PreachFilterActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_filter_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHHIGHLIGHTEDHOMEITEM: {
        if ("layout/preach_highlighted_home_item_0".equals(tag)) {
          return new PreachHighlightedHomeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_highlighted_home_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHHOMEACTIVITY: {
        if ("layout/preach_home_activity_0".equals(tag)) {
          return new PreachHomeActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_home_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHHOMEFRAGMENT: {
        if ("layout/preach_home_fragment_0".equals(tag)) {
          return new PreachHomeFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_home_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHLISTALTERNATIVEITEM: {
        if ("layout/preach_list_alternative_item_0".equals(tag)) {
          return new PreachListAlternativeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_list_alternative_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHLISTFRAGMENT: {
        if ("layout/preach_list_fragment_0".equals(tag)) {
          return new PreachListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHLISTITEM: {
        if ("layout/preach_list_item_0".equals(tag)) {
          return new PreachListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHSEARCHACTIVITY: {
        if ("layout/preach_search_activity_0".equals(tag)) {
          return new PreachSearchActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_search_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHSERIESDETAILACTIVITY: {
        if ("layout/preach_series_detail_activity_0".equals(tag)) {
          // preach_series_detail_activity builds PreachSeriesDetailBinding, while
          // preach_series_detail_fragment just below builds PreachSeriesDetailFragmentBinding. The
          // two classes differ only by that suffix.
          return new PreachSeriesDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_series_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHSERIESDETAILFRAGMENT: {
        if ("layout/preach_series_detail_fragment_0".equals(tag)) {
          return new PreachSeriesDetailFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_series_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHSERIESFILTERFRAGMENT: {
        if ("layout/preach_series_filter_fragment_0".equals(tag)) {
          return new PreachSeriesFilterFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_series_filter_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHSERIESFILTERSELECTABLEITEM: {
        if ("layout/preach_series_filter_selectable_item_0".equals(tag)) {
          return new PreachSeriesFilterSelectableItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_series_filter_selectable_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHSERIESHIGHLIGHTEDITEM: {
        if ("layout/preach_series_highlighted_item_0".equals(tag)) {
          return new PreachSeriesHighlightedItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_series_highlighted_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHSERIESHIGHLIGHTEDLISTFRAGMENT: {
        if ("layout/preach_series_highlighted_list_fragment_0".equals(tag)) {
          return new PreachSeriesHighlightedListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_series_highlighted_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHSERIESLISTALTERNATIVEITEM: {
        if ("layout/preach_series_list_alternative_item_0".equals(tag)) {
          return new PreachSeriesListAlternativeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_series_list_alternative_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHSERIESLISTFILTERITEM: {
        if ("layout/preach_series_list_filter_item_0".equals(tag)) {
          return new PreachSeriesListFilterItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_series_list_filter_item is invalid. Received: " + tag);
      }
      // preach_series_list_fragment builds PreachSeriesListFragmentBinding, whereas
      // preach_series_list_item a few cases down builds PreachSeriesListBinding. The shorter class
      // name belongs to the item, not the fragment.
      case  LAYOUT_PREACHSERIESLISTFRAGMENT: {
        if ("layout/preach_series_list_fragment_0".equals(tag)) {
          return new PreachSeriesListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_series_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHSERIESLISTITEM: {
        if ("layout/preach_series_list_item_0".equals(tag)) {
          // PreachSeriesListBinding is constructed for the list item layout, despite carrying no
          // Item word.
          return new PreachSeriesListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_series_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHSERIESSEARCHFRAGMENT: {
        if ("layout/preach_series_search_fragment_0".equals(tag)) {
          return new PreachSeriesSearchFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_series_search_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHVIEWEMPTY: {
        if ("layout/preach_view_empty_0".equals(tag)) {
          return new PreachViewEmptyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_view_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHVIEWERROR: {
        if ("layout/preach_view_error_0".equals(tag)) {
          return new PreachViewErrorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_view_error is invalid. Received: " + tag);
      }
      case  LAYOUT_PREACHVIEWLOAD: {
        if ("layout/preach_view_load_0".equals(tag)) {
          // PreachViewLoadBinding is imported from the databinding package rather than
          // app.databinding, like the other preach view bindings.
          return new PreachViewLoadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preach_view_load is invalid. Received: " + tag);
      }
      // Local id 200, the last case here. Through getDataBinder it arrives because (200 - 1) / 50
      // = 3.
      case  LAYOUT_PROFILECHATCHURCHITEM: {
        if ("layout/profile_chat_church_item_0".equals(tag)) {
          return new ProfileChatChurchItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_chat_church_item is invalid. Received: " + tag);
      }
    }
    // Reached only on a direct call with an id outside 151 to 200.
    return null;
  }

  /**
   * Builds bindings for local ids 201 to 250: profile chat, configuration, custom views,
   * finished-flow dialogs, profile home and menu, report cell meeting screens, search, and the
   * first two settings layouts. It uses the same exact-tag rule and IllegalArgumentException as
   * the other block methods.
   */
  public final ViewDataBinding getDataBinder201To250(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 201, the first for which (id - 1) / 50 equals 4.
      case  LAYOUT_PROFILECHATINFOFRAGMENT: {
        if ("layout/profile_chat_info_fragment_0".equals(tag)) {
          return new ProfileChatInfoFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_chat_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECHATUSERITEM: {
        if ("layout/profile_chat_user_item_0".equals(tag)) {
          return new ProfileChatUserItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_chat_user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECONFIGURATIONACTIVITY: {
        if ("layout/profile_configuration_activity_0".equals(tag)) {
          return new ProfileConfigurationActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_configuration_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECUSTOMVIEWADDRESS: {
        if ("layout/profile_custom_view_address_0".equals(tag)) {
          return new ProfileCustomViewAddressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_custom_view_address is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECUSTOMVIEWCHECKBOX: {
        if ("layout/profile_custom_view_checkbox_0".equals(tag)) {
          return new ProfileCustomViewCheckboxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_custom_view_checkbox is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECUSTOMVIEWCHOICEITEM: {
        if ("layout/profile_custom_view_choice_item_0".equals(tag)) {
          return new ProfileCustomViewChoiceItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_custom_view_choice_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECUSTOMVIEWCHOICES: {
        if ("layout/profile_custom_view_choices_0".equals(tag)) {
          return new ProfileCustomViewChoicesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_custom_view_choices is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECUSTOMVIEWCHURCH: {
        if ("layout/profile_custom_view_church_0".equals(tag)) {
          // profile_custom_view_church builds ProfileStepChurchBinding, a class name that follows
          // neither the layout name nor the custom view naming of its neighbours.
          return new ProfileStepChurchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_custom_view_church is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECUSTOMVIEWCHURCHTERTIARYGROUPITEM: {
        if ("layout/profile_custom_view_church_tertiary_group_item_0".equals(tag)) {
          return new ProfileCustomViewChurchTertiaryGroupItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_custom_view_church_tertiary_group_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECUSTOMVIEWCPF: {
        if ("layout/profile_custom_view_cpf_0".equals(tag)) {
          return new ProfileCustomViewCpfBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_custom_view_cpf is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECUSTOMVIEWDATE: {
        if ("layout/profile_custom_view_date_0".equals(tag)) {
          return new ProfileCustomViewDateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_custom_view_date is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECUSTOMVIEWLAYOUTDESCRIPTION: {
        if ("layout/profile_custom_view_layout_description_0".equals(tag)) {
          // profile_custom_view_layout_description builds SimpleTextBinding. Only the marker
          // string and the error text carry the layout name.
          return new SimpleTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_custom_view_layout_description is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECUSTOMVIEWLAYOUTTITLE: {
        if ("layout/profile_custom_view_layout_title_0".equals(tag)) {
          return new ProfileCustomViewLayoutTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_custom_view_layout_title is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECUSTOMVIEWNUMBER: {
        if ("layout/profile_custom_view_number_0".equals(tag)) {
          return new ProfileCustomViewNumberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_custom_view_number is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECUSTOMVIEWPLACEOFBIRTH: {
        if ("layout/profile_custom_view_place_of_birth_0".equals(tag)) {
          return new ProfileCustomViewPlaceOfBirthBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_custom_view_place_of_birth is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECUSTOMVIEWTEXT: {
        if ("layout/profile_custom_view_text_0".equals(tag)) {
          return new ProfileCustomViewTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_custom_view_text is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECUSTOMVIEWUPLOADDOCUMENTS: {
        if ("layout/profile_custom_view_upload_documents_0".equals(tag)) {
          return new ProfileCustomViewUploadDocumentsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_custom_view_upload_documents is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECUSTOMVIEWUPLOADDOCUMENTSSUCCESSVIEW: {
        if ("layout/profile_custom_view_upload_documents_success_view_0".equals(tag)) {
          return new ProfileCustomViewUploadDocumentsSuccessViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_custom_view_upload_documents_success_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECUSTOMVIEWWARNING: {
        if ("layout/profile_custom_view_warning_0".equals(tag)) {
          return new ProfileCustomViewWarningBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_custom_view_warning is invalid. Received: " + tag);
      }
      // Three finished-flow dialogs sit side by side: edit flow, flow and last flow. Each marker
      // is compared in full, so the words edit and last decide which case accepts a root.
      case  LAYOUT_PROFILEFINISHEDEDITFLOWDIALOG: {
        if ("layout/profile_finished_edit_flow_dialog_0".equals(tag)) {
          return new ProfileFinishedEditFlowDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_finished_edit_flow_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEFINISHEDFLOWDIALOG: {
        if ("layout/profile_finished_flow_dialog_0".equals(tag)) {
          // profile_finished_flow_dialog builds ProfileFinishedDialogBinding, a name without the
          // Flow word, while its two siblings keep it.
          return new ProfileFinishedDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_finished_flow_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEFINISHEDLASTFLOWDIALOG: {
        if ("layout/profile_finished_last_flow_dialog_0".equals(tag)) {
          return new ProfileFinishedLastFlowDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_finished_last_flow_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEFLOWACTIVITY: {
        if ("layout/profile_flow_activity_0".equals(tag)) {
          return new ProfileFlowActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_flow_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEFLOWSTEPELEMENTS: {
        if ("layout/profile_flow_step_elements_0".equals(tag)) {
          return new ProfileFlowStepElementsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_flow_step_elements is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEFRAGMENT: {
        if ("layout/profile_fragment_0".equals(tag)) {
          return new ProfileFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEGENERICITEMFRAGMENT: {
        if ("layout/profile_generic_item_fragment_0".equals(tag)) {
          return new ProfileGenericItemFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_generic_item_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEHOMEACTIVITY: {
        if ("layout/profile_home_activity_0".equals(tag)) {
          // Its binding class is imported from br.com.velrerix.databinding rather than
          // app.databinding.
          return new ProfileHomeActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_home_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEHOMEFLOWFILLEDINFOITEM: {
        if ("layout/profile_home_flow_filled_info_item_0".equals(tag)) {
          return new ProfileHomeFlowFilledInfoItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_home_flow_filled_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEHOMEFLOWITEM: {
        if ("layout/profile_home_flow_item_0".equals(tag)) {
          return new ProfileHomeFlowItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_home_flow_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEHOMESENDINGDIALOG: {
        if ("layout/profile_home_sending_dialog_0".equals(tag)) {
          return new ProfileHomeSendingDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_home_sending_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEMENUACTIVITY: {
        if ("layout/profile_menu_activity_0".equals(tag)) {
          // profile_menu_activity builds ProfileMenuActivityBinding. The different layout
          // activity_profile_menu builds ProfileMenuBinding in getDataBinder1To50.
          return new ProfileMenuActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_menu_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEPENDENCYDIALOG: {
        if ("layout/profile_pendency_dialog_0".equals(tag)) {
          return new ProfilePendencyDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_pendency_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTCELLMEETINGACTIVITY: {
        if ("layout/report_cell_meeting_activity_0".equals(tag)) {
          return new ReportCellMeetingActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_cell_meeting_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTCELLMEETINGCANCELACTIVITY: {
        if ("layout/report_cell_meeting_cancel_activity_0".equals(tag)) {
          // report_cell_meeting_cancel_activity builds ReportCellMeetingCancelBinding, without the
          // Activity word.
          return new ReportCellMeetingCancelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_cell_meeting_cancel_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTCELLMEETINGDETAILACTIVITY: {
        if ("layout/report_cell_meeting_detail_activity_0".equals(tag)) {
          return new ReportCellMeetingDetailActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_cell_meeting_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTCELLMEETINGDETAILPARTICIPANTSVISITORSITEM: {
        if ("layout/report_cell_meeting_detail_participants_visitors_item_0".equals(tag)) {
          return new ReportCellMeetingDetailParticipantsVisitorsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_cell_meeting_detail_participants_visitors_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTCELLMEETINGITEM: {
        if ("layout/report_cell_meeting_item_0".equals(tag)) {
          return new ReportCellMeetingItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_cell_meeting_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTCELLMEETINGREGISTERACTIVITY: {
        if ("layout/report_cell_meeting_register_activity_0".equals(tag)) {
          return new ReportCellMeetingRegisterActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_cell_meeting_register_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTCELLMEETINGREGISTERADDMEMBERACTIVITY: {
        if ("layout/report_cell_meeting_register_add_member_activity_0".equals(tag)) {
          return new ReportCellMeetingRegisterAddMemberActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_cell_meeting_register_add_member_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTCELLMEETINGREGISTEROBSERVATIONFRAGMENT: {
        if ("layout/report_cell_meeting_register_observation_fragment_0".equals(tag)) {
          return new ReportCellMeetingRegisterObservationFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_cell_meeting_register_observation_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTCELLMEETINGREGISTERPARTICIPANTSFRAGMENT: {
        if ("layout/report_cell_meeting_register_participants_fragment_0".equals(tag)) {
          return new ReportCellMeetingRegisterParticipantsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_cell_meeting_register_participants_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTCELLMEETINGREGISTERPARTICIPANTSVISITORSACCEPTJESUSITEM: {
        if ("layout/report_cell_meeting_register_participants_visitors_accept_jesus_item_0".equals(tag)) {
          // This long-named binding is imported from the databinding package. Its marker and its
          // case must stay aligned with that layout's full name, down to the final "_item_0".
          return new ReportCellMeetingRegisterParticipantsVisitorsAcceptJesusItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_cell_meeting_register_participants_visitors_accept_jesus_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTCELLMEETINGREGISTERPARTICIPANTSVISITORSITEM: {
        if ("layout/report_cell_meeting_register_participants_visitors_item_0".equals(tag)) {
          // Separate layout from the accept-jesus variant above. The shorter marker accepts only
          // roots of report_cell_meeting_register_participants_visitors_item.
          return new ReportCellMeetingRegisterParticipantsVisitorsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_cell_meeting_register_participants_visitors_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTCELLMEETINGREGISTERSEARCHMEMBERACTIVITY: {
        if ("layout/report_cell_meeting_register_search_member_activity_0".equals(tag)) {
          return new ReportCellMeetingRegisterSearchMemberActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_cell_meeting_register_search_member_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTCELLMEETINGREGISTERSEARCHMEMBERITEM: {
        if ("layout/report_cell_meeting_register_search_member_item_0".equals(tag)) {
          return new ReportCellMeetingRegisterSearchMemberItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_cell_meeting_register_search_member_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTCELLMEETINGREGISTERVISITORSFRAGMENT: {
        if ("layout/report_cell_meeting_register_visitors_fragment_0".equals(tag)) {
          return new ReportCellMeetingRegisterVisitorsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_cell_meeting_register_visitors_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHFRAGMENT: {
        if ("layout/search_fragment_0".equals(tag)) {
          return new SearchFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHLISTITEM: {
        if ("layout/search_list_item_0".equals(tag)) {
          return new SearchListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSACTIVITY: {
        if ("layout/settings_activity_0".equals(tag)) {
          return new SettingsActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
      }
      // Local id 250, the last case here. settings_menu_args_item at 251 is handled by
      // getDataBinder251To300.
      case  LAYOUT_SETTINGSFRAGMENT: {
        if ("layout/settings_fragment_0".equals(tag)) {
          return new SettingsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only on a direct call with an id outside 201 to 250.
    return null;
  }

  /**
   * Builds bindings for local ids 251 to 270: settings menu items, share view, small group
   * components, status and stepper items, toolbars, and the shared empty, error and load views.
   * Ids from 271 to 300 would be routed here by the arithmetic but match no case and return null.
   */
  public final ViewDataBinding getDataBinder251To300(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 251, the first for which (id - 1) / 50 equals 5.
      case  LAYOUT_SETTINGSMENUARGSITEM: {
        if ("layout/settings_menu_args_item_0".equals(tag)) {
          return new SettingsMenuArgsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for settings_menu_args_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSMENUSIMPLEITEM: {
        if ("layout/settings_menu_simple_item_0".equals(tag)) {
          return new SettingsMenuSimpleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for settings_menu_simple_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREBOTTOMVIEW: {
        if ("layout/share_bottom_view_0".equals(tag)) {
          return new ShareBottomViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for share_bottom_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SMALLGROUPSTARCOMPONENT: {
        if ("layout/small_group_star_component_0".equals(tag)) {
          return new SmallGroupStarComponentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for small_group_star_component is invalid. Received: " + tag);
      }
      case  LAYOUT_SMALLGROUPSTARCOMPONENTFRAGMENT: {
        if ("layout/small_group_star_component_fragment_0".equals(tag)) {
          return new SmallGroupStarComponentFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for small_group_star_component_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SMALLGROUPTAGCOMPONENT: {
        if ("layout/small_group_tag_component_0".equals(tag)) {
          return new SmallGroupTagComponentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for small_group_tag_component is invalid. Received: " + tag);
      }
      case  LAYOUT_SMALLGROUPTAGCOMPONENTITEM: {
        if ("layout/small_group_tag_component_item_0".equals(tag)) {
          return new SmallGroupTagComponentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for small_group_tag_component_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STATUSITEM: {
        if ("layout/status_item_0".equals(tag)) {
          return new StatusItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for status_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STEPPERITEM: {
        if ("layout/stepper_item_0".equals(tag)) {
          return new StepperItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for stepper_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STEPPERITEM2: {
        // The marker is "layout/stepper_item_2_0". The "_2" belongs to the layout name, and only
        // the trailing "_0" is the marker suffix that getLayoutId strips.
        if ("layout/stepper_item_2_0".equals(tag)) {
          return new StepperItem2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for stepper_item_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARDEFAULT: {
        if ("layout/toolbar_default_0".equals(tag)) {
          // The five toolbar layouts, 261 to 265, each accept only their own marker and build
          // their own binding class.
          return new ToolbarDefaultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_default is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARPROFILEHOME: {
        if ("layout/toolbar_profile_home_0".equals(tag)) {
          return new ToolbarProfileHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_profile_home is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARWITHINSETSTART: {
        if ("layout/toolbar_with_inset_start_0".equals(tag)) {
          return new ToolbarWithInsetStartBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_with_inset_start is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARWITHPADDINGONLEFT: {
        if ("layout/toolbar_with_padding_on_left_0".equals(tag)) {
          return new ToolbarWithPaddingOnLeftBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_with_padding_on_left is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARWITHSPACESTART: {
        if ("layout/toolbar_with_space_start_0".equals(tag)) {
          return new ToolbarWithSpaceStartBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_with_space_start is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEMPTY: {
        if ("layout/view_empty_0".equals(tag)) {
          return new ViewEmptyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEMPTYCENTRALIZED: {
        if ("layout/view_empty_centralized_0".equals(tag)) {
          return new ViewEmptyCentralizedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_centralized is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWERROR: {
        if ("layout/view_error_0".equals(tag)) {
          // view_error builds ViewErrorBinding. The separate layout view_error_binding has its own
          // case just below.
          return new ViewErrorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_error is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWERRORBINDING: {
        if ("layout/view_error_binding_0".equals(tag)) {
          // view_error_binding builds ViewErrorBindingBinding. The layout name already ends in
          // binding and the class adds Binding again; it is a different class from
          // ViewErrorBinding above.
          return new ViewErrorBindingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_error_binding is invalid. Received: " + tag);
      }
      // Local id 270, the highest registered one and the last case reachable through
      // getDataBinder.
      case  LAYOUT_VIEWLOAD: {
        if ("layout/view_load_0".equals(tag)) {
          return new ViewLoadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_load is invalid. Received: " + tag);
      }
    }
    // Reached for ids 271 to 300 routed here by getDataBinder, and for any other id passed in
    // directly without a case above.
    return null;
  }
}
