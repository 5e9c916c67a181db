/*
 * Gson and Parcelable model of an assistant entry; titleLans maps from the JSON field
 * first_title_lans.
 */
package ai.interior.design.home.renovation.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssistantBean(
    val id: Int,
    val title: String,
    val weight: Int,
    @SerializedName("first_title_lans")
    val titleLans: String?,
    val prompt: List<PromptItem>,
) : Parcelable
