/*
 * Unlike media3's Player, this one declares no STATE_BUFFERING (2) and only a few of its methods.
 */
package androidx.media3.common;

/** Stand-in for androidx.media3.common.Player (media3 is not served). */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlayerError(PlaybackException error) {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setMediaItem(MediaItem mediaItem);

    void setRepeatMode(int repeatMode);

    void setPlayWhenReady(boolean playWhenReady);

    void prepare();

    void play();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    int getPlaybackState();

    long getCurrentPosition();
}
