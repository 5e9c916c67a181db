/*
 * Holds recognized text and blocks; each block carries only its text.
 */
package com.google.mlkit.vision.text;

import java.util.List;

/** Stand-in for com.google.mlkit.vision.text.Text (ML Kit is not served): recognized text and its blocks. */
public class Text {
    private final String text;
    private final List<TextBlock> textBlocks;

    public Text(String text, List<TextBlock> textBlocks) {
        this.text = text;
        this.textBlocks = textBlocks;
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBlock {
        private final String text;

        public TextBlock(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
