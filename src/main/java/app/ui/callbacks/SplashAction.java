/*
 * Deferred splash-screen step holding a target, a long value and a selector. Only selector 0 is
 * handled: it loads an ad for the SplashActivity target with the stored value.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.SplashActivity;

import ads.loader.AdLoader;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;


public final class SplashAction implements Function0 {
    public final Object target;
    public final long value;
    public final int selector;

    public SplashAction(Object target, long value, int selector) {
        this.selector = selector;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        long value = this.value;
        Object target = this.target;

        if (selector == 0) {
            // For selector 0 the target must be a SplashActivity, or the cast throws
            // ClassCastException.
            SplashActivity activity = (SplashActivity) target;
            int i = SplashActivity.DEFAULT_VALUE;
            // No ad load starts for a screen that is already finishing.
            if (!activity.isFinishing()) {
                AdLoader.loadAd(activity, value);
            }
            return Unit.INSTANCE;
        }
        // Selectors 1 and 2 were OkHttp's own ping tasks, which OkHttp runs itself; the app builds
        // only selector 0.
        throw new IllegalArgumentException("selector " + selector);
    }
}
