/*
 * Focus listener that passes the string "custom_style_click" to com.facebook.appevents.c.j each
 * time the view gains focus. Losing focus does nothing.
 */
package app.ui.binding;

import ai.interior.design.home.renovation.app.ui.customview.EditPromptAndColorLayout;

import android.view.View;

public final class CustomStyleFocusListener implements View.OnFocusChangeListener {
    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int defaultValue = EditPromptAndColorLayout.DEFAULT_INDEX;
        if (hasFocus) {
            com.facebook.appevents.c.j("custom_style_click");
        }
    }
}
