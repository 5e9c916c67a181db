package app.ui.callbacks;

import ai.interior.design.home.renovation.app.BaseApplication;

import android.content.Context;

import androidx.lifecycle.s0_2;
import androidx.lifecycle.y_2;

import app.ui3.AppUtils;

import finder.ViewFinder;

public final class SettingsViewModel extends s0_2 {
    public final y_2 privacyAcceptedLiveData;

    public SettingsViewModel() {
        BaseApplication instance = BaseApplication.instance;
        Context context = ViewFinder.getContext();
        // The permission result is read once here; this class never refreshes it.
        Boolean hasNotificationPermission = AppUtils.hasNotificationPermission(context);
        this.privacyAcceptedLiveData = new y_2(hasNotificationPermission);
    }
}
