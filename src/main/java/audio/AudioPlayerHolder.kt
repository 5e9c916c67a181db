package audio

import androidx.media3.exoplayer.ExoPlayer

/**
 * The one player of server voice answers, shared by the chat screens; null until one is made.
 */
object AudioPlayerHolder {
    @JvmStatic
    var player: ExoPlayer? = null
}
