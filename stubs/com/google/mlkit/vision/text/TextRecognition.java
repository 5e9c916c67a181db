package com.google.mlkit.vision.text;

/** Stand-in for com.google.mlkit.vision.text.TextRecognition (ML Kit is not served). */
public class TextRecognition {
    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TextRecognizer();
    }
}
