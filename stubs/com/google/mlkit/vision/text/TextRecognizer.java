package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.Collections;

/**
 * Stand-in for com.google.mlkit.vision.text.TextRecognizer (ML Kit is not served). There is no recognition
 * model here, so every picture reads as having no text (an empty Text).
 */
public class TextRecognizer implements Closeable {
    private boolean closed;

    TextRecognizer() {
    }

    public Task<Text> process(InputImage image) {
        if (closed) return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        return Tasks.forResult(new Text("", Collections.emptyList()));
    }

    @Override
    public void close() {
        closed = true;
    }
}
