/*
 * Turns a layout resource id and its inflated root view into the matching binding object, and
 * turns view tags and BR ids back into resource ids and names. layoutCodes maps a resource id to
 * an internal id from 1 to 188; InnerLayoutIdLookup maps a tag such as "layout/item_tag_0" to that
 * resource id, so getLayoutId feeds getDataBinder. getDataBinder splits internal ids into blocks
 * of 50, builds ids 1 to 100 itself and passes 101 to 150 to createItemBinding and 151 to 188 to
 * createThemeBinding. Each branch checks the tag against one literal and throws on a mismatch;
 * unmapped layouts get null.
 */
package kr.pelnolia.playkeyboard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.pelnolia.playkeyboard.databinding.ActivityCustomLiveThemeBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ActivityEditProfileBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ActivityEventInfoBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ActivityGiftBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ActivityKeyboardEnableBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ActivityLoginBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ActivityMainBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ActivityMigrationLoadingBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ActivityMyThemeInitializeBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ActivityNotificationActionBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ActivityNotificationManageBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ActivityNuxTutorialBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ActivityOnBoardingBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ActivitySettingBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ActivitySettingStickerDetailBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ActivitySettingUpdateAgeBirthBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ActivityThemeInfoBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ActivityUserRegisterBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ActivityWebViewBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ActivityWebViewWithAdBindingImpl;
import kr.pelnolia.playkeyboard.databinding.BrandThemeParticipatePageActivityBindingImpl;
import kr.pelnolia.playkeyboard.databinding.DialogAttendanceStampBindingImpl;
import kr.pelnolia.playkeyboard.databinding.DialogCashChargeBindingImpl;
import kr.pelnolia.playkeyboard.databinding.DialogChargingFreeBoxBindingImpl;
import kr.pelnolia.playkeyboard.databinding.DialogColorPickerBindingImpl;
import kr.pelnolia.playkeyboard.databinding.DialogCouponBindingImpl;
import kr.pelnolia.playkeyboard.databinding.DialogCouponSuccessBindingImpl;
import kr.pelnolia.playkeyboard.databinding.DialogDesertIslandBindingImpl;
import kr.pelnolia.playkeyboard.databinding.DialogEmailLoginBindingImpl;
import kr.pelnolia.playkeyboard.databinding.DialogGemCreateBindingImpl;
import kr.pelnolia.playkeyboard.databinding.DialogGemstoneBoxBindingImpl;
import kr.pelnolia.playkeyboard.databinding.DialogGiftTutorialBindingImpl;
import kr.pelnolia.playkeyboard.databinding.DialogParrotBindingImpl;
import kr.pelnolia.playkeyboard.databinding.DialogPirateBindingImpl;
import kr.pelnolia.playkeyboard.databinding.DialogPirateCompleteBindingImpl;
import kr.pelnolia.playkeyboard.databinding.DialogRequestGiftPurchaseBindingImpl;
import kr.pelnolia.playkeyboard.databinding.DialogRouletteBindingImpl;
import kr.pelnolia.playkeyboard.databinding.DialogSendGiftBindingImpl;
import kr.pelnolia.playkeyboard.databinding.DialogStampBookBindingImpl;
import kr.pelnolia.playkeyboard.databinding.DialogThemeBuyBindingImpl;
import kr.pelnolia.playkeyboard.databinding.FragmentAllCategoryBindingImpl;
import kr.pelnolia.playkeyboard.databinding.FragmentChargeBindingImpl;
import kr.pelnolia.playkeyboard.databinding.FragmentChargeTabBindingImpl;
import kr.pelnolia.playkeyboard.databinding.FragmentImageOnBoardingBindingImpl;
import kr.pelnolia.playkeyboard.databinding.FragmentMythemeBindingImpl;
import kr.pelnolia.playkeyboard.databinding.FragmentNotificationCenterBindingImpl;
import kr.pelnolia.playkeyboard.databinding.FragmentSettingBindingImpl;
import kr.pelnolia.playkeyboard.databinding.FragmentSettingToolbarPreferenceBindingImpl;
import kr.pelnolia.playkeyboard.databinding.FragmentSettingUpdateAgeGender1BindingImpl;
import kr.pelnolia.playkeyboard.databinding.FragmentSettingUpdateAgeGender2BindingImpl;
import kr.pelnolia.playkeyboard.databinding.FragmentSettingUpdateAgeGender3BindingImpl;
import kr.pelnolia.playkeyboard.databinding.FragmentStoreBindingImpl;
import kr.pelnolia.playkeyboard.databinding.FragmentThemeBundleOnBoardingBindingImpl;
import kr.pelnolia.playkeyboard.databinding.GiftDialogSimpleBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemWordsSuggestionsNotiWordSuggestionsDataBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSettingMyWordsSuggestionHeaderBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemBlankBinding;
import kr.pelnolia.playkeyboard.databinding.ItemLoadingFooterBinding;
import kr.pelnolia.playkeyboard.databinding.ItemPaginationLoadingBinding;
import kr.pelnolia.playkeyboard.databinding.ProgressFooterItemBinding;
import kr.pelnolia.playkeyboard.databinding.ItemPaySelectMethodGoogleBottomSheetBinding;
import kr.pelnolia.playkeyboard.databinding.ItemPaySelectTagBottomSheetBinding;
import kr.pelnolia.playkeyboard.databinding.ItemThemeKeywordBinding;
import kr.pelnolia.playkeyboard.databinding.ItemSearchLabelBinding;
import kr.pelnolia.playkeyboard.databinding.ItemStampBookDayBinding;
import kr.pelnolia.playkeyboard.databinding.ItemSelectLanguageBinding;
import kr.pelnolia.playkeyboard.databinding.ItemFutureSupportLanguageBinding;
import kr.pelnolia.playkeyboard.databinding.ItemNoNotificationBinding;
import kr.pelnolia.playkeyboard.databinding.ItemHeaderCommonBinding;
import kr.pelnolia.playkeyboard.databinding.ItemSettingContentCheckBinding;
import kr.pelnolia.playkeyboard.databinding.ItemSettingLabBinding;
import kr.pelnolia.playkeyboard.databinding.ItemEmptyQueryBinding;
import kr.pelnolia.playkeyboard.databinding.ItemMyStickerFooterRvBinding;
import kr.pelnolia.playkeyboard.databinding.ItemAddDragAndDropBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemAddLanguageDescriptionBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemAllCategoryThemeListBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemAutoTextGuideBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemAvailableLanguageListBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemBottomSheetAddKeywordItemBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemBottomSheetBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemBottomSheetEditKeywordHeaderBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemBottomSheetMotionKeywordEditImageBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemBottomSheetMotionKeywordEditKeywordItemBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemBottomSheetMotionKeywordEditKeywordsBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemBottomSheetMotionPreviewKeywordNoDeleteBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemBrandThemeNoticeBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemBrandThemeParticipateBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemBrandThemeParticipateBottomBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemBrandThemeParticipateGiveawayBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemBrandThemeParticipateImageUploadBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemCashChargeNoticeBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemChargeBannerAdBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemChargeCashItemsBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemChargeGemstoneBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemChargeTabItemsBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemCommonHeaderBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemContentNotificationCheckBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemContentSettingAiLivethemeDescriptionBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemContentSettingCheckBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemContentSettingDummyBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemContentSettingFloatSliderBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemContentSettingHeaderBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemContentSettingIntSliderBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemContentSettingLabBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemContentSettingPercentageSliderBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemCreatorBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeAddLiveMotionBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeBorderBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeCheckBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeColorAlphaBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeColorBrightnessBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeColorSelectBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeColorSelectItemBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeDefaultMotionBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeDefaultMotionRvBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeHeaderBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeItemHeaderBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeKeywordMotionBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemDragAndDropBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemDragAndDropFooterBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemEventInfoPreviewBannerBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemFutureSupportLanguageListBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemHomeEventBannerBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemLoadingRecyclerFooterBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemManageWordsSuggestionsDataBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemManageWordsSuggestionsGoLaunguageBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemMyStickerRvBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemMyThemeListBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemMyThemeOneClickDownloadBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemMyThemeUsingHeaderBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemNotificationBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemNotificationEmptyBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemNuxBundleThemeListBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemPaySelectBottomSheetBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemPaySelectPaymentsMethodGoogleBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemPaySelectPaymentsMethodTextBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSearchEmptyResultBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSearchHeaderBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSearchNoStickerQueryListBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSearchPopularHeaderBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSearchRecentHeaderBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSearchTagListBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSearchThemeResultBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSelectLanguageLayoutBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSendGiftBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSendGiftEmptyBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSettingAppToStudioBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSettingDotKeyBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSettingDotKeyEditBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSettingFaqTitleBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSettingListBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSettingListHeaderBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSettingMyWordsSuggestionBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSettingMyWordsSuggestionGuideBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSettingNoticeBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSettingProfileBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSettingShortcutBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSettingShortcutEditBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSettingToolbarPreferenceBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemSettingToolbarPreferenceDescriptionBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemStampBookDaysDescBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemStampBookStampBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemStickerDetailListBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemStickerListRvBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemTagBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoBannerBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoBrandThemeDescriptionBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoCommentBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoCommentNoticeBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoDesignStoryBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoEmoticonDescriptionBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoInquiryBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoLiveMotionBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoLiveMotionListBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoReactionBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoReactionItemBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoRelatedThemeBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoRelatedThemeCardBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoReviewFieldBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoReviewHeaderBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoTagListBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoTitleBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemThemeListBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemTopThemeListBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemTutorialChatMeBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ItemTutorialChatOtherBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ToolbarTextCenterBindingImpl;
import kr.pelnolia.playkeyboard.databinding.ToolbarTextCenterDarkBindingImpl;

