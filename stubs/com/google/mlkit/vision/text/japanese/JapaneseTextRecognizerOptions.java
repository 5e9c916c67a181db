/*
 * Builder yields options that carry no settings.
 */
package com.google.mlkit.vision.text.japanese;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

/** Stand-in for com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions (ML Kit is not served). */
public class JapaneseTextRecognizerOptions implements TextRecognizerOptionsInterface {
    public static class Builder {
        public JapaneseTextRecognizerOptions build() {
            return new JapaneseTextRecognizerOptions();
        }
    }
}
