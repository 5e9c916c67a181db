/*
 * Holds the audio_url and audio_id fields of an audio message reply, mapped by Gson.
 */
package app.upload

import com.google.gson.annotations.SerializedName

data class MsgAudioResponse(
        @SerializedName("audio_url") var audioUrl: String,
        @SerializedName("audio_id") private var audioId: String
    )
