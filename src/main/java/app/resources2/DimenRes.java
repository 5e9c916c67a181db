/*
 * Names int values as static fields of an abstract class that cannot be instantiated directly;
 * each value is larger than the one before it.
 */
package app.resources2;

public abstract class DimenRes {
  public static int chat_answer_text_size = 2131165281;

  public static int furniture_result_top_margin = 2131165399;

  public static int home_common_section_img_height = 2131165407;

  public static int magnifier_border_radius = 2131166025;

  public static int magnifier_border_width = 2131166026;

  public static int magnifier_margin = 2131166027;

  public static int magnifier_size = 2131166028;

  public static int main_bottom_navigation_h = 2131166029;

  public static int main_tab_bottom_margin = 2131166030;

  public static int overlay_default_horizontal_margin = 2131166281;

  /**
   * overlay_default_horizontal_margin is 2131166281, but this next field is 2131166305, a gap of
   * 24. From here the fifteen fields to style_item_horizontal_padding (2131166319) are one apart,
   * so each value must be looked up by name rather than by offset.
   */
  public static int regenerate_collapsed_margin_top = 2131166305;

  public static int regenerate_expanded_margin_top = 2131166306;

  public static int replace_bottom_btn_height = 2131166307;

  public static int result_img_max_height = 2131166308;

  public static int segment_button_min_width = 2131166309;

  public static int segment_button_padding = 2131166310;

  public static int segment_control_height = 2131166311;

  public static int segment_control_radius = 2131166312;

  public static int select_module_list_item_height = 2131166313;

  public static int step_connect_line_height = 2131166314;

  public static int step_height = 2131166315;

  public static int step_line_height = 2131166316;

  public static int step_line_margin = 2131166317;

  public static int step_padding_horizontal = 2131166318;

  public static int style_item_horizontal_padding = 2131166319;
}
