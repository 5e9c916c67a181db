/*
 * Gathers ChatUtils extensions for intrinsic measuring, modifier combining, logging and resource
 * release, plus one chat click handler. The twelve intrinsic helpers each wrap the measurable in
 * an n10j tagged Min or Max and Width or Height. They measure it through a block, a policy over a
 * list, or a node, and return only the dimension asked for. The two close helpers choose a release
 * call from the runtime type of their argument. onRetryOrRegenerate drives AssistantChatFragment
 * and its ChatAdapter through the resend, regenerate, paywall and answer-request steps.
 */
package app.actions

import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.database.Cursor
import android.drm.DrmManagerClient
import android.graphics.Color
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Bundle
import androidx.lifecycle.m0_2
import app.assistant.ChatAdapter
import app.assistant.ChatMode
import app.assistant.MessageItem
import app.assistant.MessageType
import billing.SubscriptionState
import com.tencent.mmkv.MMKV
import coroutines.g0_2
import coroutines.v_2
import java.io.File
import java.util.concurrent.ExecutorService
import app.chat.ui.e0_2
import app.chat.ui.f0
import app.chat.ui.g_2
import app.chat.ui.h_2
import app.chat.ui.i0_2
import app.chat.ui.i_2
import app.chat.ui.j0_2
import app.chat.ui.k_2
import app.chat.ui.n10j
import app.chat.ui.o_2
import n3.d0_2
import n3.l_2
import n3.x0_2
import n3.y0_2
import network.NetworkStatus
import okio.Path
import paywall.PaywallLauncher
import ui.dialog.BindingHost

// Members of ChatUtils that nothing in the program calls and that do not compile against what this
// build has; they stay out of the build (README, "Files that stay out of the build"): the intrinsic
// measuring of Compose layout insides, Compose's modifier chaining, a logger and closers of other
// libraries' insides, and another version of AssistantChatFragment's retry/regenerate click.

internal fun ChatUtils.maxIntrinsicWidth(block: o_2, scope: d0_2, measurable: e0_2, height: Int): Int {
    // Width queries pass the known height as the second value to k4.n02z.m022 and read .width from
    // the result. The height queries further down mirror this, putting the width first and reading
    // .height.
    return block.m044(k_2(scope, scope.layoutDirection),
        n10j(measurable, i0_2.Max, j0_2.Width, 1), k4.n02z.m022(0, height, 7)).width
}

internal fun ChatUtils.maxIntrinsicWidthOfList(policy: f0, density: g_2, measurables: List<e0_2>, height: Int): Int {
    // The list variants wrap every measurable in the same way, keep their order, and hand the
    // whole list to policy.m099 in one call. An empty list still makes that call.
    val mutableList = mutableListOf<n10j>()
    val size = measurables.size
    for (i in 0 until size) {
        mutableList.add(n10j(measurables[i], h_2.Max, i_2.Width, 0))
    }
    return policy.m099(
        k_2(density, density.layoutDirection),
        mutableList,
        k4.n02z.m022(0, height, 7)
    ).width
}

internal fun ChatUtils.maxIntrinsicWidthOfNode(node: l_2, density: g_2, measurable: e0_2, height: Int): Int {
    return node.m044(k_2(density, density.layoutDirection),
        n10j(measurable, x0_2.Max, y0_2.Width, 2), k4.n02z.m022(0, height, 7)).width
}

internal fun ChatUtils.minIntrinsicWidth(block: o_2, scope: d0_2, measurable: e0_2, height: Int): Int {
    return block.m044(k_2(scope, scope.layoutDirection),
        n10j(measurable, i0_2.Min, j0_2.Width, 1), k4.n02z.m022(0, height, 7)
    ).width
}

internal fun ChatUtils.minIntrinsicWidthOfList(policy: f0, density: g_2, measurables: List<e0_2>, height: Int): Int {
    val mutableList = mutableListOf<n10j>()
    val size = measurables.size
    for (i in 0 until size) {
        mutableList.add(n10j(measurables[i], h_2.Min, i_2.Width, 0))
    }
    return policy.m099(
        k_2(density, density.layoutDirection),
        mutableList,
        k4.n02z.m022(0, height, 7)
    ).width
}

internal fun ChatUtils.minIntrinsicWidthOfNode(node: l_2, density: g_2, measurable: e0_2, height: Int): Int {
    return node.m044(k_2(density, density.layoutDirection),
        n10j(measurable, x0_2.Min, y0_2.Width, 2), k4.n02z.m022(0, height, 7)).width
}

internal fun ChatUtils.maxIntrinsicHeight(block: o_2, scope: d0_2, measurable: e0_2, width: Int): Int {
    return block.m044(k_2(scope, scope.layoutDirection),
        n10j(measurable, i0_2.Max, j0_2.Height, 1), k4.n02z.m022(width, 0, 13)).height
}

