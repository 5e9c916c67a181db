/*
 * Holds a size option with four nullable resource ints and an optional int array, and passes
 * through a Parcel by hand. writeToParcel and createFromParcel must handle the same fields in the
 * same order: the four ints, each as a flag and then a value, followed by the array. equals and
 * hashCode are overridden so that the array is compared by its contents.
 */
package ai.interior.design.home.renovation.app.model

import android.os.Parcel
import android.os.Parcelable

data class SizeSubBean(
 var id :Int? =-1,
 var iconId :Int? =0,
 var selectedIconId :Int? =0,
 var titleId :Int? =0,
 val wah: IntArray? = intArrayOf()

) : Parcelable {
  // Each nullable Int is written as a presence flag (0/1) followed by its value
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Copying the mutable property into a local lets it smart-cast to Int for writeInt.
    val id = id
    if (id == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(id)
    }
    val iconId = iconId
    if (iconId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(iconId)
    }
    val selectedIconId = selectedIconId
    if (selectedIconId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(selectedIconId)
    }
    val titleId = titleId
    if (titleId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(titleId)
    }
    // A null array is written as a length of -1, and createIntArray reads that back as null.
    parcel.writeIntArray(wah)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as SizeSubBean
    if (id != other.id) return false
    if (iconId != other.iconId) return false
    if (selectedIconId != other.selectedIconId) return false
    if (titleId != other.titleId) return false
    // Without this override, the data class would compare the arrays by reference, and two copies
    // with equal contents would differ.
    if (wah != null) {
      if (other.wah == null) return false
      if (!wah.contentEquals(other.wah)) return false
    } else if (other.wah != null) return false
    return true
  }

  override fun hashCode(): Int {
    // A null field hashes as 0, and the array uses contentHashCode, so beans that are equal also
    // hash equally.
    var result = id ?: 0
    result = 31 * result + (iconId ?: 0)
    result = 31 * result + (selectedIconId ?: 0)
    result = 31 * result + (titleId ?: 0)
    result = 31 * result + (wah?.contentHashCode() ?: 0)
    return result
  }

  companion object CREATOR : Parcelable.Creator<SizeSubBean> {
    override fun createFromParcel(parcel: Parcel): SizeSubBean {
      return SizeSubBean(
        id=if (parcel.readInt() == 0) null else parcel.readInt(),
        iconId=if (parcel.readInt() == 0) null else parcel.readInt(),
        selectedIconId=if (parcel.readInt() == 0) null else parcel.readInt(),
        titleId=if (parcel.readInt() == 0) null else parcel.readInt(),
        wah=parcel.createIntArray()
      )
    }

    /**
     * Required by Parcelable.Creator to build typed arrays when lists of beans are unparcelled.
     */
    override fun newArray(size: Int): Array<SizeSubBean?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }
}
