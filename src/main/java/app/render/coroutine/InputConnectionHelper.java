/*
 * Builds the EditorInfo and input connection that an Android input method receives for a text
 * field. createInputConnectionInfo turns the current imeOptions into EditorInfo imeOptions and
 * inputType flags and copies the selection and initial text. It then wraps value, a ConfigSource
 * over this helper, loader, textState and density in a new InputConnectionWrapper. value and
 * imeOptions are read at call time, so they must be set before a connection is requested.
 */
package app.render.coroutine;

import app.ui.callbacks.ActionDispatcher;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.compose.padding.Api34Check;

import config.ConfigSource;

import editing.ImeOptions;
import editing.TextFieldValue;

import feedback.TextFieldState;

import ime.ImeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import platform.Density;

import support.ErrorDetails;

import tasks.AdLoadMonitor;

import text.HistoryImageCallback;

public final class InputConnectionHelper {
    public final ArrayList connections;
    public final Object inputMethodManager$delegate;
    public final ItemBillingBinding binding;
    public final ContextWorkerHolder workerHolder;
    public final View view;
    public TextFieldState textState;
    public function.Function1 onImeAction;
    public function.Function1 onKeyEvent;
    public TextFieldValue value;
    public AdLoadMonitor loader;
    public Rect lastRect;
    public ImeOptions imeOptions;
    public Density density;

    public InputConnectionHelper(View view, TextInputContext position, ItemBillingBinding worker) {
        this.view = view;
        this.binding = worker;
        this.onImeAction = new okio.internal.n01z(12);
        this.onKeyEvent = new okio.internal.n01z(13);
        this.value = new TextFieldValue("", HistoryImageCallback.ZERO, 4);
        this.imeOptions = ImeOptions.DEFAULT;
        this.connections = new ArrayList<>();
        this.inputMethodManager$delegate = com.bumptech.glide.n06f.d(core.ThreadSafetyMode.NONE, new ActionDispatcher(this, 26));
        this.workerHolder = new ContextWorkerHolder(position, worker);
    }

