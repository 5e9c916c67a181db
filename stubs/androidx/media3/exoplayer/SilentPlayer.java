package androidx.media3.exoplayer;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * The player ExoPlayer.Builder makes in the media3 stand-in (media3 is not served): it keeps the player's
 * state and tells its listeners of changes, but decodes and plays nothing, so its position stays 0.
 */
final class SilentPlayer implements ExoPlayer {
    private final List<Listener> listeners = new ArrayList<>();
    private MediaItem mediaItem;
    private int repeatMode = REPEAT_MODE_OFF;
    private boolean playWhenReady;
    private int state = STATE_IDLE;

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        boolean wasPlaying = isPlaying();
        this.playWhenReady = playWhenReady;
        if (wasPlaying != isPlaying()) {
            for (Listener listener : new ArrayList<>(listeners)) listener.onIsPlayingChanged(isPlaying());
        }
    }

    @Override
    public void prepare() {
        // Jumps from idle straight to ready, skipping the buffering state media3's player goes
        // through first, and never reaches the ended state.
        if (mediaItem != null && state == STATE_IDLE) setState(STATE_READY);
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void stop() {
        setPlayWhenReady(false);
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        stop();
        listeners.clear();
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady && state == STATE_READY;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public long getCurrentPosition() {
        return 0L;
    }

    private void setState(int newState) {
        if (state == newState) return;
        boolean wasPlaying = isPlaying();
        state = newState;
        for (Listener listener : new ArrayList<>(listeners)) listener.onPlaybackStateChanged(newState);
        if (wasPlaying != isPlaying()) {
            for (Listener listener : new ArrayList<>(listeners)) listener.onIsPlayingChanged(isPlaying());
        }
    }
}