/**
 * Overrides the androidx DataBinderMapper lookups using static tables that the static initializers
 * fill once, so instances hold no state of their own and any instance answers the same way. Adding
 * a layout takes four edits that must agree: a new constant, its layoutCodes entry, a case in the
 * switch that (id - 1) / 50 selects, and an InnerLayoutIdLookup entry whose key equals that case's
 * tag literal. Leaving out the layoutCodes entry, the case or the lookup entry still compiles; the
 * layout then gets null from getDataBinder or 0 from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder reads 0 as not mapped; an id of 0 could not be told apart from a missing layout.
   * Each constant is used twice, as a layoutCodes value and as a case label in exactly one switch,
   * and (1 - 1) / 50 = 0 puts this one in case 0 of getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMLIVETHEME = 1;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 2;

  private static final int LAYOUT_ACTIVITYEVENTINFO = 3;

  private static final int LAYOUT_ACTIVITYGIFT = 4;

  private static final int LAYOUT_ACTIVITYKEYBOARDENABLE = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  /**
   * Id 7 is an ordinary block-0 value, since (7 - 1) / 50 = 0; only the resource id it is stored
   * under is unusual. Renumbering any constant within its block needs no other edit, because both
   * the layoutCodes value and the case label refer to it by name; moving it to another block also
   * means moving its case into that block's switch.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYMIGRATIONLOADING = 8;

  private static final int LAYOUT_ACTIVITYMYTHEMEINITIALIZE = 9;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONACTION = 10;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONMANAGE = 11;

  private static final int LAYOUT_ACTIVITYNUXTUTORIAL = 12;

  private static final int LAYOUT_ACTIVITYONBOARDING = 13;

  private static final int LAYOUT_ACTIVITYSETTING = 14;

  private static final int LAYOUT_ACTIVITYSETTINGSTICKERDETAIL = 15;

  private static final int LAYOUT_ACTIVITYSETTINGUPDATEAGEBIRTH = 16;

  private static final int LAYOUT_ACTIVITYTHEMEINFO = 17;

  private static final int LAYOUT_ACTIVITYUSERREGISTER = 18;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 19;

  private static final int LAYOUT_ACTIVITYWEBVIEWWITHAD = 20;

  private static final int LAYOUT_BRANDTHEMEPARTICIPATEPAGEACTIVITY = 21;

  private static final int LAYOUT_DIALOGATTENDANCESTAMP = 22;

  private static final int LAYOUT_DIALOGCASHCHARGE = 23;

  private static final int LAYOUT_DIALOGCHARGINGFREEBOX = 24;

  private static final int LAYOUT_DIALOGCOLORPICKER = 25;

  private static final int LAYOUT_DIALOGCOUPON = 26;

  private static final int LAYOUT_DIALOGCOUPONSUCCESS = 27;

  private static final int LAYOUT_DIALOGDESERTISLAND = 28;

  private static final int LAYOUT_DIALOGEMAILLOGIN = 29;

  private static final int LAYOUT_DIALOGGEMCREATE = 30;

  private static final int LAYOUT_DIALOGGEMSTONEBOX = 31;

  private static final int LAYOUT_DIALOGGIFTTUTORIAL = 32;

  private static final int LAYOUT_DIALOGPARROT = 33;

  private static final int LAYOUT_DIALOGPIRATE = 34;

  private static final int LAYOUT_DIALOGPIRATECOMPLETE = 35;

  private static final int LAYOUT_DIALOGREQUESTGIFTPURCHASE = 36;

  private static final int LAYOUT_DIALOGROULETTE = 37;

  private static final int LAYOUT_DIALOGSENDGIFT = 38;

  private static final int LAYOUT_DIALOGSTAMPBOOK = 39;

  private static final int LAYOUT_DIALOGTHEMEBUY = 40;

  private static final int LAYOUT_FRAGMENTALLCATEGORY = 41;

  private static final int LAYOUT_FRAGMENTCHARGE = 42;

  private static final int LAYOUT_FRAGMENTCHARGETAB = 43;

  private static final int LAYOUT_FRAGMENTIMAGEONBOARDING = 44;

  private static final int LAYOUT_FRAGMENTMYTHEME = 45;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONCENTER = 46;

  private static final int LAYOUT_FRAGMENTSETTING = 47;

  private static final int LAYOUT_FRAGMENTSETTINGTOOLBARPREFERENCE = 48;

  private static final int LAYOUT_FRAGMENTSETTINGUPDATEAGEGENDER1 = 49;

  /**
   * 50 is the last id of block 0, since (50 - 1) / 50 = 0, so its case belongs in the inline
   * switch under case 0 of getDataBinder, which is where it is.
   */
  private static final int LAYOUT_FRAGMENTSETTINGUPDATEAGEGENDER2 = 50;

  /**
   * 51 opens block 1, since (51 - 1) / 50 = 1. Its case therefore sits in the switch under case 1,
   * apart from gender_1 and gender_2 at 49 and 50, which stay in block 0. If a renumbering moved
   * an id across this boundary and its case stayed in the old switch, getDataBinder would return
   * null for that layout without any error.
   */
  private static final int LAYOUT_FRAGMENTSETTINGUPDATEAGEGENDER3 = 51;

  private static final int LAYOUT_FRAGMENTSTORE = 52;

  private static final int LAYOUT_FRAGMENTTHEMEBUNDLEONBOARDING = 53;

  private static final int LAYOUT_GIFTDIALOGSIMPLE = 54;

  private static final int LAYOUT_ITEMADDDRAGANDDROP = 55;

  private static final int LAYOUT_ITEMADDLANGUAGEDESCRIPTION = 56;

  private static final int LAYOUT_ITEMALLCATEGORYTHEMELIST = 57;

  private static final int LAYOUT_ITEMAUTOTEXTGUIDE = 58;

  private static final int LAYOUT_ITEMAVAILABLELANGUAGELIST = 59;

  private static final int LAYOUT_ITEMBOTTOMSHEET = 60;

  private static final int LAYOUT_ITEMBOTTOMSHEETADDKEYWORDITEM = 61;

  private static final int LAYOUT_ITEMBOTTOMSHEETEDITKEYWORDHEADER = 62;

  private static final int LAYOUT_ITEMBOTTOMSHEETMOTIONKEYWORDEDITIMAGE = 63;

  private static final int LAYOUT_ITEMBOTTOMSHEETMOTIONKEYWORDEDITKEYWORDITEM = 64;

  private static final int LAYOUT_ITEMBOTTOMSHEETMOTIONKEYWORDEDITKEYWORDS = 65;

  private static final int LAYOUT_ITEMBOTTOMSHEETMOTIONPREVIEWKEYWORDNODELETE = 66;

  private static final int LAYOUT_ITEMBRANDTHEMENOTICE = 67;

  private static final int LAYOUT_ITEMBRANDTHEMEPARTICIPATE = 68;

  private static final int LAYOUT_ITEMBRANDTHEMEPARTICIPATEBOTTOM = 69;

  private static final int LAYOUT_ITEMBRANDTHEMEPARTICIPATEGIVEAWAY = 70;

  private static final int LAYOUT_ITEMBRANDTHEMEPARTICIPATEIMAGEUPLOAD = 71;

  private static final int LAYOUT_ITEMCASHCHARGENOTICE = 72;

  private static final int LAYOUT_ITEMCHARGEBANNERAD = 73;

  private static final int LAYOUT_ITEMCHARGECASHITEMS = 74;

  private static final int LAYOUT_ITEMCHARGEGEMSTONE = 75;

  private static final int LAYOUT_ITEMCHARGETABITEMS = 76;

  private static final int LAYOUT_ITEMCOMMONHEADER = 77;

  private static final int LAYOUT_ITEMCONTENTNOTIFICATIONCHECK = 78;

  private static final int LAYOUT_ITEMCONTENTSETTINGAILIVETHEMEDESCRIPTION = 79;

  private static final int LAYOUT_ITEMCONTENTSETTINGCHECK = 80;

  private static final int LAYOUT_ITEMCONTENTSETTINGDUMMY = 81;

  private static final int LAYOUT_ITEMCONTENTSETTINGFLOATSLIDER = 82;

  private static final int LAYOUT_ITEMCONTENTSETTINGHEADER = 83;

  private static final int LAYOUT_ITEMCONTENTSETTINGINTSLIDER = 84;

  private static final int LAYOUT_ITEMCONTENTSETTINGLAB = 85;

  private static final int LAYOUT_ITEMCONTENTSETTINGPERCENTAGESLIDER = 86;

  private static final int LAYOUT_ITEMCREATOR = 87;

  private static final int LAYOUT_ITEMCUSTOMTHEMEADDLIVEMOTION = 88;

  private static final int LAYOUT_ITEMCUSTOMTHEMEBORDER = 89;

  private static final int LAYOUT_ITEMCUSTOMTHEMECHECK = 90;

  private static final int LAYOUT_ITEMCUSTOMTHEMECOLORALPHA = 91;

  private static final int LAYOUT_ITEMCUSTOMTHEMECOLORBRIGHTNESS = 92;

  private static final int LAYOUT_ITEMCUSTOMTHEMECOLORSELECT = 93;

  private static final int LAYOUT_ITEMCUSTOMTHEMECOLORSELECTITEM = 94;

  private static final int LAYOUT_ITEMCUSTOMTHEMEDEFAULTMOTION = 95;

  private static final int LAYOUT_ITEMCUSTOMTHEMEDEFAULTMOTIONRV = 96;

  private static final int LAYOUT_ITEMCUSTOMTHEMEHEADER = 97;

  private static final int LAYOUT_ITEMCUSTOMTHEMEITEMHEADER = 98;

  private static final int LAYOUT_ITEMCUSTOMTHEMEKEYWORDMOTION = 99;

  /**
   * 100 is the last id of block 1, (100 - 1) / 50 = 1; the next value, 101, already belongs to
   * block 2 and to a different method.
   */
  private static final int LAYOUT_ITEMDRAGANDDROP = 100;

  /**
   * 101 opens block 2, (101 - 1) / 50 = 2. From here to 150, getDataBinder builds nothing inline
   * and returns whatever createItemBinding gives, including its null or its exception.
   */
  private static final int LAYOUT_ITEMDRAGANDDROPFOOTER = 101;

  private static final int LAYOUT_ITEMEVENTINFOPREVIEWBANNER = 102;

  private static final int LAYOUT_ITEMFUTURESUPPORTLANGUAGELIST = 103;

  private static final int LAYOUT_ITEMHOMEEVENTBANNER = 104;

  private static final int LAYOUT_ITEMLOADINGRECYCLERFOOTER = 105;

  private static final int LAYOUT_ITEMMANAGEWORDSSUGGESTIONSDATA = 106;

  private static final int LAYOUT_ITEMMANAGEWORDSSUGGESTIONSGOLAUNGUAGE = 107;

  private static final int LAYOUT_ITEMMYSTICKERRV = 108;

  private static final int LAYOUT_ITEMMYTHEMELIST = 109;

  private static final int LAYOUT_ITEMMYTHEMEONECLICKDOWNLOAD = 110;

  private static final int LAYOUT_ITEMMYTHEMEUSINGHEADER = 111;

  private static final int LAYOUT_ITEMNOTIFICATION = 112;

  private static final int LAYOUT_ITEMNOTIFICATIONEMPTY = 113;

  private static final int LAYOUT_ITEMNUXBUNDLETHEMELIST = 114;

  private static final int LAYOUT_ITEMPAYSELECTBOTTOMSHEET = 115;

  private static final int LAYOUT_ITEMPAYSELECTPAYMENTSMETHODGOOGLE = 116;

  private static final int LAYOUT_ITEMPAYSELECTPAYMENTSMETHODTEXT = 117;

  private static final int LAYOUT_ITEMSEARCHEMPTYRESULT = 118;

  private static final int LAYOUT_ITEMSEARCHHEADER = 119;

  private static final int LAYOUT_ITEMSEARCHNOSTICKERQUERYLIST = 120;

  private static final int LAYOUT_ITEMSEARCHPOPULARHEADER = 121;

  private static final int LAYOUT_ITEMSEARCHRECENTHEADER = 122;

  private static final int LAYOUT_ITEMSEARCHTAGLIST = 123;

  private static final int LAYOUT_ITEMSEARCHTHEMERESULT = 124;

  private static final int LAYOUT_ITEMSELECTLANGUAGELAYOUT = 125;

  private static final int LAYOUT_ITEMSENDGIFT = 126;

  private static final int LAYOUT_ITEMSENDGIFTEMPTY = 127;

  private static final int LAYOUT_ITEMSETTINGAPPTOSTUDIO = 128;

  private static final int LAYOUT_ITEMSETTINGDOTKEY = 129;

  private static final int LAYOUT_ITEMSETTINGDOTKEYEDIT = 130;

  private static final int LAYOUT_ITEMSETTINGFAQTITLE = 131;

  private static final int LAYOUT_ITEMSETTINGLIST = 132;

  private static final int LAYOUT_ITEMSETTINGLISTHEADER = 133;

  private static final int LAYOUT_ITEMSETTINGMYWORDSSUGGESTION = 134;

  private static final int LAYOUT_ITEMSETTINGMYWORDSSUGGESTIONGUIDE = 135;

  private static final int LAYOUT_ITEMSETTINGNOTICE = 136;

  private static final int LAYOUT_ITEMSETTINGPROFILE = 137;

  private static final int LAYOUT_ITEMSETTINGSHORTCUT = 138;

  private static final int LAYOUT_ITEMSETTINGSHORTCUTEDIT = 139;

  private static final int LAYOUT_ITEMSETTINGTOOLBARPREFERENCE = 140;

  private static final int LAYOUT_ITEMSETTINGTOOLBARPREFERENCEDESCRIPTION = 141;

  private static final int LAYOUT_ITEMSTAMPBOOKDAYSDESC = 142;

  private static final int LAYOUT_ITEMSTAMPBOOKSTAMP = 143;

  private static final int LAYOUT_ITEMSTICKERDETAILLIST = 144;

  private static final int LAYOUT_ITEMSTICKERLISTRV = 145;

  private static final int LAYOUT_ITEMTAG = 146;

  private static final int LAYOUT_ITEMTHEMEINFOBANNER = 147;

  private static final int LAYOUT_ITEMTHEMEINFOBRANDTHEMEDESCRIPTION = 148;

  private static final int LAYOUT_ITEMTHEMEINFOCOMMENT = 149;

  /**
   * 150 is the last id createItemBinding handles, since (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_ITEMTHEMEINFOCOMMENTNOTICE = 150;

  /**
   * 151 opens block 3, (151 - 1) / 50 = 3, so this layout's binding comes from createThemeBinding,
   * whose first case it is.
   */
  private static final int LAYOUT_ITEMTHEMEINFODESIGNSTORY = 151;

  private static final int LAYOUT_ITEMTHEMEINFOEMOTICONDESCRIPTION = 152;

  private static final int LAYOUT_ITEMTHEMEINFOINQUIRY = 153;

  private static final int LAYOUT_ITEMTHEMEINFOLIVEMOTION = 154;

  private static final int LAYOUT_ITEMTHEMEINFOLIVEMOTIONLIST = 155;

  private static final int LAYOUT_ITEMTHEMEINFOREACTION = 156;

  private static final int LAYOUT_ITEMTHEMEINFOREACTIONITEM = 157;

  private static final int LAYOUT_ITEMTHEMEINFORELATEDTHEME = 158;

  private static final int LAYOUT_ITEMTHEMEINFORELATEDTHEMECARD = 159;

  private static final int LAYOUT_ITEMTHEMEINFOREVIEWFIELD = 160;

  private static final int LAYOUT_ITEMTHEMEINFOREVIEWHEADER = 161;

  private static final int LAYOUT_ITEMTHEMEINFOTAGLIST = 162;

  private static final int LAYOUT_ITEMTHEMEINFOTITLE = 163;

  private static final int LAYOUT_ITEMTHEMELIST = 164;

  private static final int LAYOUT_ITEMTOPTHEMELIST = 165;

  private static final int LAYOUT_ITEMTUTORIALCHATME = 166;

  private static final int LAYOUT_ITEMTUTORIALCHATOTHER = 167;

  private static final int LAYOUT_TOOLBARTEXTCENTER = 168;

  private static final int LAYOUT_TOOLBARTEXTCENTERDARK = 169;
  /**
   * From 170 on, the constants are not in name order with the ones above; they follow the toolbar
   * layouts in a run of their own. Position has no effect on routing: the value alone decides the
   * block, and (170 - 1) / 50 = 3 sends this one to createThemeBinding like every other id up to
   * 188.
   */
  private static final int LAYOUT_ITEMBLANK = 170;
  /**
   * item_select_language (171) and item_select_language_layout (125) are separate layouts with
   * separate tag literals; 125 is built by createItemBinding and 171 by createThemeBinding.
   */
  private static final int LAYOUT_ITEMSELECTLANGUAGE = 171;
  /**
   * item_future_support_language (172) is a different layout from
   * item_future_support_language_list (103), which createItemBinding builds since (103 - 1) / 50 =
   * 2.
   */
  private static final int LAYOUT_ITEMFUTURESUPPORTLANGUAGE = 172;
  private static final int LAYOUT_ITEMSETTINGMYWORDSSUGGESTIONHEADER = 173;
  /**
   * item_no_notification (174) and item_notification_empty (113) are separate layouts, built in
   * blocks 3 and 2 with different tags and binding classes.
   */
  private static final int LAYOUT_ITEMNONOTIFICATION = 174;
  /**
   * item_header_common (175) and item_common_header (77) use the same words in a different order.
   * Each has its own literal, so a view of one passed with the other's resource id fails the tag
   * check with IllegalArgumentException; 77 is built in block 1, since (77 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ITEMHEADERCOMMON = 175;
  /**
   * item_setting_content_check (176) differs from item_content_setting_check (80), and
   * item_setting_lab (177) from item_content_setting_lab (85); each pair splits between block 3
   * and block 1.
   */
  private static final int LAYOUT_ITEMSETTINGCONTENTCHECK = 176;
  private static final int LAYOUT_ITEMSETTINGLAB = 177;
  private static final int LAYOUT_ITEMEMPTYQUERY = 178;
  /**
   * item_my_sticker_footer_rv (179) differs from item_my_sticker_rv (108), which createItemBinding
   * builds.
   */
  private static final int LAYOUT_ITEMMYSTICKERFOOTERRV = 179;
  private static final int LAYOUT_ITEMWORDSSUGGESTIONSNOTIWORDSUGGESTIONSDATA = 180;
  /**
   * item_loading_footer (181) differs from item_loading_recycler_footer (105);
   * item_pagination_loading (182) and progress_footer_item (183) are two further separate layouts
   * with their own tags.
   */
  private static final int LAYOUT_ITEMLOADINGFOOTER = 181;
  private static final int LAYOUT_ITEMPAGINATIONLOADING = 182;
  private static final int LAYOUT_PROGRESSFOOTERITEM = 183;
  /**
   * item_pay_select_method_google_bottom_sheet (184) is a different layout from
   * item_pay_select_payments_method_google (116) and from item_pay_select_bottom_sheet (115), both
   * of which createItemBinding builds.
   */
  private static final int LAYOUT_ITEMPAYSELECTMETHODGOOGLEBOTTOMSHEET = 184;
  private static final int LAYOUT_ITEMPAYSELECTTAGBOTTOMSHEET = 185;
  private static final int LAYOUT_ITEMTHEMEKEYWORD = 186;
  private static final int LAYOUT_ITEMSEARCHLABEL = 187;
  /**
   * 188 is the highest id. Ids from 189 to 200 would still fall in block 3, but 201 would give
   * (201 - 1) / 50 = 4, a block getDataBinder has no case for, so such a layout would get null.
   */
  private static final int LAYOUT_ITEMSTAMPBOOKDAY = 188;

  /**
   * Maps layout resource ids to the internal ids above; both getDataBinder variants read it, and a
   * resource id absent from it is treated as a layout this class does not build. The 169 is only
   * an initial capacity: put grows the arrays, and the static block below stores 188 entries. A
   * later put with a key already present replaces its value rather than adding a second entry.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(169);

  static {
    // Insertion order has no effect: a SparseIntArray keeps its keys sorted and finds them by
    // binary search. What matters is that each key is the resource id InnerLayoutIdLookup stores
    // for the same layout's tag, so the value getLayoutId returns is found here.
    layoutCodes.put(R.layout.activity_custom_live_theme, LAYOUT_ACTIVITYCUSTOMLIVETHEME);
    layoutCodes.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    layoutCodes.put(R.layout.activity_event_info, LAYOUT_ACTIVITYEVENTINFO);
    layoutCodes.put(R.layout.activity_gift, LAYOUT_ACTIVITYGIFT);
    layoutCodes.put(R.layout.activity_keyboard_enable, LAYOUT_ACTIVITYKEYBOARDENABLE);
    layoutCodes.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    // This key is the layout id from kr.pelnolia.keyboardsdk.R, not from this package's R. The
    // binding built for it is still ActivityMainBindingImpl from this package. The same sdk id is
    // stored for "layout/activity_main_0" in InnerLayoutIdLookup. Both places must use the same R
    // class, or getLayoutId and getDataBinder will stop agreeing for this layout.
    layoutCodes.put(kr.pelnolia.keyboardsdk.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutCodes.put(R.layout.activity_migration_loading, LAYOUT_ACTIVITYMIGRATIONLOADING);
    layoutCodes.put(R.layout.activity_my_theme_initialize, LAYOUT_ACTIVITYMYTHEMEINITIALIZE);
    layoutCodes.put(R.layout.activity_notification_action, LAYOUT_ACTIVITYNOTIFICATIONACTION);
    layoutCodes.put(R.layout.activity_notification_manage, LAYOUT_ACTIVITYNOTIFICATIONMANAGE);
    layoutCodes.put(R.layout.activity_nux_tutorial, LAYOUT_ACTIVITYNUXTUTORIAL);
    layoutCodes.put(R.layout.activity_on_boarding, LAYOUT_ACTIVITYONBOARDING);
    layoutCodes.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutCodes.put(R.layout.activity_setting_sticker_detail, LAYOUT_ACTIVITYSETTINGSTICKERDETAIL);
    layoutCodes.put(R.layout.activity_setting_update_age_birth, LAYOUT_ACTIVITYSETTINGUPDATEAGEBIRTH);
    layoutCodes.put(R.layout.activity_theme_info, LAYOUT_ACTIVITYTHEMEINFO);
    layoutCodes.put(R.layout.activity_user_register, LAYOUT_ACTIVITYUSERREGISTER);
    layoutCodes.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    layoutCodes.put(R.layout.activity_web_view_with_ad, LAYOUT_ACTIVITYWEBVIEWWITHAD);
    layoutCodes.put(R.layout.brand_theme_participate_page_activity, LAYOUT_BRANDTHEMEPARTICIPATEPAGEACTIVITY);
    layoutCodes.put(R.layout.dialog_attendance_stamp, LAYOUT_DIALOGATTENDANCESTAMP);
    layoutCodes.put(R.layout.dialog_cash_charge, LAYOUT_DIALOGCASHCHARGE);
    layoutCodes.put(R.layout.dialog_charging_free_box, LAYOUT_DIALOGCHARGINGFREEBOX);
    layoutCodes.put(R.layout.dialog_color_picker, LAYOUT_DIALOGCOLORPICKER);
    layoutCodes.put(R.layout.dialog_coupon, LAYOUT_DIALOGCOUPON);
    layoutCodes.put(R.layout.dialog_coupon_success, LAYOUT_DIALOGCOUPONSUCCESS);
    layoutCodes.put(R.layout.dialog_desert_island, LAYOUT_DIALOGDESERTISLAND);
    layoutCodes.put(R.layout.dialog_email_login, LAYOUT_DIALOGEMAILLOGIN);
    layoutCodes.put(R.layout.dialog_gem_create, LAYOUT_DIALOGGEMCREATE);
    layoutCodes.put(R.layout.dialog_gemstone_box, LAYOUT_DIALOGGEMSTONEBOX);
    layoutCodes.put(R.layout.dialog_gift_tutorial, LAYOUT_DIALOGGIFTTUTORIAL);
    layoutCodes.put(R.layout.dialog_parrot, LAYOUT_DIALOGPARROT);
    layoutCodes.put(R.layout.dialog_pirate, LAYOUT_DIALOGPIRATE);
    layoutCodes.put(R.layout.dialog_pirate_complete, LAYOUT_DIALOGPIRATECOMPLETE);
    layoutCodes.put(R.layout.dialog_request_gift_purchase, LAYOUT_DIALOGREQUESTGIFTPURCHASE);
    layoutCodes.put(R.layout.dialog_roulette, LAYOUT_DIALOGROULETTE);
    layoutCodes.put(R.layout.dialog_send_gift, LAYOUT_DIALOGSENDGIFT);
    layoutCodes.put(R.layout.dialog_stamp_book, LAYOUT_DIALOGSTAMPBOOK);
    layoutCodes.put(R.layout.dialog_theme_buy, LAYOUT_DIALOGTHEMEBUY);
    layoutCodes.put(R.layout.fragment_all_category, LAYOUT_FRAGMENTALLCATEGORY);
    layoutCodes.put(R.layout.fragment_charge, LAYOUT_FRAGMENTCHARGE);
    layoutCodes.put(R.layout.fragment_charge_tab, LAYOUT_FRAGMENTCHARGETAB);
    layoutCodes.put(R.layout.fragment_image_on_boarding, LAYOUT_FRAGMENTIMAGEONBOARDING);
    layoutCodes.put(R.layout.fragment_mytheme, LAYOUT_FRAGMENTMYTHEME);
    layoutCodes.put(R.layout.fragment_notification_center, LAYOUT_FRAGMENTNOTIFICATIONCENTER);
    layoutCodes.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    layoutCodes.put(R.layout.fragment_setting_toolbar_preference, LAYOUT_FRAGMENTSETTINGTOOLBARPREFERENCE);
    layoutCodes.put(R.layout.fragment_setting_update_age_gender_1, LAYOUT_FRAGMENTSETTINGUPDATEAGEGENDER1);
    layoutCodes.put(R.layout.fragment_setting_update_age_gender_2, LAYOUT_FRAGMENTSETTINGUPDATEAGEGENDER2);
    layoutCodes.put(R.layout.fragment_setting_update_age_gender_3, LAYOUT_FRAGMENTSETTINGUPDATEAGEGENDER3);
    layoutCodes.put(R.layout.fragment_store, LAYOUT_FRAGMENTSTORE);
    layoutCodes.put(R.layout.fragment_theme_bundle_on_boarding, LAYOUT_FRAGMENTTHEMEBUNDLEONBOARDING);
    layoutCodes.put(R.layout.gift_dialog_simple, LAYOUT_GIFTDIALOGSIMPLE);
    // The name-ordered item_ layouts start here at id 55 and run to item_tutorial_chat_other at
    // 167, so they are spread over blocks 1, 2 and 3 and built in three different places.
    layoutCodes.put(R.layout.item_add_drag_and_drop, LAYOUT_ITEMADDDRAGANDDROP);
    layoutCodes.put(R.layout.item_add_language_description, LAYOUT_ITEMADDLANGUAGEDESCRIPTION);
    layoutCodes.put(R.layout.item_all_category_theme_list, LAYOUT_ITEMALLCATEGORYTHEMELIST);
    layoutCodes.put(R.layout.item_auto_text_guide, LAYOUT_ITEMAUTOTEXTGUIDE);
    layoutCodes.put(R.layout.item_available_language_list, LAYOUT_ITEMAVAILABLELANGUAGELIST);
    layoutCodes.put(R.layout.item_bottom_sheet, LAYOUT_ITEMBOTTOMSHEET);
    layoutCodes.put(R.layout.item_bottom_sheet_add_keyword_item, LAYOUT_ITEMBOTTOMSHEETADDKEYWORDITEM);
    layoutCodes.put(R.layout.item_bottom_sheet_edit_keyword_header, LAYOUT_ITEMBOTTOMSHEETEDITKEYWORDHEADER);
    layoutCodes.put(R.layout.item_bottom_sheet_motion_keyword_edit_image, LAYOUT_ITEMBOTTOMSHEETMOTIONKEYWORDEDITIMAGE);
    layoutCodes.put(R.layout.item_bottom_sheet_motion_keyword_edit_keyword_item, LAYOUT_ITEMBOTTOMSHEETMOTIONKEYWORDEDITKEYWORDITEM);
    layoutCodes.put(R.layout.item_bottom_sheet_motion_keyword_edit_keywords, LAYOUT_ITEMBOTTOMSHEETMOTIONKEYWORDEDITKEYWORDS);
    layoutCodes.put(R.layout.item_bottom_sheet_motion_preview_keyword_no_delete, LAYOUT_ITEMBOTTOMSHEETMOTIONPREVIEWKEYWORDNODELETE);
    layoutCodes.put(R.layout.item_brand_theme_notice, LAYOUT_ITEMBRANDTHEMENOTICE);
    layoutCodes.put(R.layout.item_brand_theme_participate, LAYOUT_ITEMBRANDTHEMEPARTICIPATE);
    layoutCodes.put(R.layout.item_brand_theme_participate_bottom, LAYOUT_ITEMBRANDTHEMEPARTICIPATEBOTTOM);
    layoutCodes.put(R.layout.item_brand_theme_participate_giveaway, LAYOUT_ITEMBRANDTHEMEPARTICIPATEGIVEAWAY);
    layoutCodes.put(R.layout.item_brand_theme_participate_image_upload, LAYOUT_ITEMBRANDTHEMEPARTICIPATEIMAGEUPLOAD);
    layoutCodes.put(R.layout.item_cash_charge_notice, LAYOUT_ITEMCASHCHARGENOTICE);
    layoutCodes.put(R.layout.item_charge_banner_ad, LAYOUT_ITEMCHARGEBANNERAD);
    layoutCodes.put(R.layout.item_charge_cash_items, LAYOUT_ITEMCHARGECASHITEMS);
    layoutCodes.put(R.layout.item_charge_gemstone, LAYOUT_ITEMCHARGEGEMSTONE);
    layoutCodes.put(R.layout.item_charge_tab_items, LAYOUT_ITEMCHARGETABITEMS);
    layoutCodes.put(R.layout.item_common_header, LAYOUT_ITEMCOMMONHEADER);
    layoutCodes.put(R.layout.item_content_notification_check, LAYOUT_ITEMCONTENTNOTIFICATIONCHECK);
    layoutCodes.put(R.layout.item_content_setting_ai_livetheme_description, LAYOUT_ITEMCONTENTSETTINGAILIVETHEMEDESCRIPTION);
    layoutCodes.put(R.layout.item_content_setting_check, LAYOUT_ITEMCONTENTSETTINGCHECK);
    layoutCodes.put(R.layout.item_content_setting_dummy, LAYOUT_ITEMCONTENTSETTINGDUMMY);
    layoutCodes.put(R.layout.item_content_setting_float_slider, LAYOUT_ITEMCONTENTSETTINGFLOATSLIDER);
    layoutCodes.put(R.layout.item_content_setting_header, LAYOUT_ITEMCONTENTSETTINGHEADER);
    layoutCodes.put(R.layout.item_content_setting_int_slider, LAYOUT_ITEMCONTENTSETTINGINTSLIDER);
    layoutCodes.put(R.layout.item_content_setting_lab, LAYOUT_ITEMCONTENTSETTINGLAB);
    layoutCodes.put(R.layout.item_content_setting_percentage_slider, LAYOUT_ITEMCONTENTSETTINGPERCENTAGESLIDER);
    layoutCodes.put(R.layout.item_creator, LAYOUT_ITEMCREATOR);
    layoutCodes.put(R.layout.item_custom_theme_add_live_motion, LAYOUT_ITEMCUSTOMTHEMEADDLIVEMOTION);
    layoutCodes.put(R.layout.item_custom_theme_border, LAYOUT_ITEMCUSTOMTHEMEBORDER);
    layoutCodes.put(R.layout.item_custom_theme_check, LAYOUT_ITEMCUSTOMTHEMECHECK);
    layoutCodes.put(R.layout.item_custom_theme_color_alpha, LAYOUT_ITEMCUSTOMTHEMECOLORALPHA);
    layoutCodes.put(R.layout.item_custom_theme_color_brightness, LAYOUT_ITEMCUSTOMTHEMECOLORBRIGHTNESS);
    layoutCodes.put(R.layout.item_custom_theme_color_select, LAYOUT_ITEMCUSTOMTHEMECOLORSELECT);
    layoutCodes.put(R.layout.item_custom_theme_color_select_item, LAYOUT_ITEMCUSTOMTHEMECOLORSELECTITEM);
    layoutCodes.put(R.layout.item_custom_theme_default_motion, LAYOUT_ITEMCUSTOMTHEMEDEFAULTMOTION);
    layoutCodes.put(R.layout.item_custom_theme_default_motion_rv, LAYOUT_ITEMCUSTOMTHEMEDEFAULTMOTIONRV);
    layoutCodes.put(R.layout.item_custom_theme_header, LAYOUT_ITEMCUSTOMTHEMEHEADER);
    layoutCodes.put(R.layout.item_custom_theme_item_header, LAYOUT_ITEMCUSTOMTHEMEITEMHEADER);
    layoutCodes.put(R.layout.item_custom_theme_keyword_motion, LAYOUT_ITEMCUSTOMTHEMEKEYWORDMOTION);
    // item_drag_and_drop maps to 100 and the footer on the next line to 101, so these two adjacent
    // puts straddle the boundary between block 1, built inline by getDataBinder, and block 2,
    // built by createItemBinding.
    layoutCodes.put(R.layout.item_drag_and_drop, LAYOUT_ITEMDRAGANDDROP);
    layoutCodes.put(R.layout.item_drag_and_drop_footer, LAYOUT_ITEMDRAGANDDROPFOOTER);
    layoutCodes.put(R.layout.item_event_info_preview_banner, LAYOUT_ITEMEVENTINFOPREVIEWBANNER);
    layoutCodes.put(R.layout.item_future_support_language_list, LAYOUT_ITEMFUTURESUPPORTLANGUAGELIST);
    layoutCodes.put(R.layout.item_home_event_banner, LAYOUT_ITEMHOMEEVENTBANNER);
    layoutCodes.put(R.layout.item_loading_recycler_footer, LAYOUT_ITEMLOADINGRECYCLERFOOTER);
    layoutCodes.put(R.layout.item_manage_words_suggestions_data, LAYOUT_ITEMMANAGEWORDSSUGGESTIONSDATA);
    layoutCodes.put(R.layout.item_manage_words_suggestions_go_launguage, LAYOUT_ITEMMANAGEWORDSSUGGESTIONSGOLAUNGUAGE);
    layoutCodes.put(R.layout.item_my_sticker_rv, LAYOUT_ITEMMYSTICKERRV);
    layoutCodes.put(R.layout.item_my_theme_list, LAYOUT_ITEMMYTHEMELIST);
    layoutCodes.put(R.layout.item_my_theme_one_click_download, LAYOUT_ITEMMYTHEMEONECLICKDOWNLOAD);
    layoutCodes.put(R.layout.item_my_theme_using_header, LAYOUT_ITEMMYTHEMEUSINGHEADER);
    layoutCodes.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    layoutCodes.put(R.layout.item_notification_empty, LAYOUT_ITEMNOTIFICATIONEMPTY);
    layoutCodes.put(R.layout.item_nux_bundle_theme_list, LAYOUT_ITEMNUXBUNDLETHEMELIST);
    layoutCodes.put(R.layout.item_pay_select_bottom_sheet, LAYOUT_ITEMPAYSELECTBOTTOMSHEET);
    layoutCodes.put(R.layout.item_pay_select_payments_method_google, LAYOUT_ITEMPAYSELECTPAYMENTSMETHODGOOGLE);
    layoutCodes.put(R.layout.item_pay_select_payments_method_text, LAYOUT_ITEMPAYSELECTPAYMENTSMETHODTEXT);
    layoutCodes.put(R.layout.item_search_empty_result, LAYOUT_ITEMSEARCHEMPTYRESULT);
    layoutCodes.put(R.layout.item_search_header, LAYOUT_ITEMSEARCHHEADER);
    layoutCodes.put(R.layout.item_search_no_sticker_query_list, LAYOUT_ITEMSEARCHNOSTICKERQUERYLIST);
    layoutCodes.put(R.layout.item_search_popular_header, LAYOUT_ITEMSEARCHPOPULARHEADER);
    layoutCodes.put(R.layout.item_search_recent_header, LAYOUT_ITEMSEARCHRECENTHEADER);
    layoutCodes.put(R.layout.item_search_tag_list, LAYOUT_ITEMSEARCHTAGLIST);
    layoutCodes.put(R.layout.item_search_theme_result, LAYOUT_ITEMSEARCHTHEMERESULT);
    layoutCodes.put(R.layout.item_select_language_layout, LAYOUT_ITEMSELECTLANGUAGELAYOUT);
    layoutCodes.put(R.layout.item_send_gift, LAYOUT_ITEMSENDGIFT);
    layoutCodes.put(R.layout.item_send_gift_empty, LAYOUT_ITEMSENDGIFTEMPTY);
    layoutCodes.put(R.layout.item_setting_app_to_studio, LAYOUT_ITEMSETTINGAPPTOSTUDIO);
    layoutCodes.put(R.layout.item_setting_dot_key, LAYOUT_ITEMSETTINGDOTKEY);
    layoutCodes.put(R.layout.item_setting_dot_key_edit, LAYOUT_ITEMSETTINGDOTKEYEDIT);
    layoutCodes.put(R.layout.item_setting_faq_title, LAYOUT_ITEMSETTINGFAQTITLE);
    layoutCodes.put(R.layout.item_setting_list, LAYOUT_ITEMSETTINGLIST);
    layoutCodes.put(R.layout.item_setting_list_header, LAYOUT_ITEMSETTINGLISTHEADER);
    layoutCodes.put(R.layout.item_setting_my_words_suggestion, LAYOUT_ITEMSETTINGMYWORDSSUGGESTION);
    layoutCodes.put(R.layout.item_setting_my_words_suggestion_guide, LAYOUT_ITEMSETTINGMYWORDSSUGGESTIONGUIDE);
    layoutCodes.put(R.layout.item_setting_notice, LAYOUT_ITEMSETTINGNOTICE);
    layoutCodes.put(R.layout.item_setting_profile, LAYOUT_ITEMSETTINGPROFILE);
    layoutCodes.put(R.layout.item_setting_shortcut, LAYOUT_ITEMSETTINGSHORTCUT);
    layoutCodes.put(R.layout.item_setting_shortcut_edit, LAYOUT_ITEMSETTINGSHORTCUTEDIT);
    layoutCodes.put(R.layout.item_setting_toolbar_preference, LAYOUT_ITEMSETTINGTOOLBARPREFERENCE);
    layoutCodes.put(R.layout.item_setting_toolbar_preference_description, LAYOUT_ITEMSETTINGTOOLBARPREFERENCEDESCRIPTION);
    layoutCodes.put(R.layout.item_stamp_book_days_desc, LAYOUT_ITEMSTAMPBOOKDAYSDESC);
    layoutCodes.put(R.layout.item_stamp_book_stamp, LAYOUT_ITEMSTAMPBOOKSTAMP);
    layoutCodes.put(R.layout.item_sticker_detail_list, LAYOUT_ITEMSTICKERDETAILLIST);
    layoutCodes.put(R.layout.item_sticker_list_rv, LAYOUT_ITEMSTICKERLISTRV);
    layoutCodes.put(R.layout.item_tag, LAYOUT_ITEMTAG);
    // The item_theme_info_ layouts take ids 147 to 163, so they are split between methods: 147 to
    // 150 are built by createItemBinding, (150 - 1) / 50 = 2, and 151 to 163 by
    // createThemeBinding, (151 - 1) / 50 = 3.
    layoutCodes.put(R.layout.item_theme_info_banner, LAYOUT_ITEMTHEMEINFOBANNER);
    layoutCodes.put(R.layout.item_theme_info_brand_theme_description, LAYOUT_ITEMTHEMEINFOBRANDTHEMEDESCRIPTION);
    layoutCodes.put(R.layout.item_theme_info_comment, LAYOUT_ITEMTHEMEINFOCOMMENT);
    layoutCodes.put(R.layout.item_theme_info_comment_notice, LAYOUT_ITEMTHEMEINFOCOMMENTNOTICE);
    layoutCodes.put(R.layout.item_theme_info_design_story, LAYOUT_ITEMTHEMEINFODESIGNSTORY);
    layoutCodes.put(R.layout.item_theme_info_emoticon_description, LAYOUT_ITEMTHEMEINFOEMOTICONDESCRIPTION);
    layoutCodes.put(R.layout.item_theme_info_inquiry, LAYOUT_ITEMTHEMEINFOINQUIRY);
    layoutCodes.put(R.layout.item_theme_info_live_motion, LAYOUT_ITEMTHEMEINFOLIVEMOTION);
    layoutCodes.put(R.layout.item_theme_info_live_motion_list, LAYOUT_ITEMTHEMEINFOLIVEMOTIONLIST);
    layoutCodes.put(R.layout.item_theme_info_reaction, LAYOUT_ITEMTHEMEINFOREACTION);
    layoutCodes.put(R.layout.item_theme_info_reaction_item, LAYOUT_ITEMTHEMEINFOREACTIONITEM);
    layoutCodes.put(R.layout.item_theme_info_related_theme, LAYOUT_ITEMTHEMEINFORELATEDTHEME);
    layoutCodes.put(R.layout.item_theme_info_related_theme_card, LAYOUT_ITEMTHEMEINFORELATEDTHEMECARD);
    layoutCodes.put(R.layout.item_theme_info_review_field, LAYOUT_ITEMTHEMEINFOREVIEWFIELD);
    layoutCodes.put(R.layout.item_theme_info_review_header, LAYOUT_ITEMTHEMEINFOREVIEWHEADER);
    layoutCodes.put(R.layout.item_theme_info_tag_list, LAYOUT_ITEMTHEMEINFOTAGLIST);
    layoutCodes.put(R.layout.item_theme_info_title, LAYOUT_ITEMTHEMEINFOTITLE);
    layoutCodes.put(R.layout.item_theme_list, LAYOUT_ITEMTHEMELIST);
    layoutCodes.put(R.layout.item_top_theme_list, LAYOUT_ITEMTOPTHEMELIST);
    layoutCodes.put(R.layout.item_tutorial_chat_me, LAYOUT_ITEMTUTORIALCHATME);
    layoutCodes.put(R.layout.item_tutorial_chat_other, LAYOUT_ITEMTUTORIALCHATOTHER);
    layoutCodes.put(R.layout.toolbar_text_center, LAYOUT_TOOLBARTEXTCENTER);
    layoutCodes.put(R.layout.toolbar_text_center_dark, LAYOUT_TOOLBARTEXTCENTERDARK);
    // These puts store ids 170 to 188. Being placed last gives them no special treatment; for
    // example item_empty_query maps to 178, and (178 - 1) / 50 = 3 routes it to createThemeBinding
    // like any other id in that block.
    layoutCodes.put(R.layout.item_blank, LAYOUT_ITEMBLANK);
    layoutCodes.put(R.layout.item_select_language, LAYOUT_ITEMSELECTLANGUAGE);
    layoutCodes.put(R.layout.item_future_support_language, LAYOUT_ITEMFUTURESUPPORTLANGUAGE);
    layoutCodes.put(R.layout.item_setting_my_words_suggestion_header, LAYOUT_ITEMSETTINGMYWORDSSUGGESTIONHEADER);
    layoutCodes.put(R.layout.item_no_notification, LAYOUT_ITEMNONOTIFICATION);
    layoutCodes.put(R.layout.item_header_common, LAYOUT_ITEMHEADERCOMMON);
    layoutCodes.put(R.layout.item_setting_content_check, LAYOUT_ITEMSETTINGCONTENTCHECK);
    layoutCodes.put(R.layout.item_setting_lab, LAYOUT_ITEMSETTINGLAB);
    layoutCodes.put(R.layout.item_empty_query, LAYOUT_ITEMEMPTYQUERY);
    layoutCodes.put(R.layout.item_my_sticker_footer_rv, LAYOUT_ITEMMYSTICKERFOOTERRV);
    layoutCodes.put(R.layout.item_words_suggestions_noti_word_suggestions_data, LAYOUT_ITEMWORDSSUGGESTIONSNOTIWORDSUGGESTIONSDATA);
    layoutCodes.put(R.layout.item_loading_footer, LAYOUT_ITEMLOADINGFOOTER);
    layoutCodes.put(R.layout.item_pagination_loading, LAYOUT_ITEMPAGINATIONLOADING);
    layoutCodes.put(R.layout.progress_footer_item, LAYOUT_PROGRESSFOOTERITEM);
    layoutCodes.put(R.layout.item_pay_select_method_google_bottom_sheet, LAYOUT_ITEMPAYSELECTMETHODGOOGLEBOTTOMSHEET);
    layoutCodes.put(R.layout.item_pay_select_tag_bottom_sheet, LAYOUT_ITEMPAYSELECTTAGBOTTOMSHEET);
    layoutCodes.put(R.layout.item_theme_keyword, LAYOUT_ITEMTHEMEKEYWORD);
    layoutCodes.put(R.layout.item_search_label, LAYOUT_ITEMSEARCHLABEL);
    // Last of 188 puts, one for each internal id from 1 to 188. A constant with no put here leaves
    // its case unreachable through getDataBinder; a value put under two resource ids sends both
    // layouts to one case, whose tag check then throws for the layout it does not name.
    layoutCodes.put(R.layout.item_stamp_book_day, LAYOUT_ITEMSTAMPBOOKDAY);
  }

  /**
   * Builds the binding for an internal id from 101 to 150, the ids getDataBinder hands over from
   * block 2. It is public, so a direct caller may pass any id: ids outside 101 to 150 match no
   * case and yield null, and a tag that is null, not a String, or a String other than the one
   * literal for that id raises IllegalArgumentException. The tag is not read from the view here;
   * the caller supplies it, and getDataBinder passes view.getTag() only after rejecting null.
   */
  public final ViewDataBinding createItemBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Cases run in id order from 101 to 150, but a Java switch matches by value, so their order
    // has no effect. Two cases with the same value in this switch would not compile, whereas the
    // same value in two different switches compiles, and only the one that (id - 1) / 50 selects
    // is ever reached through getDataBinder.
    switch(internalId) {
      // Trace: getDataBinder receives R.layout.item_drag_and_drop_footer, layoutCodes gives 101,
      // (101 - 1) / 50 = 2 routes here, and with the tag "layout/item_drag_and_drop_footer_0" a
      // new ItemDragAndDropFooterBindingImpl is returned.
      case  LAYOUT_ITEMDRAGANDDROPFOOTER: {
        // Calling equals on the literal rather than on tag keeps a null tag from raising
        // NullPointerException; it simply compares false. A tag object that is not a String also
        // compares false, so only a String with exactly these characters passes.
        if ("layout/item_drag_and_drop_footer_0".equals(tag)) {
          return new ItemDragAndDropFooterBindingImpl(component, view);
        }
        // String concatenation turns the tag into text with its toString, or "null" when it is
        // null. The message names the layout without the "layout/" prefix and "_0" suffix that the
        // tag literal carries.
        throw new IllegalArgumentException("The tag for item_drag_and_drop_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEVENTINFOPREVIEWBANNER: {
        if ("layout/item_event_info_preview_banner_0".equals(tag)) {
          return new ItemEventInfoPreviewBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_info_preview_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFUTURESUPPORTLANGUAGELIST: {
        if ("layout/item_future_support_language_list_0".equals(tag)) {
          return new ItemFutureSupportLanguageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_future_support_language_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEEVENTBANNER: {
        if ("layout/item_home_event_banner_0".equals(tag)) {
          return new ItemHomeEventBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_event_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOADINGRECYCLERFOOTER: {
        if ("layout/item_loading_recycler_footer_0".equals(tag)) {
          return new ItemLoadingRecyclerFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_loading_recycler_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMANAGEWORDSSUGGESTIONSDATA: {
        if ("layout/item_manage_words_suggestions_data_0".equals(tag)) {
          return new ItemManageWordsSuggestionsDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_manage_words_suggestions_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMANAGEWORDSSUGGESTIONSGOLAUNGUAGE: {
        if ("layout/item_manage_words_suggestions_go_launguage_0".equals(tag)) {
          return new ItemManageWordsSuggestionsGoLaunguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_manage_words_suggestions_go_launguage is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYSTICKERRV: {
        if ("layout/item_my_sticker_rv_0".equals(tag)) {
          return new ItemMyStickerRvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_sticker_rv is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYTHEMELIST: {
        if ("layout/item_my_theme_list_0".equals(tag)) {
          return new ItemMyThemeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_theme_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYTHEMEONECLICKDOWNLOAD: {
        if ("layout/item_my_theme_one_click_download_0".equals(tag)) {
          return new ItemMyThemeOneClickDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_theme_one_click_download is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYTHEMEUSINGHEADER: {
        if ("layout/item_my_theme_using_header_0".equals(tag)) {
          return new ItemMyThemeUsingHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_theme_using_header is invalid. Received: " + tag);
      }
      // Tags are checked per layout, not against the set of known tags: a view tagged
      // "layout/item_notification_empty_0" that arrives with the item_notification id still throws
      // here, even though that tag is valid for id 113.
      case  LAYOUT_ITEMNOTIFICATION: {
        if ("layout/item_notification_0".equals(tag)) {
          return new ItemNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICATIONEMPTY: {
        if ("layout/item_notification_empty_0".equals(tag)) {
          return new ItemNotificationEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNUXBUNDLETHEMELIST: {
        if ("layout/item_nux_bundle_theme_list_0".equals(tag)) {
          return new ItemNuxBundleThemeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nux_bundle_theme_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYSELECTBOTTOMSHEET: {
        if ("layout/item_pay_select_bottom_sheet_0".equals(tag)) {
          return new ItemPaySelectBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_select_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYSELECTPAYMENTSMETHODGOOGLE: {
        if ("layout/item_pay_select_payments_method_google_0".equals(tag)) {
          return new ItemPaySelectPaymentsMethodGoogleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_select_payments_method_google is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYSELECTPAYMENTSMETHODTEXT: {
        if ("layout/item_pay_select_payments_method_text_0".equals(tag)) {
          return new ItemPaySelectPaymentsMethodTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_select_payments_method_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHEMPTYRESULT: {
        if ("layout/item_search_empty_result_0".equals(tag)) {
          return new ItemSearchEmptyResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_empty_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHEADER: {
        if ("layout/item_search_header_0".equals(tag)) {
          return new ItemSearchHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHNOSTICKERQUERYLIST: {
        if ("layout/item_search_no_sticker_query_list_0".equals(tag)) {
          return new ItemSearchNoStickerQueryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_no_sticker_query_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHPOPULARHEADER: {
        if ("layout/item_search_popular_header_0".equals(tag)) {
          return new ItemSearchPopularHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_popular_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHRECENTHEADER: {
        if ("layout/item_search_recent_header_0".equals(tag)) {
          return new ItemSearchRecentHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_recent_header is invalid. Received: " + tag);
      }
      // A tag set through View.setTag with, say, an Integer 5 fails the equals below, and the
      // thrown message ends in "Received: 5", which helps tell a wrong-type tag from a wrong
      // layout name.
      case  LAYOUT_ITEMSEARCHTAGLIST: {
        if ("layout/item_search_tag_list_0".equals(tag)) {
          return new ItemSearchTagListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_tag_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHTHEMERESULT: {
        if ("layout/item_search_theme_result_0".equals(tag)) {
          return new ItemSearchThemeResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_theme_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTLANGUAGELAYOUT: {
        if ("layout/item_select_language_layout_0".equals(tag)) {
          return new ItemSelectLanguageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_language_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSENDGIFT: {
        if ("layout/item_send_gift_0".equals(tag)) {
          return new ItemSendGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_send_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSENDGIFTEMPTY: {
        if ("layout/item_send_gift_empty_0".equals(tag)) {
          return new ItemSendGiftEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_send_gift_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGAPPTOSTUDIO: {
        if ("layout/item_setting_app_to_studio_0".equals(tag)) {
          return new ItemSettingAppToStudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_app_to_studio is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGDOTKEY: {
        if ("layout/item_setting_dot_key_0".equals(tag)) {
          return new ItemSettingDotKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_dot_key is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGDOTKEYEDIT: {
        if ("layout/item_setting_dot_key_edit_0".equals(tag)) {
          return new ItemSettingDotKeyEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_dot_key_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGFAQTITLE: {
        if ("layout/item_setting_faq_title_0".equals(tag)) {
          return new ItemSettingFaqTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_faq_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGLIST: {
        if ("layout/item_setting_list_0".equals(tag)) {
          return new ItemSettingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGLISTHEADER: {
        if ("layout/item_setting_list_header_0".equals(tag)) {
          return new ItemSettingListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGMYWORDSSUGGESTION: {
        if ("layout/item_setting_my_words_suggestion_0".equals(tag)) {
          return new ItemSettingMyWordsSuggestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_my_words_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGMYWORDSSUGGESTIONGUIDE: {
        if ("layout/item_setting_my_words_suggestion_guide_0".equals(tag)) {
          return new ItemSettingMyWordsSuggestionGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_my_words_suggestion_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGNOTICE: {
        if ("layout/item_setting_notice_0".equals(tag)) {
          return new ItemSettingNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGPROFILE: {
        if ("layout/item_setting_profile_0".equals(tag)) {
          return new ItemSettingProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGSHORTCUT: {
        if ("layout/item_setting_shortcut_0".equals(tag)) {
          return new ItemSettingShortcutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_shortcut is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGSHORTCUTEDIT: {
        if ("layout/item_setting_shortcut_edit_0".equals(tag)) {
          return new ItemSettingShortcutEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_shortcut_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGTOOLBARPREFERENCE: {
        if ("layout/item_setting_toolbar_preference_0".equals(tag)) {
          return new ItemSettingToolbarPreferenceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_toolbar_preference is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGTOOLBARPREFERENCEDESCRIPTION: {
        if ("layout/item_setting_toolbar_preference_description_0".equals(tag)) {
          return new ItemSettingToolbarPreferenceDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_toolbar_preference_description is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTAMPBOOKDAYSDESC: {
        if ("layout/item_stamp_book_days_desc_0".equals(tag)) {
          return new ItemStampBookDaysDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stamp_book_days_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTAMPBOOKSTAMP: {
        if ("layout/item_stamp_book_stamp_0".equals(tag)) {
          return new ItemStampBookStampBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stamp_book_stamp is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTICKERDETAILLIST: {
        if ("layout/item_sticker_detail_list_0".equals(tag)) {
          return new ItemStickerDetailListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker_detail_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTICKERLISTRV: {
        if ("layout/item_sticker_list_rv_0".equals(tag)) {
          return new ItemStickerListRvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker_list_rv is invalid. Received: " + tag);
      }
      // Full round trip for one layout: getLayoutId("layout/item_tag_0") returns
      // R.layout.item_tag, layoutCodes maps that to 146, (146 - 1) / 50 = 2 sends getDataBinder
      // here, and the same string as tag passes this check, giving a new ItemTagBindingImpl.
      case  LAYOUT_ITEMTAG: {
        if ("layout/item_tag_0".equals(tag)) {
          return new ItemTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHEMEINFOBANNER: {
        if ("layout/item_theme_info_banner_0".equals(tag)) {
          return new ItemThemeInfoBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_info_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHEMEINFOBRANDTHEMEDESCRIPTION: {
        if ("layout/item_theme_info_brand_theme_description_0".equals(tag)) {
          return new ItemThemeInfoBrandThemeDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_info_brand_theme_description is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHEMEINFOCOMMENT: {
        if ("layout/item_theme_info_comment_0".equals(tag)) {
          return new ItemThemeInfoCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_info_comment is invalid. Received: " + tag);
      }
      // 150 closes block 2, (150 - 1) / 50 = 2, and also closes the run of item_theme_info_ cases
      // this method holds; item_theme_info_design_story at 151 continues in createThemeBinding.
      case  LAYOUT_ITEMTHEMEINFOCOMMENTNOTICE: {
        if ("layout/item_theme_info_comment_notice_0".equals(tag)) {
          return new ItemThemeInfoCommentNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_info_comment_notice is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 101 to 150, because every case above returns or throws. Through
    // getDataBinder that cannot happen for a mapped layout; a direct caller with another id gets
    // null.
    return null;
  }

  /**
   * Builds the binding for an internal id from 151 to 188, which getDataBinder passes from block
   * 3. Its contract matches createItemBinding: the caller supplies the tag, a tag other than the
   * case's literal raises IllegalArgumentException, and an id with no case yields null. Each call
   * constructs a new binding object; nothing is kept between calls.
   */
  public final ViewDataBinding createThemeBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Matched by value like the block-2 switch. Because getDataBinder routes every id from 151 to
    // 200 here, a new id in 189 to 200 needs its case in this switch and nowhere else.
    switch(internalId) {
      // Trace: R.layout.item_theme_info_design_story maps to 151 in layoutCodes, (151 - 1) / 50 =
      // 3, and getDataBinder returns this method's result, so a matching tag yields a new
      // ItemThemeInfoDesignStoryBindingImpl.
      case  LAYOUT_ITEMTHEMEINFODESIGNSTORY: {
        if ("layout/item_theme_info_design_story_0".equals(tag)) {
          return new ItemThemeInfoDesignStoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_info_design_story is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHEMEINFOEMOTICONDESCRIPTION: {
        if ("layout/item_theme_info_emoticon_description_0".equals(tag)) {
          return new ItemThemeInfoEmoticonDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_info_emoticon_description is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHEMEINFOINQUIRY: {
        if ("layout/item_theme_info_inquiry_0".equals(tag)) {
          return new ItemThemeInfoInquiryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_info_inquiry is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHEMEINFOLIVEMOTION: {
        if ("layout/item_theme_info_live_motion_0".equals(tag)) {
          return new ItemThemeInfoLiveMotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_info_live_motion is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHEMEINFOLIVEMOTIONLIST: {
        if ("layout/item_theme_info_live_motion_list_0".equals(tag)) {
          return new ItemThemeInfoLiveMotionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_info_live_motion_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHEMEINFOREACTION: {
        if ("layout/item_theme_info_reaction_0".equals(tag)) {
          return new ItemThemeInfoReactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_info_reaction is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHEMEINFOREACTIONITEM: {
        if ("layout/item_theme_info_reaction_item_0".equals(tag)) {
          return new ItemThemeInfoReactionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_info_reaction_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHEMEINFORELATEDTHEME: {
        if ("layout/item_theme_info_related_theme_0".equals(tag)) {
          return new ItemThemeInfoRelatedThemeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_info_related_theme is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHEMEINFORELATEDTHEMECARD: {
        if ("layout/item_theme_info_related_theme_card_0".equals(tag)) {
          return new ItemThemeInfoRelatedThemeCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_info_related_theme_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHEMEINFOREVIEWFIELD: {
        if ("layout/item_theme_info_review_field_0".equals(tag)) {
          return new ItemThemeInfoReviewFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_info_review_field is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHEMEINFOREVIEWHEADER: {
        if ("layout/item_theme_info_review_header_0".equals(tag)) {
          return new ItemThemeInfoReviewHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_info_review_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHEMEINFOTAGLIST: {
        if ("layout/item_theme_info_tag_list_0".equals(tag)) {
          return new ItemThemeInfoTagListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_info_tag_list is invalid. Received: " + tag);
      }
      // Id 163 is the last item_theme_info_ layout; the group's first four, 147 to 150, are built
      // by createItemBinding, so a change across the whole group touches both methods.
      case  LAYOUT_ITEMTHEMEINFOTITLE: {
        if ("layout/item_theme_info_title_0".equals(tag)) {
          return new ItemThemeInfoTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_info_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHEMELIST: {
        if ("layout/item_theme_list_0".equals(tag)) {
          return new ItemThemeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPTHEMELIST: {
        if ("layout/item_top_theme_list_0".equals(tag)) {
          return new ItemTopThemeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_top_theme_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTUTORIALCHATME: {
        if ("layout/item_tutorial_chat_me_0".equals(tag)) {
          return new ItemTutorialChatMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tutorial_chat_me is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTUTORIALCHATOTHER: {
        if ("layout/item_tutorial_chat_other_0".equals(tag)) {
          return new ItemTutorialChatOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tutorial_chat_other is invalid. Received: " + tag);
      }
      // toolbar_text_center (168) and toolbar_text_center_dark (169) are separate layouts; equals
      // compares whole strings, so "layout/toolbar_text_center_dark_0" does not pass this check
      // even though it starts with the same words.
      case  LAYOUT_TOOLBARTEXTCENTER: {
        if ("layout/toolbar_text_center_0".equals(tag)) {
          return new ToolbarTextCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_text_center is invalid. Received: " + tag);
      }
      // Ids 170 to 188 follow in this switch, because (id - 1) / 50 = 3.
      case  LAYOUT_TOOLBARTEXTCENTERDARK: {
        if ("layout/toolbar_text_center_dark_0".equals(tag)) {
          return new ToolbarTextCenterDarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_text_center_dark is invalid. Received: " + tag);
      }
      // From 170 on, most cases build a class without the BindingImpl suffix, here
      // ItemBlankBinding, with the same (component, view) arguments. Only 173 and 180 among 170 to
      // 188 build a BindingImpl class, so the class name for a case cannot be derived from the
      // layout name by adding that suffix.
      case  LAYOUT_ITEMBLANK: {
        if ("layout/item_blank_0".equals(tag)) {
          return new ItemBlankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blank is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTLANGUAGE: {
        if ("layout/item_select_language_0".equals(tag)) {
          return new ItemSelectLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFUTURESUPPORTLANGUAGE: {
        if ("layout/item_future_support_language_0".equals(tag)) {
          return new ItemFutureSupportLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_future_support_language is invalid. Received: " + tag);
      }
      // Id 173, (173 - 1) / 50 = 3. This layout is separate from item_setting_my_words_suggestion
      // (134) and item_setting_my_words_suggestion_guide (135); the three share a prefix but are
      // built in different methods with different tags.
      case  LAYOUT_ITEMSETTINGMYWORDSSUGGESTIONHEADER: {
        if ("layout/item_setting_my_words_suggestion_header_0".equals(tag)) {
          return new ItemSettingMyWordsSuggestionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_my_words_suggestion_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNONOTIFICATION: {
        if ("layout/item_no_notification_0".equals(tag)) {
          return new ItemNoNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_no_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADERCOMMON: {
        if ("layout/item_header_common_0".equals(tag)) {
          return new ItemHeaderCommonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_header_common is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGCONTENTCHECK: {
        if ("layout/item_setting_content_check_0".equals(tag)) {
          return new ItemSettingContentCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_content_check is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGLAB: {
        if ("layout/item_setting_lab_0".equals(tag)) {
          return new ItemSettingLabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_lab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMPTYQUERY: {
        if ("layout/item_empty_query_0".equals(tag)) {
          return new ItemEmptyQueryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_query is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYSTICKERFOOTERRV: {
        if ("layout/item_my_sticker_footer_rv_0".equals(tag)) {
          return new ItemMyStickerFooterRvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_sticker_footer_rv is invalid. Received: " + tag);
      }
      // Id 180, (180 - 1) / 50 = 3. Its class keeps the BindingImpl suffix, unlike most of the
      // cases around it.
      case  LAYOUT_ITEMWORDSSUGGESTIONSNOTIWORDSUGGESTIONSDATA: {
        if ("layout/item_words_suggestions_noti_word_suggestions_data_0".equals(tag)) {
          return new ItemWordsSuggestionsNotiWordSuggestionsDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_words_suggestions_noti_word_suggestions_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOADINGFOOTER: {
        if ("layout/item_loading_footer_0".equals(tag)) {
          return new ItemLoadingFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_loading_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAGINATIONLOADING: {
        if ("layout/item_pagination_loading_0".equals(tag)) {
          return new ItemPaginationLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pagination_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRESSFOOTERITEM: {
        if ("layout/progress_footer_item_0".equals(tag)) {
          return new ProgressFooterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for progress_footer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYSELECTMETHODGOOGLEBOTTOMSHEET: {
        if ("layout/item_pay_select_method_google_bottom_sheet_0".equals(tag)) {
          return new ItemPaySelectMethodGoogleBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_select_method_google_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYSELECTTAGBOTTOMSHEET: {
        if ("layout/item_pay_select_tag_bottom_sheet_0".equals(tag)) {
          return new ItemPaySelectTagBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_select_tag_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHEMEKEYWORD: {
        if ("layout/item_theme_keyword_0".equals(tag)) {
          return new ItemThemeKeywordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_keyword is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHLABEL: {
        if ("layout/item_search_label_0".equals(tag)) {
          return new ItemSearchLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_label is invalid. Received: " + tag);
      }
      // The class built here, ItemStampBookDayBinding, differs from the
      // ItemStampBookDaysDescBindingImpl that createItemBinding builds for id 142; the tag
      // literals differ too, so neither case accepts the other's view.
      case  LAYOUT_ITEMSTAMPBOOKDAY: {
        if ("layout/item_stamp_book_day_0".equals(tag)) {
          return new ItemStampBookDayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stamp_book_day is invalid. Received: " + tag);
      }
    }
    // Reached for any internal id outside 151 to 188. Through getDataBinder, this means an id from
    // 189 to 200 that block 3 routed here without a case. A direct caller with any other id also
    // gets null.
    return null;
  }

  /**
   * Main lookup: maps the resource id to an internal id, checks that the view has a tag, picks a
   * block of 50 and builds a new binding on each call; nothing is cached. It returns null for
   * layouts layoutCodes does not hold, throws RuntimeException for a mapped layout whose view has
   * no tag, and IllegalArgumentException when the tag does not equal that layout's literal.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId is not a key, which covers every resource id
    // absent from the static block.
    int internalId = layoutCodes.get(layoutId);
    // Only positive internal ids are built. Example: an unknown layoutId gives 0, skips the whole
    // block including the tag check, and falls to the final return null.
    if(internalId > 0) {
      // The tag is read only once the layout is known to be mapped, so an unmapped layout never
      // needs a tagged view; the same tag object is then compared by the chosen case or passed to
      // a helper.
      Object tag = view.getTag();
      // A missing tag throws RuntimeException here, while a wrong tag throws
      // IllegalArgumentException further down; IllegalArgumentException is itself a
      // RuntimeException, so one catch of RuntimeException handles both. Because this check comes
      // first, the helpers never receive a null tag from this path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are handled in blocks of 50
      switch((internalId - 1) / 50) {
        // Block 0 is ids 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0. Every case in the inner
        // switch returns or throws, so control reaches the break below only for an id in this
        // range that has no case.
        case 0:
          switch(internalId) {
            // Trace: R.layout.activity_custom_live_theme maps to 1, block 0, and a view tagged
            // "layout/activity_custom_live_theme_0" yields a new
            // ActivityCustomLiveThemeBindingImpl; any other non-null tag throws
            // IllegalArgumentException naming activity_custom_live_theme.
            case LAYOUT_ACTIVITYCUSTOMLIVETHEME: {
              if ("layout/activity_custom_live_theme_0".equals(tag)) {
                return new ActivityCustomLiveThemeBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_custom_live_theme is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYEDITPROFILE: {
              if ("layout/activity_edit_profile_0".equals(tag)) {
                return new ActivityEditProfileBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYEVENTINFO: {
              if ("layout/activity_event_info_0".equals(tag)) {
                return new ActivityEventInfoBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_event_info is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYGIFT: {
              if ("layout/activity_gift_0".equals(tag)) {
                return new ActivityGiftBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_gift is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYKEYBOARDENABLE: {
              if ("layout/activity_keyboard_enable_0".equals(tag)) {
                return new ActivityKeyboardEnableBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_keyboard_enable is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYLOGIN: {
              if ("layout/activity_login_0".equals(tag)) {
                return new ActivityLoginBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            // The key for this case is the kr.pelnolia.keyboardsdk.R id stored in layoutCodes. The
            // binding built is this package's ActivityMainBindingImpl.
            case LAYOUT_ACTIVITYMAIN: {
              // The literal is the same "layout/activity_main_0" string that InnerLayoutIdLookup
              // keys to the keyboardsdk id, so a view tagged this way round-trips through
              // getLayoutId into this case.
              if ("layout/activity_main_0".equals(tag)) {
                return new ActivityMainBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYMIGRATIONLOADING: {
              if ("layout/activity_migration_loading_0".equals(tag)) {
                return new ActivityMigrationLoadingBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_migration_loading is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYMYTHEMEINITIALIZE: {
              if ("layout/activity_my_theme_initialize_0".equals(tag)) {
                return new ActivityMyThemeInitializeBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_my_theme_initialize is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYNOTIFICATIONACTION: {
              if ("layout/activity_notification_action_0".equals(tag)) {
                return new ActivityNotificationActionBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_notification_action is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYNOTIFICATIONMANAGE: {
              if ("layout/activity_notification_manage_0".equals(tag)) {
                return new ActivityNotificationManageBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_notification_manage is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYNUXTUTORIAL: {
              if ("layout/activity_nux_tutorial_0".equals(tag)) {
                return new ActivityNuxTutorialBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_nux_tutorial is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYONBOARDING: {
              if ("layout/activity_on_boarding_0".equals(tag)) {
                return new ActivityOnBoardingBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSETTING: {
              if ("layout/activity_setting_0".equals(tag)) {
                return new ActivitySettingBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSETTINGSTICKERDETAIL: {
              if ("layout/activity_setting_sticker_detail_0".equals(tag)) {
                return new ActivitySettingStickerDetailBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_setting_sticker_detail is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSETTINGUPDATEAGEBIRTH: {
              if ("layout/activity_setting_update_age_birth_0".equals(tag)) {
                return new ActivitySettingUpdateAgeBirthBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_setting_update_age_birth is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYTHEMEINFO: {
              if ("layout/activity_theme_info_0".equals(tag)) {
                return new ActivityThemeInfoBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_theme_info is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYUSERREGISTER: {
              if ("layout/activity_user_register_0".equals(tag)) {
                return new ActivityUserRegisterBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_user_register is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYWEBVIEW: {
              if ("layout/activity_web_view_0".equals(tag)) {
                return new ActivityWebViewBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYWEBVIEWWITHAD: {
              if ("layout/activity_web_view_with_ad_0".equals(tag)) {
                return new ActivityWebViewWithAdBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_web_view_with_ad is invalid. Received: " + tag);
            }
            case LAYOUT_BRANDTHEMEPARTICIPATEPAGEACTIVITY: {
              if ("layout/brand_theme_participate_page_activity_0".equals(tag)) {
                return new BrandThemeParticipatePageActivityBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for brand_theme_participate_page_activity is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGATTENDANCESTAMP: {
              if ("layout/dialog_attendance_stamp_0".equals(tag)) {
                return new DialogAttendanceStampBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_attendance_stamp is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGCASHCHARGE: {
              if ("layout/dialog_cash_charge_0".equals(tag)) {
                return new DialogCashChargeBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_cash_charge is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGCHARGINGFREEBOX: {
              if ("layout/dialog_charging_free_box_0".equals(tag)) {
                return new DialogChargingFreeBoxBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_charging_free_box is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGCOLORPICKER: {
              if ("layout/dialog_color_picker_0".equals(tag)) {
                return new DialogColorPickerBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_color_picker is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGCOUPON: {
              if ("layout/dialog_coupon_0".equals(tag)) {
                return new DialogCouponBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_coupon is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGCOUPONSUCCESS: {
              if ("layout/dialog_coupon_success_0".equals(tag)) {
                return new DialogCouponSuccessBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_coupon_success is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGDESERTISLAND: {
              if ("layout/dialog_desert_island_0".equals(tag)) {
                return new DialogDesertIslandBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_desert_island is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGEMAILLOGIN: {
              if ("layout/dialog_email_login_0".equals(tag)) {
                return new DialogEmailLoginBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_email_login is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGGEMCREATE: {
              if ("layout/dialog_gem_create_0".equals(tag)) {
                return new DialogGemCreateBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_gem_create is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGGEMSTONEBOX: {
              if ("layout/dialog_gemstone_box_0".equals(tag)) {
                return new DialogGemstoneBoxBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_gemstone_box is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGGIFTTUTORIAL: {
              if ("layout/dialog_gift_tutorial_0".equals(tag)) {
                return new DialogGiftTutorialBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_gift_tutorial is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGPARROT: {
              if ("layout/dialog_parrot_0".equals(tag)) {
                return new DialogParrotBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_parrot is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGPIRATE: {
              if ("layout/dialog_pirate_0".equals(tag)) {
                return new DialogPirateBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_pirate is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGPIRATECOMPLETE: {
              if ("layout/dialog_pirate_complete_0".equals(tag)) {
                return new DialogPirateCompleteBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_pirate_complete is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGREQUESTGIFTPURCHASE: {
              if ("layout/dialog_request_gift_purchase_0".equals(tag)) {
                return new DialogRequestGiftPurchaseBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_request_gift_purchase is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGROULETTE: {
              if ("layout/dialog_roulette_0".equals(tag)) {
                return new DialogRouletteBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_roulette is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGSENDGIFT: {
              if ("layout/dialog_send_gift_0".equals(tag)) {
                return new DialogSendGiftBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_send_gift is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGSTAMPBOOK: {
              if ("layout/dialog_stamp_book_0".equals(tag)) {
                return new DialogStampBookBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_stamp_book is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGTHEMEBUY: {
              if ("layout/dialog_theme_buy_0".equals(tag)) {
                return new DialogThemeBuyBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_theme_buy is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTALLCATEGORY: {
              if ("layout/fragment_all_category_0".equals(tag)) {
                return new FragmentAllCategoryBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_all_category is invalid. Received: " + tag);
            }
            // fragment_charge (42) and fragment_charge_tab (43) share a prefix, but equals
            // compares whole strings, so a view tagged "layout/fragment_charge_tab_0" does not
            // pass this check and must arrive with id 43 instead.
            case LAYOUT_FRAGMENTCHARGE: {
              if ("layout/fragment_charge_0".equals(tag)) {
                return new FragmentChargeBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_charge is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCHARGETAB: {
              if ("layout/fragment_charge_tab_0".equals(tag)) {
                return new FragmentChargeTabBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_charge_tab is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTIMAGEONBOARDING: {
              if ("layout/fragment_image_on_boarding_0".equals(tag)) {
                return new FragmentImageOnBoardingBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_image_on_boarding is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMYTHEME: {
              if ("layout/fragment_mytheme_0".equals(tag)) {
                return new FragmentMythemeBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_mytheme is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTNOTIFICATIONCENTER: {
              if ("layout/fragment_notification_center_0".equals(tag)) {
                return new FragmentNotificationCenterBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_notification_center is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSETTING: {
              if ("layout/fragment_setting_0".equals(tag)) {
                return new FragmentSettingBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSETTINGTOOLBARPREFERENCE: {
              if ("layout/fragment_setting_toolbar_preference_0".equals(tag)) {
                return new FragmentSettingToolbarPreferenceBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_setting_toolbar_preference is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSETTINGUPDATEAGEGENDER1: {
              if ("layout/fragment_setting_update_age_gender_1_0".equals(tag)) {
                return new FragmentSettingUpdateAgeGender1BindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_setting_update_age_gender_1 is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSETTINGUPDATEAGEGENDER2: {
              if ("layout/fragment_setting_update_age_gender_2_0".equals(tag)) {
                return new FragmentSettingUpdateAgeGender2BindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_setting_update_age_gender_2 is invalid. Received: " + tag);
            }
          }
          // Reached only when internalId is in 1 to 50 but has no case above; the break leaves the
          // outer switch and the method returns null. With the current table every id from 1 to 50
          // has a case, so a mapped layout never gets here.
          break;
        // Block 1 is ids 51 to 100: (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1.
        case 1:
          switch(internalId) {
            // Tags for gender_1 and gender_2 fail here; they are accepted only in block 0, under
            // ids 49 and 50.
            case LAYOUT_FRAGMENTSETTINGUPDATEAGEGENDER3: {
              if ("layout/fragment_setting_update_age_gender_3_0".equals(tag)) {
                return new FragmentSettingUpdateAgeGender3BindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_setting_update_age_gender_3 is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSTORE: {
              if ("layout/fragment_store_0".equals(tag)) {
                return new FragmentStoreBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTTHEMEBUNDLEONBOARDING: {
              if ("layout/fragment_theme_bundle_on_boarding_0".equals(tag)) {
                return new FragmentThemeBundleOnBoardingBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_theme_bundle_on_boarding is invalid. Received: " + tag);
            }
            case LAYOUT_GIFTDIALOGSIMPLE: {
              if ("layout/gift_dialog_simple_0".equals(tag)) {
                return new GiftDialogSimpleBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for gift_dialog_simple is invalid. Received: " + tag);
            }
            // item_add_drag_and_drop (55), item_drag_and_drop (100) and item_drag_and_drop_footer
            // (101) are three layouts with three literals; the first two are built in this switch,
            // and the footer in createItemBinding.
            case LAYOUT_ITEMADDDRAGANDDROP: {
              if ("layout/item_add_drag_and_drop_0".equals(tag)) {
                return new ItemAddDragAndDropBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_add_drag_and_drop is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMADDLANGUAGEDESCRIPTION: {
              if ("layout/item_add_language_description_0".equals(tag)) {
                return new ItemAddLanguageDescriptionBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_add_language_description is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMALLCATEGORYTHEMELIST: {
              if ("layout/item_all_category_theme_list_0".equals(tag)) {
                return new ItemAllCategoryThemeListBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_all_category_theme_list is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMAUTOTEXTGUIDE: {
              if ("layout/item_auto_text_guide_0".equals(tag)) {
                return new ItemAutoTextGuideBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_auto_text_guide is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMAVAILABLELANGUAGELIST: {
              if ("layout/item_available_language_list_0".equals(tag)) {
                return new ItemAvailableLanguageListBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_available_language_list is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMBOTTOMSHEET: {
              if ("layout/item_bottom_sheet_0".equals(tag)) {
                return new ItemBottomSheetBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_bottom_sheet is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMBOTTOMSHEETADDKEYWORDITEM: {
              if ("layout/item_bottom_sheet_add_keyword_item_0".equals(tag)) {
                return new ItemBottomSheetAddKeywordItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_bottom_sheet_add_keyword_item is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMBOTTOMSHEETEDITKEYWORDHEADER: {
              if ("layout/item_bottom_sheet_edit_keyword_header_0".equals(tag)) {
                return new ItemBottomSheetEditKeywordHeaderBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_bottom_sheet_edit_keyword_header is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMBOTTOMSHEETMOTIONKEYWORDEDITIMAGE: {
              if ("layout/item_bottom_sheet_motion_keyword_edit_image_0".equals(tag)) {
                return new ItemBottomSheetMotionKeywordEditImageBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_bottom_sheet_motion_keyword_edit_image is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMBOTTOMSHEETMOTIONKEYWORDEDITKEYWORDITEM: {
              if ("layout/item_bottom_sheet_motion_keyword_edit_keyword_item_0".equals(tag)) {
                return new ItemBottomSheetMotionKeywordEditKeywordItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_bottom_sheet_motion_keyword_edit_keyword_item is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMBOTTOMSHEETMOTIONKEYWORDEDITKEYWORDS: {
              if ("layout/item_bottom_sheet_motion_keyword_edit_keywords_0".equals(tag)) {
                return new ItemBottomSheetMotionKeywordEditKeywordsBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_bottom_sheet_motion_keyword_edit_keywords is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMBOTTOMSHEETMOTIONPREVIEWKEYWORDNODELETE: {
              if ("layout/item_bottom_sheet_motion_preview_keyword_no_delete_0".equals(tag)) {
                return new ItemBottomSheetMotionPreviewKeywordNoDeleteBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_bottom_sheet_motion_preview_keyword_no_delete is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMBRANDTHEMENOTICE: {
              if ("layout/item_brand_theme_notice_0".equals(tag)) {
                return new ItemBrandThemeNoticeBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_brand_theme_notice is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMBRANDTHEMEPARTICIPATE: {
              if ("layout/item_brand_theme_participate_0".equals(tag)) {
                return new ItemBrandThemeParticipateBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_brand_theme_participate is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMBRANDTHEMEPARTICIPATEBOTTOM: {
              if ("layout/item_brand_theme_participate_bottom_0".equals(tag)) {
                return new ItemBrandThemeParticipateBottomBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_brand_theme_participate_bottom is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMBRANDTHEMEPARTICIPATEGIVEAWAY: {
              if ("layout/item_brand_theme_participate_giveaway_0".equals(tag)) {
                return new ItemBrandThemeParticipateGiveawayBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_brand_theme_participate_giveaway is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMBRANDTHEMEPARTICIPATEIMAGEUPLOAD: {
              if ("layout/item_brand_theme_participate_image_upload_0".equals(tag)) {
                return new ItemBrandThemeParticipateImageUploadBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_brand_theme_participate_image_upload is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCASHCHARGENOTICE: {
              if ("layout/item_cash_charge_notice_0".equals(tag)) {
                return new ItemCashChargeNoticeBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_cash_charge_notice is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCHARGEBANNERAD: {
              if ("layout/item_charge_banner_ad_0".equals(tag)) {
                return new ItemChargeBannerAdBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_charge_banner_ad is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCHARGECASHITEMS: {
              if ("layout/item_charge_cash_items_0".equals(tag)) {
                return new ItemChargeCashItemsBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_charge_cash_items is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCHARGEGEMSTONE: {
              if ("layout/item_charge_gemstone_0".equals(tag)) {
                return new ItemChargeGemstoneBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_charge_gemstone is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCHARGETABITEMS: {
              if ("layout/item_charge_tab_items_0".equals(tag)) {
                return new ItemChargeTabItemsBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_charge_tab_items is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCOMMONHEADER: {
              if ("layout/item_common_header_0".equals(tag)) {
                return new ItemCommonHeaderBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_common_header is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCONTENTNOTIFICATIONCHECK: {
              if ("layout/item_content_notification_check_0".equals(tag)) {
                return new ItemContentNotificationCheckBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_content_notification_check is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCONTENTSETTINGAILIVETHEMEDESCRIPTION: {
              if ("layout/item_content_setting_ai_livetheme_description_0".equals(tag)) {
                return new ItemContentSettingAiLivethemeDescriptionBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_content_setting_ai_livetheme_description is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCONTENTSETTINGCHECK: {
              if ("layout/item_content_setting_check_0".equals(tag)) {
                return new ItemContentSettingCheckBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_content_setting_check is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCONTENTSETTINGDUMMY: {
              if ("layout/item_content_setting_dummy_0".equals(tag)) {
                return new ItemContentSettingDummyBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_content_setting_dummy is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCONTENTSETTINGFLOATSLIDER: {
              if ("layout/item_content_setting_float_slider_0".equals(tag)) {
                return new ItemContentSettingFloatSliderBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_content_setting_float_slider is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCONTENTSETTINGHEADER: {
              if ("layout/item_content_setting_header_0".equals(tag)) {
                return new ItemContentSettingHeaderBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_content_setting_header is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCONTENTSETTINGINTSLIDER: {
              if ("layout/item_content_setting_int_slider_0".equals(tag)) {
                return new ItemContentSettingIntSliderBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_content_setting_int_slider is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCONTENTSETTINGLAB: {
              if ("layout/item_content_setting_lab_0".equals(tag)) {
                return new ItemContentSettingLabBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_content_setting_lab is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCONTENTSETTINGPERCENTAGESLIDER: {
              if ("layout/item_content_setting_percentage_slider_0".equals(tag)) {
                return new ItemContentSettingPercentageSliderBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_content_setting_percentage_slider is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCREATOR: {
              if ("layout/item_creator_0".equals(tag)) {
                return new ItemCreatorBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_creator is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCUSTOMTHEMEADDLIVEMOTION: {
              if ("layout/item_custom_theme_add_live_motion_0".equals(tag)) {
                return new ItemCustomThemeAddLiveMotionBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_custom_theme_add_live_motion is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCUSTOMTHEMEBORDER: {
              if ("layout/item_custom_theme_border_0".equals(tag)) {
                return new ItemCustomThemeBorderBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_custom_theme_border is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCUSTOMTHEMECHECK: {
              if ("layout/item_custom_theme_check_0".equals(tag)) {
                return new ItemCustomThemeCheckBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_custom_theme_check is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCUSTOMTHEMECOLORALPHA: {
              if ("layout/item_custom_theme_color_alpha_0".equals(tag)) {
                return new ItemCustomThemeColorAlphaBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_custom_theme_color_alpha is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCUSTOMTHEMECOLORBRIGHTNESS: {
              if ("layout/item_custom_theme_color_brightness_0".equals(tag)) {
                return new ItemCustomThemeColorBrightnessBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_custom_theme_color_brightness is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCUSTOMTHEMECOLORSELECT: {
              if ("layout/item_custom_theme_color_select_0".equals(tag)) {
                return new ItemCustomThemeColorSelectBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_custom_theme_color_select is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCUSTOMTHEMECOLORSELECTITEM: {
              if ("layout/item_custom_theme_color_select_item_0".equals(tag)) {
                return new ItemCustomThemeColorSelectItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_custom_theme_color_select_item is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCUSTOMTHEMEDEFAULTMOTION: {
              if ("layout/item_custom_theme_default_motion_0".equals(tag)) {
                return new ItemCustomThemeDefaultMotionBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_custom_theme_default_motion is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCUSTOMTHEMEDEFAULTMOTIONRV: {
              if ("layout/item_custom_theme_default_motion_rv_0".equals(tag)) {
                return new ItemCustomThemeDefaultMotionRvBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_custom_theme_default_motion_rv is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCUSTOMTHEMEHEADER: {
              if ("layout/item_custom_theme_header_0".equals(tag)) {
                return new ItemCustomThemeHeaderBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_custom_theme_header is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCUSTOMTHEMEITEMHEADER: {
              if ("layout/item_custom_theme_item_header_0".equals(tag)) {
                return new ItemCustomThemeItemHeaderBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_custom_theme_item_header is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCUSTOMTHEMEKEYWORDMOTION: {
              if ("layout/item_custom_theme_keyword_motion_0".equals(tag)) {
                return new ItemCustomThemeKeywordMotionBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_custom_theme_keyword_motion is invalid. Received: " + tag);
            }
            // Id 100 closes block 1. This switch holds no case above 100, because 101 computes
            // block 2 and such a case would never be reached.
            case LAYOUT_ITEMDRAGANDDROP: {
              if ("layout/item_drag_and_drop_0".equals(tag)) {
                return new ItemDragAndDropBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_drag_and_drop is invalid. Received: " + tag);
            }
          }
          // As in block 0: reached only for an id from 51 to 100 without a case, ending in the
          // final return null.
          break;
        // Block 2, ids 101 to 150. The helper's result is returned directly, so its null for an
        // unmatched id, or its exception for a wrong tag, passes straight to the caller.
        case 2:
          return createItemBinding(component, view, internalId, tag);
        // Only ids from 151 to 200 reach this case. Ids 151 to 188 have bindings, and the rest
        // return null from createThemeBinding.
        case 3:
          // Block 3 covers internal ids 151 to 200, but only 151 to 188 are assigned. An id from
          // 189 to 200 would reach createThemeBinding, match no case there, and come back as null.
          // Id 169 gives 168 / 50 = 3, so it still lands here.
          return createThemeBinding(component, view, internalId, tag);
      }
    }
    // Reached for an unmapped layout, for an id in block 0 or 1 without a case, and for a block
    // number above 3; in each of these cases the caller gets null rather than an exception.
    return null;
  }

  /**
   * The view-array variant of getDataBinder. No layout here is built from a view array, so this
   * method never returns a binding: it either throws for a mapped layout whose first view has no
   * tag, or returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The conditions short-circuit left to right: a null or empty array, or a layout id that
    // layoutCodes maps to 0, skips the tag check entirely. Only views[0] is checked; the other
    // views' tags are never read.
    if(views != null && views.length != 0 && layoutCodes.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Null is returned for every input that passes the check, whether the layout is mapped or not.
    return null;
  }

  /**
   * Turns a root-view tag string into a layout resource id that getDataBinder accepts. Returns 0
   * for a null tag and for any string that is not a key of InnerLayoutIdLookup; matching is exact,
   * so "item_tag" or "layout/item_tag" both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early skips the map for a null key; a HashMap would accept null, but no null key
    // is stored, so the answer would be 0 either way.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup, here or elsewhere, runs its static block, so its
    // 188 puts happen on that first use rather than when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
    // The map holds Integer objects; a missing key gives null, which becomes 0 before any
    // unboxing, so this line cannot raise NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored under a BR id in InnerBrLookup. SparseArray.get returns null for a key
   * it does not hold, so ids below 0 or above 12 give null rather than an exception. Example: 11
   * gives "themeData". If nothing touched InnerBrLookup earlier, this call runs its static block
   * first.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.brNames.get(localId);
  }

  /**
   * The returned mappers cover layouts this class does not map. For those layouts layoutCodes
   * yields 0 and getDataBinder returns null. The list holds the base-adapters mapper and the
   * kr.pelnolia.keyboardsdk mapper, in that order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below. A fresh list and fresh mapper instances are created
    // on every call, so a caller can keep or change the returned list without affecting later
    // calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The kr.pelnolia.keyboardsdk mapper is included even though this class also maps that module's
    // activity_main id itself.
    result.add(new kr.pelnolia.keyboardsdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps BR ids to the names convertBrIdToString returns. The keys run from 0 to 12 without gaps,
   * and the names after "_all" appear in alphabetical order. As a nested class, it is initialized
   * on first access, apart from the outer class.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 13 equals the number of puts below, so the arrays do not need to grow.
     * SparseArray keeps keys sorted, so get is a binary search over these 13 keys.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(13);

    static {
      // Key 0 is stored like any other, so convertBrIdToString(0) returns "_all" rather than null.
      brNames.put(0, "_all");
      brNames.put(1, "gems");
      brNames.put(2, "isBonus");
      brNames.put(3, "keyword");
      brNames.put(4, "listContent");
      brNames.put(5, "marketingEnabled");
      brNames.put(6, "name");
      brNames.put(7, "processing");
      brNames.put(8, "receivedFeedback");
      brNames.put(9, "stampData");
      brNames.put(10, "stickerItems");
      brNames.put(11, "themeData");
      // 12 is the highest key; convertBrIdToString(13) finds no entry and returns null.
      brNames.put(12, "totalDay");
    }
  }

  /**
   * Maps each root-view tag string to its layout resource id, the reverse of the tag literals in
   * the switches. For every layout, the key here must equal the literal its case compares, and the
   * value must be a key of layoutCodes; otherwise getLayoutId returns 0, or an id that
   * getDataBinder answers with null.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The HashMap starts with capacity 169 and resizes as the 188 puts below go in; lookups are
     * exact, case-sensitive String matches.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(169);

    static {
      // Keys take the form "layout/" + layout file name + "_0", the same strings the cases test.
      // Example: "layout/activity_custom_live_theme_0" maps to
      // R.layout.activity_custom_live_theme, which layoutCodes maps to 1.
      layoutIds.put("layout/activity_custom_live_theme_0", R.layout.activity_custom_live_theme);
      layoutIds.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      layoutIds.put("layout/activity_event_info_0", R.layout.activity_event_info);
      layoutIds.put("layout/activity_gift_0", R.layout.activity_gift);
      layoutIds.put("layout/activity_keyboard_enable_0", R.layout.activity_keyboard_enable);
      layoutIds.put("layout/activity_login_0", R.layout.activity_login);
      // This value comes from kr.pelnolia.keyboardsdk.R, matching the key used for
      // LAYOUT_ACTIVITYMAIN in layoutCodes. With any other id, getLayoutId would return a value
      // that layoutCodes maps to 0. getDataBinder would then return null for activity_main instead
      // of building its binding.
      layoutIds.put("layout/activity_main_0", kr.pelnolia.keyboardsdk.R.layout.activity_main);
      // Every entry other than activity_main takes its value from this package's R, the same
      // source layoutCodes uses for its keys, so for these layouts the two tables agree by
      // construction.
      layoutIds.put("layout/activity_migration_loading_0", R.layout.activity_migration_loading);
      layoutIds.put("layout/activity_my_theme_initialize_0", R.layout.activity_my_theme_initialize);
      layoutIds.put("layout/activity_notification_action_0", R.layout.activity_notification_action);
      layoutIds.put("layout/activity_notification_manage_0", R.layout.activity_notification_manage);
      layoutIds.put("layout/activity_nux_tutorial_0", R.layout.activity_nux_tutorial);
      layoutIds.put("layout/activity_on_boarding_0", R.layout.activity_on_boarding);
      layoutIds.put("layout/activity_setting_0", R.layout.activity_setting);
      layoutIds.put("layout/activity_setting_sticker_detail_0", R.layout.activity_setting_sticker_detail);
      layoutIds.put("layout/activity_setting_update_age_birth_0", R.layout.activity_setting_update_age_birth);
      layoutIds.put("layout/activity_theme_info_0", R.layout.activity_theme_info);
      layoutIds.put("layout/activity_user_register_0", R.layout.activity_user_register);
      layoutIds.put("layout/activity_web_view_0", R.layout.activity_web_view);
      layoutIds.put("layout/activity_web_view_with_ad_0", R.layout.activity_web_view_with_ad);
      layoutIds.put("layout/brand_theme_participate_page_activity_0", R.layout.brand_theme_participate_page_activity);
      layoutIds.put("layout/dialog_attendance_stamp_0", R.layout.dialog_attendance_stamp);
      layoutIds.put("layout/dialog_cash_charge_0", R.layout.dialog_cash_charge);
      layoutIds.put("layout/dialog_charging_free_box_0", R.layout.dialog_charging_free_box);
      layoutIds.put("layout/dialog_color_picker_0", R.layout.dialog_color_picker);
      layoutIds.put("layout/dialog_coupon_0", R.layout.dialog_coupon);
      layoutIds.put("layout/dialog_coupon_success_0", R.layout.dialog_coupon_success);
      layoutIds.put("layout/dialog_desert_island_0", R.layout.dialog_desert_island);
      layoutIds.put("layout/dialog_email_login_0", R.layout.dialog_email_login);
      layoutIds.put("layout/dialog_gem_create_0", R.layout.dialog_gem_create);
      layoutIds.put("layout/dialog_gemstone_box_0", R.layout.dialog_gemstone_box);
      layoutIds.put("layout/dialog_gift_tutorial_0", R.layout.dialog_gift_tutorial);
      layoutIds.put("layout/dialog_parrot_0", R.layout.dialog_parrot);
      layoutIds.put("layout/dialog_pirate_0", R.layout.dialog_pirate);
      layoutIds.put("layout/dialog_pirate_complete_0", R.layout.dialog_pirate_complete);
      layoutIds.put("layout/dialog_request_gift_purchase_0", R.layout.dialog_request_gift_purchase);
      layoutIds.put("layout/dialog_roulette_0", R.layout.dialog_roulette);
      layoutIds.put("layout/dialog_send_gift_0", R.layout.dialog_send_gift);
      layoutIds.put("layout/dialog_stamp_book_0", R.layout.dialog_stamp_book);
      layoutIds.put("layout/dialog_theme_buy_0", R.layout.dialog_theme_buy);
      layoutIds.put("layout/fragment_all_category_0", R.layout.fragment_all_category);
      layoutIds.put("layout/fragment_charge_0", R.layout.fragment_charge);
      layoutIds.put("layout/fragment_charge_tab_0", R.layout.fragment_charge_tab);
      layoutIds.put("layout/fragment_image_on_boarding_0", R.layout.fragment_image_on_boarding);
      layoutIds.put("layout/fragment_mytheme_0", R.layout.fragment_mytheme);
      layoutIds.put("layout/fragment_notification_center_0", R.layout.fragment_notification_center);
      layoutIds.put("layout/fragment_setting_0", R.layout.fragment_setting);
      layoutIds.put("layout/fragment_setting_toolbar_preference_0", R.layout.fragment_setting_toolbar_preference);
      layoutIds.put("layout/fragment_setting_update_age_gender_1_0", R.layout.fragment_setting_update_age_gender_1);
      layoutIds.put("layout/fragment_setting_update_age_gender_2_0", R.layout.fragment_setting_update_age_gender_2);
      layoutIds.put("layout/fragment_setting_update_age_gender_3_0", R.layout.fragment_setting_update_age_gender_3);
      layoutIds.put("layout/fragment_store_0", R.layout.fragment_store);
      layoutIds.put("layout/fragment_theme_bundle_on_boarding_0", R.layout.fragment_theme_bundle_on_boarding);
      layoutIds.put("layout/gift_dialog_simple_0", R.layout.gift_dialog_simple);
      layoutIds.put("layout/item_add_drag_and_drop_0", R.layout.item_add_drag_and_drop);
      layoutIds.put("layout/item_add_language_description_0", R.layout.item_add_language_description);
      layoutIds.put("layout/item_all_category_theme_list_0", R.layout.item_all_category_theme_list);
      layoutIds.put("layout/item_auto_text_guide_0", R.layout.item_auto_text_guide);
      layoutIds.put("layout/item_available_language_list_0", R.layout.item_available_language_list);
      layoutIds.put("layout/item_bottom_sheet_0", R.layout.item_bottom_sheet);
      layoutIds.put("layout/item_bottom_sheet_add_keyword_item_0", R.layout.item_bottom_sheet_add_keyword_item);
      layoutIds.put("layout/item_bottom_sheet_edit_keyword_header_0", R.layout.item_bottom_sheet_edit_keyword_header);
      layoutIds.put("layout/item_bottom_sheet_motion_keyword_edit_image_0", R.layout.item_bottom_sheet_motion_keyword_edit_image);
      layoutIds.put("layout/item_bottom_sheet_motion_keyword_edit_keyword_item_0", R.layout.item_bottom_sheet_motion_keyword_edit_keyword_item);
      layoutIds.put("layout/item_bottom_sheet_motion_keyword_edit_keywords_0", R.layout.item_bottom_sheet_motion_keyword_edit_keywords);
      layoutIds.put("layout/item_bottom_sheet_motion_preview_keyword_no_delete_0", R.layout.item_bottom_sheet_motion_preview_keyword_no_delete);
      layoutIds.put("layout/item_brand_theme_notice_0", R.layout.item_brand_theme_notice);
      layoutIds.put("layout/item_brand_theme_participate_0", R.layout.item_brand_theme_participate);
      layoutIds.put("layout/item_brand_theme_participate_bottom_0", R.layout.item_brand_theme_participate_bottom);
      layoutIds.put("layout/item_brand_theme_participate_giveaway_0", R.layout.item_brand_theme_participate_giveaway);
      layoutIds.put("layout/item_brand_theme_participate_image_upload_0", R.layout.item_brand_theme_participate_image_upload);
      layoutIds.put("layout/item_cash_charge_notice_0", R.layout.item_cash_charge_notice);
      layoutIds.put("layout/item_charge_banner_ad_0", R.layout.item_charge_banner_ad);
      layoutIds.put("layout/item_charge_cash_items_0", R.layout.item_charge_cash_items);
      layoutIds.put("layout/item_charge_gemstone_0", R.layout.item_charge_gemstone);
      layoutIds.put("layout/item_charge_tab_items_0", R.layout.item_charge_tab_items);
      layoutIds.put("layout/item_common_header_0", R.layout.item_common_header);
      layoutIds.put("layout/item_content_notification_check_0", R.layout.item_content_notification_check);
      layoutIds.put("layout/item_content_setting_ai_livetheme_description_0", R.layout.item_content_setting_ai_livetheme_description);
      layoutIds.put("layout/item_content_setting_check_0", R.layout.item_content_setting_check);
      layoutIds.put("layout/item_content_setting_dummy_0", R.layout.item_content_setting_dummy);
      layoutIds.put("layout/item_content_setting_float_slider_0", R.layout.item_content_setting_float_slider);
      layoutIds.put("layout/item_content_setting_header_0", R.layout.item_content_setting_header);
      layoutIds.put("layout/item_content_setting_int_slider_0", R.layout.item_content_setting_int_slider);
      layoutIds.put("layout/item_content_setting_lab_0", R.layout.item_content_setting_lab);
      layoutIds.put("layout/item_content_setting_percentage_slider_0", R.layout.item_content_setting_percentage_slider);
      layoutIds.put("layout/item_creator_0", R.layout.item_creator);
      layoutIds.put("layout/item_custom_theme_add_live_motion_0", R.layout.item_custom_theme_add_live_motion);
      layoutIds.put("layout/item_custom_theme_border_0", R.layout.item_custom_theme_border);
      layoutIds.put("layout/item_custom_theme_check_0", R.layout.item_custom_theme_check);
      layoutIds.put("layout/item_custom_theme_color_alpha_0", R.layout.item_custom_theme_color_alpha);
      layoutIds.put("layout/item_custom_theme_color_brightness_0", R.layout.item_custom_theme_color_brightness);
      layoutIds.put("layout/item_custom_theme_color_select_0", R.layout.item_custom_theme_color_select);
      layoutIds.put("layout/item_custom_theme_color_select_item_0", R.layout.item_custom_theme_color_select_item);
      layoutIds.put("layout/item_custom_theme_default_motion_0", R.layout.item_custom_theme_default_motion);
      layoutIds.put("layout/item_custom_theme_default_motion_rv_0", R.layout.item_custom_theme_default_motion_rv);
      layoutIds.put("layout/item_custom_theme_header_0", R.layout.item_custom_theme_header);
      layoutIds.put("layout/item_custom_theme_item_header_0", R.layout.item_custom_theme_item_header);
      layoutIds.put("layout/item_custom_theme_keyword_motion_0", R.layout.item_custom_theme_keyword_motion);
      layoutIds.put("layout/item_drag_and_drop_0", R.layout.item_drag_and_drop);
      layoutIds.put("layout/item_drag_and_drop_footer_0", R.layout.item_drag_and_drop_footer);
      layoutIds.put("layout/item_event_info_preview_banner_0", R.layout.item_event_info_preview_banner);
      layoutIds.put("layout/item_future_support_language_list_0", R.layout.item_future_support_language_list);
      layoutIds.put("layout/item_home_event_banner_0", R.layout.item_home_event_banner);
      layoutIds.put("layout/item_loading_recycler_footer_0", R.layout.item_loading_recycler_footer);
      layoutIds.put("layout/item_manage_words_suggestions_data_0", R.layout.item_manage_words_suggestions_data);
      layoutIds.put("layout/item_manage_words_suggestions_go_launguage_0", R.layout.item_manage_words_suggestions_go_launguage);
      layoutIds.put("layout/item_my_sticker_rv_0", R.layout.item_my_sticker_rv);
      layoutIds.put("layout/item_my_theme_list_0", R.layout.item_my_theme_list);
      layoutIds.put("layout/item_my_theme_one_click_download_0", R.layout.item_my_theme_one_click_download);
      layoutIds.put("layout/item_my_theme_using_header_0", R.layout.item_my_theme_using_header);
      layoutIds.put("layout/item_notification_0", R.layout.item_notification);
      layoutIds.put("layout/item_notification_empty_0", R.layout.item_notification_empty);
      layoutIds.put("layout/item_nux_bundle_theme_list_0", R.layout.item_nux_bundle_theme_list);
      layoutIds.put("layout/item_pay_select_bottom_sheet_0", R.layout.item_pay_select_bottom_sheet);
      layoutIds.put("layout/item_pay_select_payments_method_google_0", R.layout.item_pay_select_payments_method_google);
      layoutIds.put("layout/item_pay_select_payments_method_text_0", R.layout.item_pay_select_payments_method_text);
      layoutIds.put("layout/item_search_empty_result_0", R.layout.item_search_empty_result);
      layoutIds.put("layout/item_search_header_0", R.layout.item_search_header);
      layoutIds.put("layout/item_search_no_sticker_query_list_0", R.layout.item_search_no_sticker_query_list);
      layoutIds.put("layout/item_search_popular_header_0", R.layout.item_search_popular_header);
      layoutIds.put("layout/item_search_recent_header_0", R.layout.item_search_recent_header);
      layoutIds.put("layout/item_search_tag_list_0", R.layout.item_search_tag_list);
      layoutIds.put("layout/item_search_theme_result_0", R.layout.item_search_theme_result);
      layoutIds.put("layout/item_select_language_layout_0", R.layout.item_select_language_layout);
      layoutIds.put("layout/item_send_gift_0", R.layout.item_send_gift);
      layoutIds.put("layout/item_send_gift_empty_0", R.layout.item_send_gift_empty);
      layoutIds.put("layout/item_setting_app_to_studio_0", R.layout.item_setting_app_to_studio);
      layoutIds.put("layout/item_setting_dot_key_0", R.layout.item_setting_dot_key);
      layoutIds.put("layout/item_setting_dot_key_edit_0", R.layout.item_setting_dot_key_edit);
      layoutIds.put("layout/item_setting_faq_title_0", R.layout.item_setting_faq_title);
      layoutIds.put("layout/item_setting_list_0", R.layout.item_setting_list);
      layoutIds.put("layout/item_setting_list_header_0", R.layout.item_setting_list_header);
      layoutIds.put("layout/item_setting_my_words_suggestion_0", R.layout.item_setting_my_words_suggestion);
      layoutIds.put("layout/item_setting_my_words_suggestion_guide_0", R.layout.item_setting_my_words_suggestion_guide);
      layoutIds.put("layout/item_setting_notice_0", R.layout.item_setting_notice);
      layoutIds.put("layout/item_setting_profile_0", R.layout.item_setting_profile);
      layoutIds.put("layout/item_setting_shortcut_0", R.layout.item_setting_shortcut);
      layoutIds.put("layout/item_setting_shortcut_edit_0", R.layout.item_setting_shortcut_edit);
      layoutIds.put("layout/item_setting_toolbar_preference_0", R.layout.item_setting_toolbar_preference);
      layoutIds.put("layout/item_setting_toolbar_preference_description_0", R.layout.item_setting_toolbar_preference_description);
      layoutIds.put("layout/item_stamp_book_days_desc_0", R.layout.item_stamp_book_days_desc);
      layoutIds.put("layout/item_stamp_book_stamp_0", R.layout.item_stamp_book_stamp);
      layoutIds.put("layout/item_sticker_detail_list_0", R.layout.item_sticker_detail_list);
      layoutIds.put("layout/item_sticker_list_rv_0", R.layout.item_sticker_list_rv);
      layoutIds.put("layout/item_tag_0", R.layout.item_tag);
      layoutIds.put("layout/item_theme_info_banner_0", R.layout.item_theme_info_banner);
      layoutIds.put("layout/item_theme_info_brand_theme_description_0", R.layout.item_theme_info_brand_theme_description);
      layoutIds.put("layout/item_theme_info_comment_0", R.layout.item_theme_info_comment);
      layoutIds.put("layout/item_theme_info_comment_notice_0", R.layout.item_theme_info_comment_notice);
      layoutIds.put("layout/item_theme_info_design_story_0", R.layout.item_theme_info_design_story);
      layoutIds.put("layout/item_theme_info_emoticon_description_0", R.layout.item_theme_info_emoticon_description);
      layoutIds.put("layout/item_theme_info_inquiry_0", R.layout.item_theme_info_inquiry);
      layoutIds.put("layout/item_theme_info_live_motion_0", R.layout.item_theme_info_live_motion);
      layoutIds.put("layout/item_theme_info_live_motion_list_0", R.layout.item_theme_info_live_motion_list);
      layoutIds.put("layout/item_theme_info_reaction_0", R.layout.item_theme_info_reaction);
      layoutIds.put("layout/item_theme_info_reaction_item_0", R.layout.item_theme_info_reaction_item);
      layoutIds.put("layout/item_theme_info_related_theme_0", R.layout.item_theme_info_related_theme);
      layoutIds.put("layout/item_theme_info_related_theme_card_0", R.layout.item_theme_info_related_theme_card);
      layoutIds.put("layout/item_theme_info_review_field_0", R.layout.item_theme_info_review_field);
      layoutIds.put("layout/item_theme_info_review_header_0", R.layout.item_theme_info_review_header);
      layoutIds.put("layout/item_theme_info_tag_list_0", R.layout.item_theme_info_tag_list);
      layoutIds.put("layout/item_theme_info_title_0", R.layout.item_theme_info_title);
      layoutIds.put("layout/item_theme_list_0", R.layout.item_theme_list);
      layoutIds.put("layout/item_top_theme_list_0", R.layout.item_top_theme_list);
      layoutIds.put("layout/item_tutorial_chat_me_0", R.layout.item_tutorial_chat_me);
      layoutIds.put("layout/item_tutorial_chat_other_0", R.layout.item_tutorial_chat_other);
      layoutIds.put("layout/toolbar_text_center_0", R.layout.toolbar_text_center);
      layoutIds.put("layout/toolbar_text_center_dark_0", R.layout.toolbar_text_center_dark);
      // From here the keys cover the layouts with internal ids 170 to 188; HashMap lookup does not
      // depend on insertion order, so their place in this block has no effect.
      layoutIds.put("layout/item_blank_0", R.layout.item_blank);
      layoutIds.put("layout/item_select_language_0", R.layout.item_select_language);
      layoutIds.put("layout/item_future_support_language_0", R.layout.item_future_support_language);
      layoutIds.put("layout/item_setting_my_words_suggestion_header_0", R.layout.item_setting_my_words_suggestion_header);
      layoutIds.put("layout/item_no_notification_0", R.layout.item_no_notification);
      layoutIds.put("layout/item_header_common_0", R.layout.item_header_common);
      layoutIds.put("layout/item_setting_content_check_0", R.layout.item_setting_content_check);
      layoutIds.put("layout/item_setting_lab_0", R.layout.item_setting_lab);
      layoutIds.put("layout/item_empty_query_0", R.layout.item_empty_query);
      layoutIds.put("layout/item_my_sticker_footer_rv_0", R.layout.item_my_sticker_footer_rv);
      layoutIds.put("layout/item_words_suggestions_noti_word_suggestions_data_0", R.layout.item_words_suggestions_noti_word_suggestions_data);
      layoutIds.put("layout/item_loading_footer_0", R.layout.item_loading_footer);
      layoutIds.put("layout/item_pagination_loading_0", R.layout.item_pagination_loading);
      layoutIds.put("layout/progress_footer_item_0", R.layout.progress_footer_item);
      layoutIds.put("layout/item_pay_select_method_google_bottom_sheet_0", R.layout.item_pay_select_method_google_bottom_sheet);
      layoutIds.put("layout/item_pay_select_tag_bottom_sheet_0", R.layout.item_pay_select_tag_bottom_sheet);
      layoutIds.put("layout/item_theme_keyword_0", R.layout.item_theme_keyword);
      layoutIds.put("layout/item_search_label_0", R.layout.item_search_label);
      // Last of 188 puts, matching the 188 entries in layoutCodes. A later put with an existing
      // key would replace its value, so each tag string appears here once.
      layoutIds.put("layout/item_stamp_book_day_0", R.layout.item_stamp_book_day);
    }
  }
}
