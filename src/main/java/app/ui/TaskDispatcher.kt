/*
 * Packs several unrelated no-argument callbacks into one function type; kind picks the branch, and
 * receiver is cast to the type that branch needs. Results include a provided value, thread-name
 * and main-looper checks, image paths, a content-capture wrapper, or Unit after focus dispatch or
 * database shutdown.
 */
package app.ui

import ai.interior.design.home.renovation.app.ui.chat.AssistantsHistoryActivity

import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.view.View

import java.util.ArrayList

import kotlin.jvm.internal.b_2

import app.api29.Api29Views
import app.api30.Api30Views
import app.assistant.ChatSession
import app.capture.ContentCaptureSessionWrapper
import app.checks.Checks
import app.convert.ValueConverter
import app.coroutines.ScopeUtils
import app.database.DatabaseSession
import app.focus.FocusEventTarget
import app.focus.FocusInvalidation
import app.focus.FocusState
import app.modifier.ModifierNode
import app.node.LayoutNode
import app.node.NodeUtils
import app.provider.ValueProvider
import app.source.StateSource
import app.threads.ThreadCheck

class TaskDispatcher(
	arity: Int,
	boundReceiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int,
	@JvmField val kind: Int
) : b_2(arity, flags, owner, boundReceiver, name, signature), () -> Any? {

	/**
	 * A receiver of the wrong type for its kind fails with ClassCastException, and any kind above
	 * 7 takes the database-close branch.
	 */
	public override operator fun invoke(): Any? = when (kind) {
	0 -> (receiver as ValueProvider).provide()
	1 -> {
		val session = receiver as ChatSession
		if (session.context is AssistantsHistoryActivity) {
			emptyList<String>()
		} else {
			val list = ArrayList<String>()
			for (message in session.messages) {
				// TextUtils.isEmpty is true for null and for an empty string, so only messages
				// whose content has a non-empty imagePath are added, in message order.
				if (!TextUtils.isEmpty(message.content?.imagePath)) {
					list.add(message.content?.imagePath!!)
				}
			}
			list
		}
	}
	2 -> {
		val view = receiver as View
		val sdk = Build.VERSION.SDK_INT
		// On SDK 30 and above the view is prepared before its session is read; below 29 the branch
		// yields null, as it does when the view has no session.
		if (sdk >= 30) Api30Views.prepareContentCapture(view)
		if (sdk >= 29) Api29Views.getContentCaptureSession(view)?.let { ContentCaptureSessionWrapper(it, view) } else null
	}
	3 -> {
		receiver as ThreadCheck
		// Case-sensitive prefix check, so the number after the # is ignored.
		Thread.currentThread().name.startsWith("Firebase Background Thread #", false)
	}
	4 -> {
		receiver as ThreadCheck
		Thread.currentThread().name.startsWith("Firebase Blocking Thread #", false)
	}
	5 -> {
		receiver as ThreadCheck;
		!Looper.getMainLooper().isCurrentThread
	}
	6 -> {
		val invalidation = receiver as FocusInvalidation
		val targetNodes = invalidation.targetNodes
		val eventNodes = invalidation.eventNodes
		val owner = invalidation.owner
		val active = owner.activeTarget()
		if (active == null) {
			// Nothing is focused: every pending event node becomes inactive
			val elements = eventNodes.elements
			val metadata = eventNodes.metadata
			val lastIndex = metadata.size - 2
			if (lastIndex >= 0) {
				var i = 0
				while (true) {
					// Each metadata long covers eight element slots, one byte per slot read from
					// the low byte upward, at element index (i shl 3) + j; a byte below 128 marks
					// a slot whose element is sent Inactive.
					var slot = metadata[i]
					if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
						// Count is 8 for every word before lastIndex and 7 for the last: with
						// lastIndex 3 and i 3, (0).inv() is -1, and -1 ushr 31 is 1.
						val count = 8 - ((i - lastIndex).inv() ushr 31)
						for (j in 0 until count) {
							if ((slot and 0xffL) < 128L) {
								(elements[(i shl 3) + j] as FocusEventTarget).onFocusChanged(FocusState.Inactive)
							}
							slot = slot shr 8
						}
						if (count != 8) {
							break
						}
					}
					if (i == lastIndex) {
						break
					}
					i++
				}
			}
		} else if (active.attached) {
			if (targetNodes.contains(active)) {
				active.invalidate()
			}
			val state = active.focusState()
			if (!active.node.attached) {
				Checks.fail("visitAncestors called on an unattached node")
			}
			var node: ModifierNode? = active.node
			var layoutNode: LayoutNode? = NodeUtils.requireLayoutNode(active)
			var targetCount = 0
			// Walk up the ancestors; only the nearest focus target reports the real state
			while (layoutNode != null) {
				// Layout nodes whose head aggregateKinds share no bit with 0x1400 are skipped
				// without visiting their modifier nodes.
				if ((layoutNode.nodes.head.aggregateKinds and 0x1400) != 0) {
					while (node != null) {
						val kinds = node.kinds
						if ((kinds and 0x1400) != 0) {
							if ((kinds and 0x400) != 0) {
								targetCount++
							}
							if (node is FocusEventTarget && eventNodes.contains(node)) {
								if (targetCount <= 1) {
									node.onFocusChanged(state)
								} else {
									node.onFocusChanged(FocusState.ActiveParent)
								}
								// Removed here so the sweep below does not also mark it Inactive.
								eventNodes.remove(node)
							}
						}
						node = node.parent
					}
				}
				layoutNode = layoutNode.parent()
				node = layoutNode?.nodes?.tail
			}
			// Event nodes not reached from the focused node become inactive
			val elements = eventNodes.elements
			val metadata = eventNodes.metadata
			val lastIndex = metadata.size - 2
			if (lastIndex >= 0) {
				var i = 0
				while (true) {
					var slot = metadata[i]
					if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
						val count = 8 - ((i - lastIndex).inv() ushr 31)
						for (j in 0 until count) {
							if ((slot and 0xffL) < 128L) {
								(elements[(i shl 3) + j] as FocusEventTarget).onFocusChanged(FocusState.Inactive)
							}
							slot = slot shr 8
						}
						if (count != 8) {
							break
						}
					}
					if (i == lastIndex) {
						break
					}
					i++
				}
			}
		}
		if (owner.activeTarget() == null || owner.rootTarget.focusState() == FocusState.Inactive) {
			owner.clearFocus()
		}
		// Both sets are emptied and pending is reset, so the next invalidation starts with no
		// leftover nodes.
		targetNodes.clear()
		eventNodes.clear()
		invalidation.pending = false
		Unit
	}
	7 -> ValueConverter.convert((receiver as StateSource).value)
	else -> {
		val session = receiver as DatabaseSession
		// The coroutine scope is cancelled and beforeClose runs before the primary connection is
		// closed; the secondary connection is closed only when it exists.
		ScopeUtils.cancel(session.coroutineScope, null)
		session.beforeClose()
		val connectionManager = session.connectionManager
		connectionManager.primaryConnection.close()
		connectionManager.secondaryConnection?.close()
		Unit
	}
	}
}
