/*
 * Implements one zero-argument function that performs one of many unrelated actions, chosen by
 * kind and applied to target. Each branch casts target to the type it expects and then does one of
 * three things: mutates that object, builds a small object from it, or returns a value read from
 * it. Many branches return Unit. Others return a view, an input method service, an input
 * connection, a Boolean, a file or a cast value. Some kinds cast target to another
 * DispatchingAction and return its result, so actions can be chained.
 */
package app.internal.callbacks

import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.lifecycle.w0_2
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import java.io.File

/** Zero-argument action whose behaviour is selected by [kind]. */
class DispatchingAction(
    val target: Any?,
    val kind: Int
) : Function0<Any?> {
    /**
     * Every branch casts target without checking, so a target of the wrong type for its kind
     * throws ClassCastException when invoked, not when the action is constructed.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 ->
                {
                    val host = target as InvalidationHost
                    // The write always stores Unit, so the only information it carries is that
                    // this action ran.
                    host.invalidation.value = Unit
                    Unit
                }

            1 ->
                {
                    val activity = target as ApsInterstitialActivity
                    // A fresh ImageView is created with the activity as its context and returned
                    // without being added to any layout.
                    val closeButton = ImageView(activity)
                    closeButton.setImageDrawable(l01b.n01z.e(activity, zc.b_2.mraid_close))
                    closeButton
                }

            2 ->
                {
                    val view = (target as vi.i_2).b as View
                    // The service is looked up through the context of the view held in target,
                    // using the input method service name.
                    view.context.getSystemService("input_method") as InputMethodManager
                }

            3 ->
                {
                    // Passing false creates the connection as a non-full editor over the view
                    // taken from target.
                    BaseInputConnection((target as d4.n_2).m011, false)
                }

            4 ->
                {
                    val owner = target as d6.n04c
                    owner.m077().execute(ad.n02z(owner, 20))
                    Unit
                }

            5 ->
                {
                    val owner = target as f6.n03x
                    owner.m088().execute(ad.n02z(owner, 26))
                    Unit
                }

            6 -> (target as ok.e_2).e as dp.s_2?

            7 -> (target as g3.n08g).m0()

            8 ->
                {
                    val file = target as File
                    // The removal runs while holding the lock on k6.v_2.m055, so it is serialized
                    // with other code synchronizing on that object. The key is the absolute path,
                    // so a relative File naming the same location matches.
                    synchronized(k6.v_2.m055) {
                        k6.v_2.m044.remove(file.absolutePath)
                    }
                    Unit
                }

            9 ->
                {
                    (target as dp.i0_2).m011()
                    Unit
                }

            10 ->
                {
                    val state = target as l3.s_2
                    // The optional callback runs only while the Boolean state is false, and a null
                    // m033 makes the branch do nothing.
                    if (!(state.m077.value as Boolean)) {
                        state.m033?.b()
                    }
                    Unit
                }

            11 ->
                {
                    val layoutState = (target as l3.a1_2).m011()
                    val node = layoutState.a
                    val count = ((node.e() as b2.n02z).b as b2.n05v<*>).c
                    // Nothing happens when the stored count already equals the count read from the
                    // node.
                    if (layoutState.n != count) {
                        val entries = layoutState.f
                        val values = entries.m033
                        val metadata = entries.m011
                        val lastGroup = metadata.size - 2
                        if (lastGroup >= 0) {
                            var group = 0
                            // Walk every occupied slot of the hash set and flag its entry.
                            while (true) {
                                var word = metadata[group]
                                if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                    // Each metadata word covers eight slots, one per byte. For a
                                    // group below lastGroup, (group - lastGroup).inv() is
                                    // non-negative, the shift gives 0 and all 8 slots are read.
                                    // For group equal to lastGroup it is -1, the shift gives 1 and
                                    // only 7 slots are read.
                                    val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                    for (slot in 0 until slots) {
                                        // A low byte under 128 marks a slot whose value gets
                                        // flagged. Slot 5 of group 2, for example, maps to values
                                        // index 21.
                                        if ((word and 0xffL) < 128L) {
                                            (values[(group shl 3) + slot] as l3.s_2).m044 = true
                                        }
                                        word = word shr 8
                                    }
                                    // A partial group can only be the last one, so the scan stops
                                    // there.
                                    if (slots != 8) {
                                        break
                                    }
                                }
                                if (group == lastGroup) {
                                    break
                                }
                                group++
                            }
                        }
                        // After flagging, the node is passed on with false and 7. It goes through
                        // L when its i field is set and G.m055 is false, otherwise through N when
                        // g() returns false.
                        if (node.i != null) {
                            if (!node.G.m055) {
                                n3.v_2.L(node, false, 7)
                            }
                        } else if (!node.g()) {
                            n3.v_2.N(node, false, 7)
                        }
                    }
                    Unit
                }

            12 ->
                {
                    val delegate = (target as n3.v_2).G
                    delegate.f.z = true
                    val lookahead = delegate.g
                    if (lookahead != null) {
                        // The lookahead part is optional and is only flagged when present.
                        lookahead.t = true
                    }
                    Unit
                }

            13 ->
                {
                    val popup = target as n4.r_2
                    // The result is true only when coordinates exist, m077() is true on them and
                    // the popup reports a content size.
                    val coordinates = n4.r_2.m099(popup)
                    (if (coordinates == null || !coordinates.m077()) null else coordinates) != null &&
                        popup.getPopupContentSize_bOM6tXw() != null
                }

            // Kinds 14 to 16 behave identically: they invoke target as an o.o_2 and cast the
            // result.
            14 -> (target as o.o_2).invoke() as w0_2?
            15 -> (target as o.o_2).invoke() as w0_2?
            16 -> (target as o.o_2).invoke() as w0_2?
            17 ->
                {
                    dp.v_2.m088((target as o3.e0_2).c, null)
                    Unit
                }

            // Kind 18 does nothing and returns Unit.
            18 -> Unit
            19 ->
                {
                    val store = (target as o3.n1_2).m011.b as i2.n03x
                    // Nothing happens once b is set. Otherwise, if c is already true, the message
                    // about a second entry is passed to j2.n01z.m011, then m011 runs and c is set.
                    if (!store.b) {
                        if (store.c) {
                            j2.n01z.m011("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                        }
                        store.m011()
                        store.c = true
                    }
                    Unit
                }

            20 ->
                {
                    ((target as kotlin.jvm.internal.q_2).a as Function0<*>).invoke()
                    Unit
                }

            21 ->
                {
                    val file = (target as c6.n02z).invoke() as File
                    // Only an extension exactly equal to preferences_pb passes, so
                    // data.preferences_pb is accepted and data.pb throws IllegalStateException. On
                    // success the absolute form of the file is returned.
                    if (file.extension != "preferences_pb") {
                        val message = "File extension for file: $file does not match required extension " +
                            "for Preferences file: preferences_pb"
                        throw IllegalStateException(message.toString())
                    }
                    file.absoluteFile
                }

            // Even kinds from 22 to 28 return target cast to a nullable type, so a null target
            // yields null. Kinds 23, 25, 27 and every unlisted kind evaluate the DispatchingAction
            // held in target and cast its result.
            22 -> target as s.n03x?
            23 -> (target as DispatchingAction).invoke() as w0_2?
            24 -> target as s.j_2?
            25 -> (target as DispatchingAction).invoke() as w0_2?
            26 -> target as s.o_2?
            27 -> (target as DispatchingAction).invoke() as w0_2?
            28 -> target as s.r_2?
            else -> (target as DispatchingAction).invoke() as w0_2?
        }
}
