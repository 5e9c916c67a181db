package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.Player;

/** Stand-in for androidx.media3.exoplayer.ExoPlayer (media3 is not served). */
public interface ExoPlayer extends Player {
    final class Builder {
        public Builder(Context context) {
        }

        /**
         * Gives a player that never plays, where media3's builder makes a working ExoPlayer.
         */
        public ExoPlayer build() {
            return new SilentPlayer();
        }
    }
}
