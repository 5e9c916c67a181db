/*
 * Pairs int arrays with index fields. Each array lists values for one named group, and each field
 * named Group_attr holds the position of that attr in the Group array. Index fields restart at 0
 * for every group, so the same number means different things in different groups and is only valid
 * against its own array.
 */
package app.resources2;

public abstract class StyleableRes {
  public static int AddPhotoLayout_vPhotoAreaBgColor = 0;

  public static int AddPhotoLayout_vPhotoAreaDimensionRatio = 1;

  public static int HighlightTextView_highlight_color = 0;

  public static int HighlightTextView_highlight_text = 1;

  public static int IconButtonView_ibv_bg = 0;

  public static int IconButtonView_ibv_fontFamily = 1;

  public static int IconButtonView_ibv_icon = 2;

  public static int IconButtonView_ibv_iconTextMargin = 3;

  /**
   * IconButtonView_ibv_text is 4, so IconButtonView[4] gives 2130969333, the fifth of seven
   * entries; indexes 0 to 6 cover the whole array.
   */
  public static int IconButtonView_ibv_text = 4;

  public static int IconButtonView_ibv_textColor = 5;

  public static int IconButtonView_ibv_textSize = 6;

  public static int ImageCompareView_leftSrc = 0;

  public static int ImageCompareView_rightSrc = 1;

  public static int ItemSelectModule_itemContent = 0;

  public static int ItemSelectModule_itemTitle = 1;

  public static int PolicyAgreementTextView_pa_agreement_text = 0;

  public static int PolicyAgreementTextView_pa_community_text = 1;

  public static int PolicyAgreementTextView_pa_link_color = 2;

  public static int PolicyAgreementTextView_pa_policy_text = 3;

  public static int SelectModuleLayout_moduleContent = 0;

  public static int SelectModuleLayout_moduleTitle = 1;

  /**
   * Index order follows the attribute names alphabetically (activeLineColor 0, inactiveLineColor
   * 1, lineColor 2), and each array's values rise in that same order, for example StepLayout
   * 2130968616, 2130969356, 2130969520.
   */
  public static int StepLayout_activeLineColor = 0;

  public static int StepLayout_inactiveLineColor = 1;

  public static int StepLayout_lineColor = 2;

  /**
   * The arrays are neither final nor read-only, so a write to an element through any reference
   * changes what every reader gets at that index.
   */
  public static int[] AddPhotoLayout = new int[] {
    2130970230,
    2130970231
  };

  public static int[] HighlightTextView = new int[] {
    2130969313,
    2130969314
  };

  public static int[] IconButtonView = new int[] {
    2130969329,
    2130969330,
    2130969331,
    2130969332,
    2130969333,
    2130969334,
    2130969335
  };

  public static int[] ImageCompareView = new int[] {
    2130969515,
    2130969832
  };

  public static int[] ItemSelectModule = new int[] {
    2130969379,
    2130969409
  };

  public static int[] PolicyAgreementTextView = new int[] {
    2130969744,
    2130969745,
    2130969746,
    2130969747
  };

  public static int[] SelectModuleLayout = new int[] {
    2130969661,
    2130969662
  };

  public static int[] StepLayout = new int[] {
    2130968616,
    2130969356,
    2130969520
  };
}
