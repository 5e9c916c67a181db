package androidx.media3.common;

/** Stand-in for androidx.media3.common.PlaybackException (media3 is not served). */
public class PlaybackException extends Exception {
    public PlaybackException(String message) {
        super(message);
    }
}
