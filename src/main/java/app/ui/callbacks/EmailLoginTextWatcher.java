/*
 * TextWatcher for the email login screen. Its id picks what happens after each edit: id 0 only
 * refreshes the submit state, and any other id also shows the clear button while the password text
 * is non-empty. All of its work runs in afterTextChanged, once the edit is applied.
 */
package app.ui.callbacks;

import android.view.View;
import ai.interior.design.home.renovation.app.ui.activity.EmailLoginActivity;
import app.binding.EmailLoginBinding;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmailLoginTextWatcher implements TextWatcher {
    public final int id;
    public final EmailLoginActivity activity;

    public EmailLoginTextWatcher(EmailLoginActivity emailLoginActivity, int i) {
        this.id = i;
        this.activity = emailLoginActivity;
    }

    private final void handleTextAdded(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleTextRemoved(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleTextReplaced(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleTextUpdated(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.id) {
            case 0:
                EmailLoginActivity.updateSubmitState(this.activity);
                return;
            default:
                EmailLoginActivity emailLoginActivity = this.activity;
                ((EmailLoginBinding) emailLoginActivity.getBinding()).clearButton.setVisibility(emailLoginActivity.getPasswordText().length() > 0 ? View.VISIBLE : View.GONE);
                // Runs after the clear-button update, so the submit check sees the same text
                // state.
                EmailLoginActivity.updateSubmitState(emailLoginActivity);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
