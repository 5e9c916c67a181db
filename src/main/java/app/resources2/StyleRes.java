/*
 * Names int values, most of them prefixed Text, as static fields of an abstract class read as
 * StyleRes.name. The values rise in the same order as the names sort.
 */
package app.resources2;

public abstract class StyleRes {
  /**
   * CommonEditDialog through CustomDialogTheme are four values one apart, 2132017446 to
   * 2132017449, after which HistoryTabTextAppearance skips to 2132017486.
   */
  public static int CommonEditDialog = 2132017446;

  public static int CustomAlertDialogStyle = 2132017447;

  public static int CustomBottomSheetDialogTheme = 2132017448;

  public static int CustomDialogTheme = 2132017449;

  public static int HistoryTabTextAppearance = 2132017486;

  public static int RoundedImageView = 2132017553;

  public static int TextActiveBtn = 2132017663;

  /**
   * From TextBody1 at 2132017819 to Theme_AIInteriorDesign at 2132017858 the 40 values run one
   * apart, while TextActiveBtn just before sits at 2132017663.
   */
  public static int TextBody1 = 2132017819;

  public static int TextBody1Black = 2132017820;

  public static int TextBody1Medium = 2132017821;

  public static int TextBody1Regular = 2132017822;

  public static int TextBody2 = 2132017823;

  public static int TextBody2Medium = 2132017824;

  public static int TextBody2Regular = 2132017825;

  /**
   * Order is case-sensitive: TextBody2bold (2132017826) follows TextBody2Regular (2132017825)
   * because lowercase b sorts after uppercase R, so a lowercase letter can put a name after all
   * its capitalised siblings.
   */
  public static int TextBody2bold = 2132017826;

  public static int TextBrushSizeLabel = 2132017827;

  public static int TextBrushSizeNum = 2132017828;

  public static int TextConsumeChatStyle = 2132017829;

  public static int TextConsumeCountStyle = 2132017830;

  public static int TextConsumePriceStyle = 2132017831;

  public static int TextContinueBtn = 2132017832;

  public static int TextCountdownStyle = 2132017833;

  public static int TextDesignAdvancedSelectItem = 2132017834;

  public static int TextDesignCharCount = 2132017835;

  public static int TextDesignGenerateBtn = 2132017836;

  public static int TextDesignInput = 2132017837;

  public static int TextDesignModuleContent = 2132017838;

  public static int TextDesignModuleName = 2132017839;

  public static int TextDesignRoomSelectItem = 2132017840;

  public static int TextDesignSwitch = 2132017841;

  public static int TextHead3 = 2132017842;

  public static int TextHead3Black = 2132017843;

  public static int TextHead3Bold = 2132017844;

  public static int TextHead3Regular = 2132017845;

  public static int TextHomeCatalogBtn = 2132017846;

  public static int TextHomeCatalogDesc = 2132017847;

  public static int TextHomeCatalogStateComing = 2132017848;

  public static int TextHomeCatalogTitle = 2132017849;

  public static int TextHomeCategory = 2132017850;

  public static int TextNewUserGuideButton = 2132017851;

  public static int TextNewUserGuideSecondaryTitle = 2132017852;

  public static int TextNewUserGuideTitle = 2132017853;

  public static int TextPageTitle = 2132017854;

  public static int TextStepTheme = 2132017855;

  public static int TextTimeUnitStyle = 2132017856;

  public static int TextWelcomeTitleStyle = 2132017857;

  public static int Theme_AIInteriorDesign = 2132017858;

  /**
   * TransparentBottomSheet jumps to 2132018088, 230 above Theme_AIInteriorDesign, and
   * TransparentBottomSheetDialog is one higher; no value can be found by offset.
   */
  public static int TransparentBottomSheet = 2132018088;

  public static int TransparentBottomSheetDialog = 2132018089;
}