    public final InputConnectionWrapper createInputConnectionInfo(EditorInfo editorInfo) {
        int imeFlags;
        int inputType;
        TextFieldValue value = this.value;
        String text = value.content.text;
        long selection = value.selection;
        int imeAction = this.imeOptions.imeAction;
        int keyboardType = this.imeOptions.keyboardType;
        boolean singleLine = this.imeOptions.singleLine;
        // imeFlags starts at IME_ACTION_DONE (6). imeAction 0 maps to 1, 2 to 2, 3 to 3, 4 to 4, 5
        // to 7 and 6 to 5, while 7 keeps 6. Action 1 keeps 6 when single-line and becomes 0
        // (unspecified) when multi-line. Any other value throws.
        imeFlags = 6;
        if (imeAction != 1) {
            if (imeAction == 0) {
                imeFlags = 1;
            } else if (imeAction == 2) {
                imeFlags = 2;
            } else if (imeAction != 6) {
                if (imeAction == 5) {
                    imeFlags = 7;
                } else if (imeAction == 3) {
                    imeFlags = 3;
                } else if (imeAction == 4) {
                    imeFlags = 4;
                } else if (imeAction != 7) {
                    throw new IllegalStateException("invalid ImeAction");
                }
            } else {
                imeFlags = 5;
            }
        } else if (!singleLine) {
            imeFlags = 0;
        }
        editorInfo.imeOptions = imeFlags;
        // EditorInfo.hintLocales exists only from API 24, so hint locales go to
        // InputTypeCompat.apply only on those versions.
        if (Build.VERSION.SDK_INT >= 24) {
            InputTypeCompat.apply(editorInfo, this.imeOptions.hintLocales);
        }
        // keyboardType maps to an InputType value. Types 1 and 2 give text (1), 3 gives number
        // (2), 4 phone (3), 5 URI text (17), 6 email text (33), 7 password text (129), 8 number
        // password (18) and 9 decimal number (8194). Any other value throws.
        if (keyboardType != 1) {
            if (keyboardType != 2) {
                if (keyboardType == 3) {
                    inputType = 2;
                } else if (keyboardType == 4) {
                    inputType = 3;
                } else if (keyboardType == 5) {
                    inputType = 17;
                } else if (keyboardType == 6) {
                    inputType = 33;
                } else if (keyboardType == 7) {
                    inputType = 129;
                } else if (keyboardType == 8) {
                    inputType = 18;
                } else if (keyboardType == 9) {
                    inputType = 8194;
                } else {
                    throw new IllegalStateException("Invalid Keyboard Type");
                }
            } else {
                // Keyboard type 2 also sets IME_FLAG_FORCE_ASCII, the top bit of imeOptions.
                editorInfo.imeOptions |= 0x80000000;
                inputType = 1;
            }
        } else {
            inputType = 1;
        }
        editorInfo.inputType = inputType;
        // Multi-line fields get TYPE_TEXT_FLAG_MULTI_LINE. The test checks only bit 0, which is
        // set for results 1, 3, 17, 33 and 129. When imeAction is 1, IME_FLAG_NO_ENTER_ACTION is
        // also added, so the Enter key is not replaced by an action.
        if (!singleLine && (inputType & 1) == 1) {
            editorInfo.inputType = inputType | 131072;
            if (this.imeOptions.imeAction == 1) {
                editorInfo.imeOptions = editorInfo.imeOptions | 1073741824;
            }
        }
        // Capitalization values 1, 2 and 3 add the CAP_CHARACTERS, CAP_WORDS and CAP_SENTENCES
        // flags, and autoCorrect adds TYPE_TEXT_FLAG_AUTO_CORRECT. These apply only when bit 0 of
        // inputType is set.
        if ((editorInfo.inputType & 1) == 1) {
            int capitalization = this.imeOptions.capitalization;
            if (capitalization == 1) {
                editorInfo.inputType = editorInfo.inputType | 4096;
            } else if (capitalization == 2) {
                editorInfo.inputType = editorInfo.inputType | 8192;
            } else if (capitalization == 3) {
                editorInfo.inputType = editorInfo.inputType | 16384;
            }
            if (this.imeOptions.autoCorrect) {
                editorInfo.inputType |= 32768;
            }
        }
        int defaultValue = HistoryImageCallback.defaultValue;
        // selection packs the start in the high 32 bits and the end in the low 32. For example,
        // start 3 and end 7 arrive as (3L << 32) | 7.
        editorInfo.initialSelStart = (int) (selection >> 32);
        editorInfo.initialSelEnd = (int) (selection & 0xffffffffL);
        ImeUtils.setInitialText(editorInfo, text);
        // IME_FLAG_NO_FULLSCREEN is OR-ed in after every earlier assignment to imeOptions, so none
        // of them can drop it.
        editorInfo.imeOptions |= 0x2000000;
        // Handwriting is enabled only from API 34, and never for keyboard types 7 and 8, which map
        // to the password input types above.
        if (Api34Check.isAtLeastApi34 && keyboardType != 7 && keyboardType != 8) {
            ImeUtils.setHandwritingEnabled(editorInfo, true);
            EditorInfoHelper.update(editorInfo);
        } else {
            ImeUtils.setHandwritingEnabled(editorInfo, false);
        }
        FontStyle style = DefaultTextInputStyle.DEFAULT;
        if (ErrorDetails.isAvailable()) {
            ErrorDetails.get().updateEditorInfo(editorInfo);
        }
        TextFieldValue currentValue = this.value;
        boolean autoCorrect = this.imeOptions.autoCorrect;
        ConfigSource configSource = new ConfigSource(this);
        InputConnectionWrapper textInputConnection = new InputConnectionWrapper(currentValue, configSource, autoCorrect, this.loader, this.textState, this.density);
        // The list holds each created connection only through a WeakReference, so it does not keep
        // a connection alive after callers drop it.
        this.connections.add(new WeakReference(textInputConnection));
        return textInputConnection;
    }
}
