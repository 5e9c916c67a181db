package app.consent

// The rest of LinkSpan: its kind for AboutActivity, which the tree lacks and no manifest names.
// This file stays out of the build (README).

import ai.interior.design.home.renovation.app.ui.activity.AboutActivity
import app.analytics.DialogHelper

internal fun LinkSpan.openFromAbout() {
    val activity = target as AboutActivity
    DialogHelper.openUrl(activity, url);
}
