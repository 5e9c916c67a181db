/*
 * Click handler shared by the language picker's three options; it reports a language to the
 * dialog's listener according to a fixed option index.
 */
package app.assistant;

import android.view.View;

import app.dialogs.DialogHolder;

public final class LanguageOptionClickListener implements View.OnClickListener {
    public final int option;
    public final LanguageSelectDialogFragment dialog;

    public LanguageOptionClickListener(LanguageSelectDialogFragment dialog, int option) {
        this.option = option;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // 0 maps to LATIN, 1 to CHINESE, and any other value, including 2, to JAPANESE.
        switch (this.option) {
            case 0: {
                // The listener is read at click time, so one assigned after setup is still used;
                // if none is set, the click does nothing.
                DialogHolder listener = this.dialog.languageListener;
                if (listener != null) {
                    listener.onLanguageSelected(LanguageType.LATIN);
                }

                return;
            }
            case 1: {
                DialogHolder listener = this.dialog.languageListener;
                if (listener != null) {
                    listener.onLanguageSelected(LanguageType.CHINESE);
                }

                return;
            }
            default: {
                DialogHolder listener = this.dialog.languageListener;
                if (listener != null) {
                    listener.onLanguageSelected(LanguageType.JAPANESE);
                }
            }
        }
    }
}
