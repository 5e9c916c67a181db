package lc

import android.os.Parcel
import android.os.Parcelable
import app.assistant.AssistantAnswerResponse
import app.assistant.PromptConfig
import app.assistant.WebOrganic
import kotlinx.parcelize.parcelableCreator

/**
 * One creator serves many Parcelable types, and type picks the layout. Each branch reads fields by
 * position in the exact order they were written, so adding, removing or reordering a read shifts
 * every later field. Only the assistant models' types (2, 3) are built; any other number throws.
 */
class ParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel) = when (type) {
        2 -> {
            AssistantAnswerResponse(
                /* msgId = */ parcel.readString(),
                /* conversationId = */ parcel.readString(),
                /* answer = */ parcel.readString(),
                /* time = */ if (parcel.readInt() == 0) null else parcel.readInt(),
                /* createTime = */ if (parcel.readInt() == 0) null else parcel.readLong(),
                /* imagePath = */ parcel.readString()!!,
                /* promptTokens = */ parcel.readString(),
                /* completionTokens = */ parcel.readInt(),
                /* picDesc = */ parcel.readString(),
                /* reasoningContent = */ parcel.readString(),
                /* webOrganic = */ if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    MutableList(
                        size = size,
                        init = {
                            parcelableCreator<WebOrganic>().createFromParcel(parcel)
                        }
                    )
                },
                /* audioUrl = */ parcel.readString(),
                /* uploadImage = */ parcel.readString(),
                /* resultImage = */ parcel.readString(),
                /* styleId = */ if (parcel.readInt() != 0) parcel.readInt() else null,
                /* sensitiveKeywords = */ parcel.createStringArrayList()
            )
        }
        3 -> {
            // seed is always present as a long; reasoningEffort is the only flagged long here.
            PromptConfig(
                /* temperature = */ parcel.readInt(),
                /* length = */ parcel.readInt(),
                /* topP = */ parcel.readInt(),
                /* topK = */ parcel.readInt(),
                /* minTokens = */ if (parcel.readInt() == 0) null else parcel.readInt(),
                /* contextWindow = */ if (parcel.readInt() == 0) null else parcel.readInt(),
                /* repetitionPenalty = */ parcel.readInt(),
                /* stopSequences = */ parcel.readInt() != 0,
                /* seed = */ parcel.readLong(),
                /* thinkingBudget = */ if (parcel.readInt() != 0) parcel.readInt() else null,
                /* mediaResolution = */ if (parcel.readInt() != 0) parcel.readInt() else null,
                /* thinkingLevel = */ if (parcel.readInt() != 0) parcel.readInt() else null,
                /* activeTools = */ if (parcel.readInt() != 0) parcel.readInt() else null,
                /* reasoningEffort = */ if (parcel.readInt() != 0) parcel.readLong() else null,
                /* truncation = */ parcel.readString(),
                /* productIntelligence = */ parcel.readString(),
                /* startDate = */ parcel.readString(),
                /* endDate = */ parcel.readString(),
                /* locationData = */ parcel.readString(),
                /* currency = */ parcel.readString(),
                /* buttonText = */ parcel.readString()
            )
        }
        else -> throw IllegalArgumentException("ParcelCreator type $type")
    }

    /**
     * Must cover the same type numbers as createFromParcel, including the fallback. The final cast
     * is unchecked and relies on JVM arrays being covariant.
     */
    override fun newArray(size: Int) = when (type) {
        2 -> arrayOfNulls<AssistantAnswerResponse>(size)
        3 -> arrayOfNulls<PromptConfig>(size)
        else -> throw IllegalArgumentException("ParcelCreator type $type")
    } as Array<Any>
}
