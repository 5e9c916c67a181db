/*
 * Shows and hides the soft keyboard for an EditText. The InputMethodManager is fetched lazily and
 * cached in a field. Both methods are synchronized, so the lazy lookup and the cache write cannot
 * interleave.
 */
package app.ui3;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardHelper {

    public final Context context;

    /**
     * Stays null until the first show or hide call fills it from the context.
     */
    public InputMethodManager inputMethodManager;

    public View view;
    public int visibility;

    public KeyboardHelper(Context context) {
        this.context = context;
    }


    /**
     * Uses the EditText's window token with no flags; any exception, including one from the
     * system-service lookup, is swallowed, so hiding never fails loudly.
     */
    public final synchronized void hideKeyboard(EditText editText) {
        try {
            InputMethodManager inputMethodManager = this.inputMethodManager;
            if (inputMethodManager == null) {
                // "input_method" is the same key as Context.INPUT_METHOD_SERVICE; the cast assumes
                // the service exists.
                inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
                this.inputMethodManager = inputMethodManager;
            }
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
            return;
        }
    }


    /**
     * Unlike hideKeyboard, this method has no try block, so a failed lookup or showSoftInput error
     * reaches the caller.
     */
    public final synchronized void showKeyboard(EditText editText) {
        InputMethodManager inputMethodManager = this.inputMethodManager;
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
            this.inputMethodManager = inputMethodManager;
        }
        inputMethodManager.showSoftInput(editText, 0);
    }
}
