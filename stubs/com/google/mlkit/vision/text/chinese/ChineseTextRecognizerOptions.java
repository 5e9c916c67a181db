/*
 * Builder yields options that carry no settings.
 */
package com.google.mlkit.vision.text.chinese;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

/** Stand-in for com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions (ML Kit is not served). */
public class ChineseTextRecognizerOptions implements TextRecognizerOptionsInterface {
    public static class Builder {
        public ChineseTextRecognizerOptions build() {
            return new ChineseTextRecognizerOptions();
        }
    }
}
