/*
 * Rebuilds objects from a Parcel for one of several types, chosen by the integer type fixed at
 * construction. createFromParcel either passes the parcel to a type's constructor or reads the
 * fields itself, in an order that must match how the object was written. newArray returns a
 * null-filled array of the same class for each type code. Any code not listed, including
 * negatives, falls to the UserVerificationRequirement branch in both methods, so each instance
 * serves exactly one type.
 */
package app.parcel

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.google.android.gms.fido.fido2.api.common.UserVerificationRequirement
import com.google.android.gms.fido.fido2.api.common.zzbc
import v8.n02z
import v8.n03x
import v8.n04c
import w8.n05v
import w8.n06f
import w8.n09h
import w8.n10j

class ParcelCreator(val type: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            0 -> WrappedParcelable(parcel)
            // Type 9 reads nothing from the parcel and returns a fresh n06f.
            9 -> n06f()
            5 -> n04c(parcel)
            2 -> v8.n01z(parcel)
            // Reads two longs and then an int, in argument order; the writer must emit them in the
            // same order or the values land in the wrong parameters.
            4 -> n02z(parcel.readLong(), parcel.readLong(), parcel.readInt())
            3 -> {
                val listImpl = ArrayList<n02z>()
                // readList uses the n02z class loader so that the list elements can be
                // unmarshalled.
                parcel.readList(listImpl, n02z::class.java.classLoader)
                n03x(listImpl)
            }
            6 -> {
                // Expects the URL, then a header count, then that many key and value strings; for
                // a count of 2 the layout is url, 2, k1, v1, k2, v2. A null string makes the !!
                // throw NullPointerException, and a repeated key keeps the later value.
                val url = parcel.readString()!!
                val size = parcel.readInt()
                val headers = LinkedHashMap<String, String>(size)
                repeat(size) {
                    val key = parcel.readString()!!
                    val value = parcel.readString()!!
                    headers[key] = value
                }
                vb.n01z(url, headers)
            }

            7 -> w8.n01z(parcel)
            8 -> n05v(parcel)
            10 -> n09h(parcel)
            11 -> n10j(parcel.readLong(), parcel.readLong())
            12 -> x8.n01z(parcel)
            13 -> {
                val holder = y.n04c()
                val binder: IBinder? = parcel.readStrongBinder()
                // uses the local interface when the binder lives in this process, a proxy otherwise
                val receiver: y.n02z? = if (binder == null) {
                    null
                } else {
                    val localInterface: IInterface? = binder.queryLocalInterface(y.n02z.V7)
                    if (localInterface != null && localInterface is y.n02z) {
                        localInterface
                    } else {
                        val proxy = y.n01z()
                        proxy.a = binder
                        proxy
                    }
                }
                // holder.a stays null when no binder was written.
                holder.a = receiver
                holder
            }
            // v5.n07t consumes its own part of the parcel first, and one more int is then read
            // into a, so that int must be written after the n07t data.
            1 -> v5.n07t(parcel).apply { a = parcel.readInt() }
            else ->{
                val string: String = parcel.readString()!!
                try {
                    // A zzbc thrown for an unrecognised string is rethrown unchecked as
                    // RuntimeException.
                    UserVerificationRequirement.fromString(string)
                } catch (e: zzbc) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    /**
     * Uses the same type mapping as createFromParcel, so a change to one method's branches must be
     * made in the other too.
     */
    override fun newArray(size: Int): Array<out Any?>? {
        return when (type) {
            0 -> arrayOfNulls<WrappedParcelable>(size)
            9 -> arrayOfNulls<n06f>(size)
            5 -> arrayOfNulls<n04c>(size)
            2 -> arrayOfNulls<v8.n01z>(size)
            4 -> arrayOfNulls<n02z>(size)
            3 -> arrayOfNulls<n03x>(size)
            6 -> arrayOfNulls<vb.n01z>(size)
            7 -> arrayOfNulls<w8.n01z>(size)
            8 -> arrayOfNulls<n05v>(size)
            10 -> arrayOfNulls<n09h>(size)
            11 -> arrayOfNulls<n10j>(size)
            12 -> arrayOfNulls<x8.n01z>(size)
            13 ->  arrayOfNulls<y.n04c>(size)
            1 -> arrayOfNulls<v5.n07t>(size)
            else -> arrayOfNulls<UserVerificationRequirement>(size)
        }
    }

}
