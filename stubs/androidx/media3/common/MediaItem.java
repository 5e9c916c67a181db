package androidx.media3.common;

import android.net.Uri;

/** Stand-in for androidx.media3.common.MediaItem (media3 is not served). */
public final class MediaItem {
    public final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }
}
