/*
 * Maps color names to int values held in public static fields of an abstract class, so callers
 * read them as ColorRes.name without creating an instance. The values rise in the same order as
 * the names sort, so no two fields share a value.
 */
package app.resources2;

/**
 * The fields are not final, so javac does not copy their values into callers. Every read fetches
 * the current value, and an assignment made anywhere is seen by all later reads.
 */
public abstract class ColorRes {
  public static int accent_color = 2131099673;

  public static int black = 2131099706;

  public static int black_a8 = 2131099707;

  public static int black_a80 = 2131099708;

  public static int bottom_navigation_bg = 2131099709;

  public static int chat_input_bg_top = 2131099728;

  public static int chat_send_button_text_color = 2131099729;

  public static int color_design_chat_btn = 2131099730;

  public static int continue_btn_text_color = 2131099759;

  public static int design_char_count_text_color = 2131099762;

  public static int design_generate_btn_bg_color = 2131099797;

  public static int design_generate_btn_text_color = 2131099798;

  public static int design_grey_btn_bg_color = 2131099799;

  public static int design_room_select_item_stroke_color = 2131099801;

  public static int design_switch_text_color = 2131099803;

  public static int feedback_category_item_select = 2131099817;

  public static int feedback_category_item_text_unselect = 2131099818;

  public static int feedback_category_txt_color = 2131099819;

  public static int function_error = 2131099822;

  public static int function_link = 2131099823;

  public static int function_success = 2131099824;

  public static int function_warn = 2131099825;

  public static int gradient_color1 = 2131099826;

  public static int gradient_color2 = 2131099827;

  public static int grey_00 = 2131099828;

  /**
   * Sorting is by text, not by number: grey_100 (2131099829) lies between grey_00 (2131099828) and
   * grey_20 (2131099830), so a shade cannot be found by counting up from grey_00.
   */
  public static int grey_100 = 2131099829;

  public static int grey_20 = 2131099830;

  public static int grey_30 = 2131099831;

  public static int grey_40 = 2131099832;

  public static int grey_50 = 2131099833;

  public static int grey_60 = 2131099834;

  public static int grey_70 = 2131099835;

  public static int grey_80 = 2131099836;

  public static int home_category_bg_color = 2131099839;

  public static int home_category_txt_color = 2131099840;

  public static int login_input_hint = 2131099841;

  public static int login_tips = 2131099842;

  /**
   * mask jumps from login_tips at 2131099842 to 2131100449, so names next to each other need not
   * have values next to each other; never derive one value by adding an offset to another.
   */
  public static int mask = 2131100449;

  public static int primary_05 = 2131100682;

  public static int primary_100 = 2131100683;

  public static int primary_100_a50 = 2131100684;

  public static int primary_20 = 2131100685;

  public static int primary_40 = 2131100686;

  public static int primary_60 = 2131100687;

  public static int primary_80 = 2131100688;

  public static int primary_color = 2131100689;

  public static int secondary_100 = 2131100743;

  public static int step_text_color = 2131100748;

  public static int text_color = 2131100755;

  public static int text_red_color = 2131100756;

  public static int transparent = 2131100759;

  public static int welcome_title_color = 2131100777;

  public static int white = 2131100778;

  public static int yellow = 2131100779;
}
