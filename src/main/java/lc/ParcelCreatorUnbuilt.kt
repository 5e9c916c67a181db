/*
 * Rebuilds objects from a Parcel for each ParcelCreator type number that is handled here, and
 * makes empty typed arrays for the same numbers. createFromParcelUnbuilt picks a class by type and
 * reads its fields in a fixed order, which must match the order in which the matching writer put
 * them down, since a Parcel holds no field names. newArrayUnbuilt follows the same numbering, so a
 * type number added to one function needs its own case in the other. Numbers with no case, such as
 * 2, 3 or anything above 28, fall to Record11 in both.
 */
package lc

import android.app.PendingIntent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.versionedparcelable.ParcelImpl
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import mi.ReviewFlowResult
import mi.ReviewFlowResultHolder
import app.assistant.ChatMode
import app.assistant.FlowUpResponse
import app.assistant.MessageItem
import app.assistant.MessageType
import ok.ExtrasHolder
import q8.CodedMessage
import qh.ValueHolder
import u8.Record11
import r8.ParcelableData
import cropper.ContextWorkerHolder
import cropper.CropMode
import cropper.CropOptions
import cropper.CropResult
import cropper.CropShape
import cropper.GuidelinesMode
import cropper.ScaleType
import ri.ListFactory
import s8.Payload1
import s8.Payload2
import t8.Event1
import t8.Event2
import u8.Record1
import u8.Record10
import u8.Record2
import u8.Record3
import u8.Record4
import u8.Record5
import u8.Record6
import u8.Record7
import u8.Record8
import u8.Record9

// Types of ParcelCreator that the program never builds: Parcelable creators of libraries merged in
// with the app's (a view's SavedState, Play review flow results, gms and Firebase messages,
// versionedparcelable, the cropper's CropResult/CropImageOptions, kotlinx.serialization records) and
// other copies of the assistant models' creators (4 FlowUpResponse, 5 MessageItem, 6 WebOrganic:
// their @Parcelize creators are the built ones). They stay out of the build (README).
internal fun ParcelCreator.createFromParcelUnbuilt(parcel: Parcel) = when (type) {
        // SavedState(parcel) gets the parcel first, and the six fields after it are read from the
        // position that leaves. enabled is true only when the int is exactly 1, so a written 2
        // reads back as false.
        0 -> SavedState(parcel).apply {
            this.type = parcel.readString()
            this.scale = parcel.readFloat()
            this.enabled = parcel.readInt() == 1
            this.label = parcel.readString()
            this.width = parcel.readInt()
            this.height = parcel.readInt()
        }
        // The PendingIntent is read with the ReviewFlowResultHolder class loader, and then one int
        // where any nonzero value means true.
        1 -> {
            val pendingIntent =
                parcel.readParcelable<PendingIntent>(ReviewFlowResultHolder::class.java.classLoader)
            val status = parcel.readInt() != 0
            ReviewFlowResult(
                pendingIntent,
                status
            )
        }
        // promptId has a presence flag in front of it: 0 gives null and reads nothing more, while
        // any other flag means the next int is the value. For example, the ints 1 and 42 give 42.
        4 -> {
            FlowUpResponse(
                /* answer = */ parcel.readString(),
                /* status = */ parcel.readString(),
                /* images = */ parcel.createStringArrayList(),
                /* promptId = */ if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }
        // Nullable fields use the same presence int. The nested response and message are read
        // inline by their CREATORs, so their bytes sit in the middle of this item's stream.
        // valueOf throws when the string names no constant, and !! throws on a null string.
        5 -> {
            MessageItem(
                /* response = */ if (parcel.readInt() == 0) null else AssistantAnswerResponse.CREATOR.createFromParcel(
                    parcel
                ),
                /* type = */ MessageType.valueOf(parcel.readString()!!),
                /* showSwitchForProduct = */ parcel.readInt() != 0,
                /* alreadyChangedToProduct = */ if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                /* alreadyTapped = */ parcel.readInt() != 0,
                /* answerMode = */ if (parcel.readInt() == 0) null else ChatMode.valueOf(parcel.readString()!!),
                /* enablePromptBar = */ parcel.readInt() != 0,
                /* enableCopy = */ parcel.readInt() != 0,
                /* message = */ if (parcel.readInt() == 0) null else FlowUpResponse.CREATOR.createFromParcel(
                    parcel
                ),
                /* isImageReady = */ parcel.readInt() != 0,
                /* messageRequest = */ parcel.readParcelable(MessageItem::class.java.classLoader),
                /* agentType = */ if (parcel.readInt() == 0) null else parcel.readInt(),
                /* deepResearch = */ parcel.readInt() != 0,
                /* enableThumbsDownOptions = */ parcel.readInt() != 0,
                /* enableOutlet = */ parcel.readInt() != 0,
                /* isExpanded = */ parcel.readInt() != 0,
                /* showAllVoteAnim = */ parcel.readInt() != 0,
                /* showInitVoteAnim = */ parcel.readInt() != 0,
                /* imagesQuerySelected = */ parcel.readInt() != 0,
                /* outletCTAMode = */ if (parcel.readInt() == 0) null else ChatMode.valueOf(parcel.readString()!!)
            )
        }
        // Three strings in this order, url, image and title, each of which may be null.
        6 -> {
            WebOrganicResult(
                /* url = */ parcel.readString(),
                /* image = */ parcel.readString(),
                /* title = */ parcel.readString()
            )
        }
        // SafeParcel layout: validateObjectHeader reads the object header and returns the position
        // where the object ends. The loop then walks field headers up to that point.
        7 -> {
            val validateObjectHeader: Int = SafeParcelReader.validateObjectHeader(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < validateObjectHeader) {
                val readHeader: Int = SafeParcelReader.readHeader(parcel)
                // Only field id 2 is kept, as a Bundle, and every other field is skipped by the
                // size in its header. If field 2 is missing, the bundle stays null. If it appears
                // twice, the last one wins.
                if (SafeParcelReader.getFieldId(readHeader) != 2) {
                    SafeParcelReader.skipUnknownField(parcel, readHeader)
                } else {
                    bundle = SafeParcelReader.createBundle(parcel, readHeader)
                }
            }
            // This throws when the reads did not stop exactly at the end given by the header, so a
            // malformed object fails here and not later.
            SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader)
            ExtrasHolder(bundle)

        }
        8 -> {
            // The text is written before the int, so it is read into a local first, even though
            // the constructor takes the int first.
            val text = parcel.readString()!!
            CodedMessage(parcel.readInt(), text)
        }
        // The only field is a strong binder, which is wrapped as it is.
        9 -> zzd(parcel.readStrongBinder())
        // readValue returns whatever type was written, and the cast to Int? throws
        // ClassCastException for any other non-null type.
        10 -> ValueHolder<Any>(parcel).apply {
            this.value = parcel.readValue(ValueHolder::class.java.classLoader) as Int?
        }
        11 -> ParcelableData(parcel)
        12 -> ParcelImpl(parcel)
        // CropResult reads two Uris, a serialized Exception that may be null, a float array that
        // must be present because of !!, two Rects and two ints, in that order.
        13 -> CropResult(
            parcel.readParcelable<Uri>(Uri::class.java.classLoader),
            parcel.readParcelable<Uri>(Uri::class.java.classLoader),
            parcel.readSerializable() as Exception?,
            parcel.createFloatArray()!!,
            parcel.readParcelable<Rect>(Rect::class.java.classLoader),
            parcel.readParcelable<Rect>(Rect::class.java.classLoader),
            parcel.readInt(),
            parcel.readInt()
        )
        // Every argument is positional and has no name, so only the order of the reads ties each
        // value to its constructor parameter. Moving, adding or removing one read shifts every
        // value after it. The char sequences are read with TextUtils.CHAR_SEQUENCE_CREATOR, and
        // the last four nullable ints each carry a presence flag.
        14 -> CropOptions(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            CropShape.valueOf(parcel.readString()!!),
            ContextWorkerHolder.valueOf(parcel.readString()!!),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            GuidelinesMode.valueOf(parcel.readString()!!),
            CropMode.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readParcelable<Uri>(CropOptions::class.java.classLoader),
            Bitmap.CompressFormat.valueOf(parcel.readString()!!),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            ScaleType.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readParcelable<Rect>(CropOptions::class.java.classLoader),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )
        // Cases 15 to 27 hand the parcel to the type's own constructor, which does its own
        // reading.
        15 -> Payload1(parcel)
        16 -> Payload2(parcel)
        17 -> Event1(parcel)
        18 -> Event2(parcel)
        19 -> Record1(parcel)
        20 -> Record2(parcel)
        21 -> Record3(parcel)
        22 -> Record4(parcel)
        23 -> Record5(parcel)
        24 -> Record6(parcel)
        25 -> Record7(parcel)
        26 -> Record8(parcel)
        27 -> Record9(parcel)
        // The first string must be present because of !!, the second may be null, and the string
        // array must be present before it is passed to ListFactory.copyOf.
        28 -> Record10(
            parcel.readString()!!,
            parcel.readString(),
            ListFactory.copyOf(parcel.createStringArray()!!)
        )
        else -> Record11(parcel)
}

