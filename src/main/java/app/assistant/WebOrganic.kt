/*
 * One web search result attached to an assistant answer, read by Gson from web_organic and
 * parcelable for Android bundles; every field may be null.
 */
package app.assistant

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebOrganic(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("link")
        val link: String? = null,
        @SerializedName("snippet")
        val snippet: String? = null
) : Parcelable
