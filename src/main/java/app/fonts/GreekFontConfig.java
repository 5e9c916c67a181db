/*
 * Font settings for Greek text: a font resource path, paired with the Greek and Greek Extended
 * Unicode blocks. getConfig returns this same object.
 */
package app.fonts;

import language.LanguageFontConfig;

public class GreekFontConfig implements LanguageFontConfig {
    @Override
    public Object getConfig() {
        return this;
    }

    @Override
    public String getFontPath() {
        return "fonts/language_greek.xml";
    }

    @Override
    public Character.UnicodeBlock[] getUnicodeBlocks() {
        return new Character.UnicodeBlock[]{
                Character.UnicodeBlock.GREEK,
                Character.UnicodeBlock.GREEK_EXTENDED,
        };
    }
}
