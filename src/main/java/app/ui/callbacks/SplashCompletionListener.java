/*
 * Restarts the splash activity's video each time playback completes, which makes it loop.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.SplashActivity;

import android.media.MediaPlayer;

public final class SplashCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SplashActivity activity;

    public SplashCompletionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer it) {
        int i = SplashActivity.DEFAULT_VALUE;
        this.activity.getVideoView().start();
    }
}
