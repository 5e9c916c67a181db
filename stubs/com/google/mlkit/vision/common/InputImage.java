package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

/** Stand-in for com.google.mlkit.vision.common.InputImage (ML Kit is not served): the picture to read. */
public class InputImage {
    private final Bitmap bitmap;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, rotationDegrees);
    }
}
