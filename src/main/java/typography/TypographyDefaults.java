/*
 * Builds one font family at class load from five font resources, each paired with a FontWeight.
 * From it come text styles in sizes from 24 down to 10 sp that differ only in size and weight.
 * Fifteen of the black, bold and medium styles are bundled into the typography field, which
 * ThemeColors.provideTheme reads. black18 and three regular sizes are exposed as separate fields.
 */
package typography;

import units.TypographyKt;

import font.StateMachineOwner;
import font.FontWeight;
import font.FontSpec;

import com.bumptech.glide.FontFactory;

import app.resources2.FontIds;

import lists.FontList;

import material.Typography;

import text.TextStyleSpec;

public abstract class TypographyDefaults {
    public static final TextStyleSpec black18;
    public static final TextStyleSpec regular16;
    public static final TextStyleSpec regular14;
    public static final TextStyleSpec regular10;
    public static final Typography typography;

    static {
        int hmos_black = FontIds.hmos_black;
        FontWeight black = FontWeight.black;
        // Each FontFactory.font call pairs a font resource id with a weight. The same FontWeight
        // objects are passed to the styles below, so each style names a weight that also appears
        // in the family.
        FontSpec blackFont = FontFactory.font(hmos_black, black);
        int hmos_bold = FontIds.hmos_bold;
        FontWeight bold = FontWeight.bold;
        FontSpec boldFont = FontFactory.font(hmos_bold, bold);
        int hmos_medium = FontIds.hmos_medium;
        FontWeight medium = FontWeight.medium;
        FontSpec mediumFont = FontFactory.font(hmos_medium, medium);
        int hmos_regular = FontIds.hmos_regular;
        FontWeight regular = FontWeight.regular;
        FontSpec[] fonts = {blackFont, boldFont, mediumFont, FontFactory.font(hmos_regular, regular),
                FontFactory.font(FontIds.hmos_light, FontWeight.light)};
        // Every style below shares this single family instance.
        StateMachineOwner fontFamily = new StateMachineOwner(FontList.of(fonts));
        // Apart from the sp size and the weight, every TextStyleSpec here gets identical
        // arguments, so changing a shared value means editing each call.
        TextStyleSpec black24 = new TextStyleSpec(0L, TypographyKt.sp(24), black, fontFamily, 0L, 0, 0L, 16777177);
        TextStyleSpec bold24 = new TextStyleSpec(0L, TypographyKt.sp(24), bold, fontFamily, 0L, 0, 0L, 16777177);
        TextStyleSpec medium24 = new TextStyleSpec(0L, TypographyKt.sp(24), medium, fontFamily, 0L, 0, 0L, 16777177);
        TextStyleSpec black20 = new TextStyleSpec(0L, TypographyKt.sp(20), black, fontFamily, 0L, 0, 0L, 16777177);
        TextStyleSpec bold20 = new TextStyleSpec(0L, TypographyKt.sp(20), bold, fontFamily, 0L, 0, 0L, 16777177);
        TextStyleSpec medium20 = new TextStyleSpec(0L, TypographyKt.sp(20), medium, fontFamily, 0L, 0, 0L, 16777177);
        black18 = new TextStyleSpec(0L, TypographyKt.sp(18), black, fontFamily, 0L, 0, 0L, 16777177);
        TextStyleSpec bold18 = new TextStyleSpec(0L, TypographyKt.sp(18), bold, fontFamily, 0L, 0, 0L, 16777177);
        TextStyleSpec medium18 = new TextStyleSpec(0L, TypographyKt.sp(18), medium, fontFamily, 0L, 0, 0L, 16777177);
        TextStyleSpec bold16 = new TextStyleSpec(0L, TypographyKt.sp(16), bold, fontFamily, 0L, 0, 0L, 16777177);
        TextStyleSpec medium16 = new TextStyleSpec(0L, TypographyKt.sp(16), medium, fontFamily, 0L, 0, 0L, 16777177);
        regular16 = new TextStyleSpec(0L, TypographyKt.sp(16), regular, fontFamily, 0L, 0, 0L, 16777177);
        TextStyleSpec bold14 = new TextStyleSpec(0L, TypographyKt.sp(14), bold, fontFamily, 0L, 0, 0L, 16777177);
        TextStyleSpec medium14 = new TextStyleSpec(0L, TypographyKt.sp(14), medium, fontFamily, 0L, 0, 0L, 16777177);
        regular14 = new TextStyleSpec(0L, TypographyKt.sp(14), regular, fontFamily, 0L, 0, 0L, 16777177);
        TextStyleSpec bold12 = new TextStyleSpec(0L, TypographyKt.sp(12), bold, fontFamily, 0L, 0, 0L, 16777177);
        TextStyleSpec medium12 = new TextStyleSpec(0L, TypographyKt.sp(12), medium, fontFamily, 0L, 0, 0L, 16777177);
        new TextStyleSpec(0L, TypographyKt.sp(12), regular, fontFamily, 0L, 0, 0L, 16777177);
        new TextStyleSpec(0L, TypographyKt.sp(10), bold, fontFamily, 0L, 0, 0L, 16777177);
        new TextStyleSpec(0L, TypographyKt.sp(10), medium, fontFamily, 0L, 0, 0L, 16777177);
        regular10 = new TextStyleSpec(0L, TypographyKt.sp(10), regular, fontFamily, 0L, 0, 0L, 16777177);
        // Typography takes its styles by position: black, bold and medium at 24, 20 and 18 sp,
        // then bold and medium at 16, 14 and 12 sp. Swapping arguments swaps which slot gets which
        // style.
        typography = new Typography(black24, black20, black18, bold24, bold20, bold18, medium24, medium20, medium18,
                bold16, bold14, bold12, medium16, medium14, medium12);
    }
}