internal fun ChatUtils.maxIntrinsicHeightOfList(policy: f0, density: g_2, measurables: List<e0_2>, width: Int): Int {
    val mutableList = mutableListOf<n10j>()
    val size = measurables.size
    for (i in 0 until size) {
        mutableList.add(n10j(measurables[i], h_2.Max, i_2.Height, 0))
    }
    return policy.m099(
        k_2(density, density.layoutDirection),
        mutableList,
        k4.n02z.m022(width, 0, 13)
    ).height
}

internal fun ChatUtils.maxIntrinsicHeightOfNode(node: l_2, density: g_2, measurable: e0_2, width: Int): Int {
    return node.m044(k_2(density, density.layoutDirection),
        n10j(measurable, x0_2.Max, y0_2.Height, 2), k4.n02z.m022(width, 0, 13)).height
}

internal fun ChatUtils.minIntrinsicHeight(block: o_2, scope: d0_2, measurable: e0_2, width: Int): Int {
    return block.m044(k_2(scope, scope.layoutDirection), n10j(measurable, i0_2.Min, j0_2.Height, 1),
        k4.n02z.m022(width, 0, 13)
    ).height
}

internal fun ChatUtils.minIntrinsicHeightOfList(policy: f0, density: g_2, measurables: List<e0_2>, width: Int): Int {
    val mutableList = mutableListOf<n10j>()
    val size = measurables.size
    for (i in 0 until size) {
        mutableList.add(n10j(measurables[i], h_2.Min, i_2.Height, 0))
    }
    return policy.m099(
        k_2(density, density.layoutDirection),
        mutableList,
        k4.n02z.m022(width, 0, 13)
    ).height
}

internal fun ChatUtils.minIntrinsicHeightOfNode(node: l_2, density: g_2, measurable: e0_2, width: Int): Int {
    return node.m044(k_2(density, density.layoutDirection),
        n10j(measurable, x0_2.Min, y0_2.Height, 2), k4.n02z.m022(width, 0, 13)).height
}

/**
 * When second is the very object n2.d_2.m011, compared by identity, first is returned as it is and
 * no combined n2.n10j is allocated. Every other pair is combined in the order first, second.
 */
internal fun ChatUtils.thenModifier(first: n2.g_2, second: n2.g_2): n2.g_2 {
    if (second === n2.d_2.m011) {
        return first
    }
    return n2.n10j(first, second)
}

internal fun ChatUtils.createAfterCheck(value: String): androidx.fragment.app.x_2 {
    // The return value of m033 is ignored. If m033 throws, the exception propagates and no x_2 is
    // created.
    k3.n01z.m033(value)
    return androidx.fragment.app.x_2()
}

internal fun ChatUtils.logWithNumber(number: Int, message: String, tag: String?) {
    // The number is appended with no separator: message "retry " with number 3 gives "retry 3",
    // while message "count" gives "count3". The tag goes first and may be null.
    k7.n01z.p(tag, StringBuilder(message).append(number).toString())
}

// Releases the resource in the way its concrete type requires
internal fun ChatUtils.closeCursor(cursor: Cursor?) {
    // AutoCloseable is tested first, so any runtime type that offers close() is closed that way. A
    // non-null Cursor always takes this branch, because Cursor is Closeable.
    if (cursor is AutoCloseable) {
        cursor.close()
        return
    }
    if (cursor is ExecutorService) {
        aj.n04c.d(cursor)
        return
    }
    if (cursor is TypedArray) {
        cursor.recycle()
        return
    }
    if (cursor is MediaMetadataRetriever) {
        cursor.release()
        return
    }
    if ((cursor as Any?) is MediaDrm) {
        ((cursor as Any?) as MediaDrm).release()
        return
    }
    if (cursor is DrmManagerClient) {
        cursor.release()
        return
    }
    // A null value fails every is-test above, so it ends here with IllegalArgumentException, as
    // does a value of any type not listed.
    if (cursor !is ContentProviderClient) {
        throw IllegalArgumentException()
    }
    cursor.release()
}

// Releases the resource in the way its concrete type requires
@Throws(Exception::class)
internal fun ChatUtils.closeResource(resource: ia.n03x?) {
    // The order is the same as in closeCursor: close() wins whenever the runtime type is
    // AutoCloseable. The type-specific recycle and release calls apply only to values that are
    // not.
    if (resource is AutoCloseable) {
        resource.close()
        return
    }
    if (resource is ExecutorService) {
        aj.n04c.d(resource)
        return
    }
    if (resource is TypedArray) {
        resource.recycle()
        return
    }
    if (resource is MediaMetadataRetriever) {
        resource.release()
        return
    }
    if ((resource as Any?) is MediaDrm) {
        ((resource as Any?) as MediaDrm).release()
        return
    }
    if (resource is DrmManagerClient) {
        resource.release()
        return
    }
    // A null resource, or one of no listed type, throws IllegalArgumentException without releasing
    // anything.
    if (resource !is ContentProviderClient) {
        throw IllegalArgumentException()
    }
    resource.release()
}

