package com.google.mlkit.vision.text;

/** Stand-in for com.google.mlkit.vision.text.TextRecognizerOptionsInterface (ML Kit is not served): a script's recognizer options. */
public interface TextRecognizerOptionsInterface {
}
