/*
 * ViewModel exposing a single Boolean LiveData whose starting value comes from the application
 * instance.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.BaseApplication;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.ui3.AppUtils;

public final class SettingsViewModel extends ViewModel {
    public final MutableLiveData<Boolean> privacyAcceptedLiveData;

    public SettingsViewModel() {
        BaseApplication instance = BaseApplication.Companion.getInstance();
        Context context = instance;
        // The starting value is whether notification permission is granted, checked once here
        // during construction.
        Boolean hasNotificationPermission = AppUtils.hasNotificationPermission(context);
        this.privacyAcceptedLiveData = new MutableLiveData<>(hasNotificationPermission);
    }
}