// Resends a failed item or regenerates the last answer, depending on the mask bits
internal fun ChatUtils.onRetryOrRegenerate(reference: jq.n09h, item: MessageItem, mask: Int): Boolean {
    // The bits are tested for being clear. Mask 0 resends the item; with bit 2 set, bit 4 decides,
    // so mask 2 is a retry and mask 6 is a regenerate.
    val resendItem = (mask and 2) == 0
    val isRetry = (mask and 4) == 0
    // reference.b must hold an AssistantChatFragment; otherwise the cast throws before any event
    // is logged.
    val fragment = reference.b as AssistantChatFragment
    val trace = fragment.actionTrace
    val noFile: File? = null
    if (resendItem) {
        com.facebook.appevents.c.j("assistant_chat_retry_click")
        fragment.clearInputState()
        fragment.setGenerating(true)
        val viewModel = fragment.getChatViewModel()
        com.facebook.appevents.c.j("assisstant_chat_generating")
        val scope = m0_2.m099(viewModel)
        val dispatchers = g0_2.m011
        // The resend runs as a coroutine in the view model's scope, with a block built from the
        // item and the view model. This method returns before the resend finishes, and the stop
        // and input controls are hidden right away.
        v_2.p(scope, kp.n04c.c, null, androidx.lifecycle.e0_2(item, viewModel, null, 11), 2)
        fragment.activity
        fragment.updateStopVisibility(false)
        fragment.updateInputVisibility(false)
        return false
    }
    if (!isRetry) {
        com.facebook.appevents.c.j("regenerate_click")
    } else {
        com.facebook.appevents.c.j("assistant_chat_retry_click")
    }
    // The current answer is stopped before the list is changed in any other way.
    fragment.stopCurrentAnswer()
    val adapter = fragment.getChatAdapter()
    val items = adapter.items
    // Walks the items from newest to oldest and sends a partial rebind, with
    // key_should_show_generate_mind_map set to false, to every answer item with mind-map content.
    // Every item must be a MessageItem, or the cast throws.
    for (index in items.size - 1 downTo 0) {
        if ((items[index] as MessageItem).getMessageType() == MessageType.TYPE_ANSWER &&
            (items[index] as MessageItem).getContentType() == ChatMode.TYPE_MIND_MAP
        ) {
            val bundle = Bundle()
            bundle.putBoolean("key_should_show_generate_mind_map", false)
            adapter.notifyItemChanged(index, bundle)
        }
    }
    // A retry needs the network, while a regenerate goes on even offline. An offline retry skips
    // this block and returns false, with only the steps above done.
    if (NetworkStatus.isAvailable(fragment.requireContext()) || !isRetry) {
        // Users without premium get the paywall and the method's only true result; nothing is
        // regenerated for them.
        if (!SubscriptionState.isPremium()) {
            val activity = fragment.requireActivity()
            PaywallLauncher.open(activity, "chat", null, 12)
            return true
        }
        trace.clear()
        trace.add("onItemRegenerateClick")
        fragment.getChatAdapter().canShowMindMap = false
        fragment.setGenerating(true)
        trace.add("doRegenerate")
        if (fragment.getChatAdapter().isStreaming()) {
            fragment.getChatAdapter().stopStreaming()
        }
        // An answer is requested only when there is a last question or a last image. A null
        // question then becomes an empty string, so an image-only request still passes text.
        if (fragment.getChatAdapter().getLastQuestion() != null || fragment.getChatAdapter().getLastImagePath() != null) {
            var question = fragment.getChatAdapter().getLastQuestion()
            if (question == null) {
                question = ""
            }
            // A placeholder answer item is added to the list before the request is made.
            ChatAdapter.addItem(
                fragment.getChatAdapter(),
                MessageItem(null, MessageType.TYPE_ANSWER, true, false, null, false, null, false, false, false, 1048568)
            )
            System.currentTimeMillis()
            fragment.clearInputState()
            fragment.activity
            fragment.updateStopVisibility(false)
            fragment.updateInputVisibility(false)
            val styleId = MMKV.defaultMMKV().decodeString("key_select_style_id")
            if (styleId != null) {
                try {
                    Integer.parseInt(styleId)
                } catch (e: Exception) {
                }
            }
            // The image path is turned into imageFile before clearLastImage is called, so the
            // request still receives the file.
            val imagePath = fragment.getChatAdapter().getLastImagePath()
            val imageFile = if (imagePath != null) File(imagePath) else noFile
            fragment.getChatAdapter().clearLastImage()
            AssistantChatFragment.requestAnswer(fragment, question, imageFile, 4193998)
            return false
        }
    }
    return false
}