/**
 * Each case returns an array of size elements, all of them null. The final cast to Array<Any>
 * succeeds because every case builds an object array. For example, type 14 with size 3 gives three
 * null CropOptions slots.
 */
internal fun ParcelCreator.newArrayUnbuilt(size: Int) = when (type) {
        0 -> arrayOfNulls<SavedState>(size)
        1 -> arrayOfNulls<ReviewFlowResultHolder>(size)
        4 -> arrayOfNulls<FlowUpResponse>(size)
        5 -> arrayOfNulls<MessageItem>(size)
        // From this case on, the element type is written as nullable, which gives the same array
        // as in cases 0 to 5.
        6 -> arrayOfNulls<WebOrganicResult?>(size)
        7 -> arrayOfNulls<ExtrasHolder?>(size)
        8 -> arrayOfNulls<CodedMessage?>(size)
        9 -> arrayOfNulls<zzd?>(size)
        10 -> arrayOfNulls<ValueHolder<Any>?>(size)
        11 -> arrayOfNulls<ParcelableData?>(size)
        12 -> arrayOfNulls<ParcelImpl?>(size)
        13 -> arrayOfNulls<CropResult?>(size)
        14 -> arrayOfNulls<CropOptions?>(size)
        15 -> arrayOfNulls<Payload1?>(size)
        16 -> arrayOfNulls<Payload2?>(size)
        17 -> arrayOfNulls<Event1?>(size)
        18 -> arrayOfNulls<Event2?>(size)
        19 -> arrayOfNulls<Record1?>(size)
        20 -> arrayOfNulls<Record2?>(size)
        21 -> arrayOfNulls<Record3?>(size)
        22 -> arrayOfNulls<Record4?>(size)
        23 -> arrayOfNulls<Record5?>(size)
        24 -> arrayOfNulls<Record6?>(size)
        25 -> arrayOfNulls<Record7?>(size)
        26 -> arrayOfNulls<Record8?>(size)
        27 -> arrayOfNulls<Record9?>(size)
        28 -> arrayOfNulls<Record10?>(size)
        else -> arrayOfNulls<Record11?>(size)
} as Array<Any>
