/*
 * One callback class serves several history list events, chosen by kind: 0 is an item tap, 1 opens
 * billing from the loading banner, 2 confirms deleting an item, 3 replaces the item list, and any
 * other value handles a deletion result. The argument's type depends on kind and is cast without a
 * check, so a mismatched kind and argument throws ClassCastException. The handler reads and
 * changes the fragment's items and adapter directly.
 */
package app.history2

import ai.interior.design.home.renovation.app.model.HistoryItem
import ai.interior.design.home.renovation.app.ui.activity.BillingActivity
import android.content.Intent
import android.os.Bundle
import app.auth.AuthManager
import com.tencent.mmkv.MMKV
import app.analytics.DialogHelper
import app.resources2.StringIds
import app.ui3.AppUtils
import app.ui4.ViewUtils

class HistoryItemClickHandler(private val fragment: HistoryDesignFragment, private val kind: Int) : Function1<Any?, Unit> {

	override fun invoke(p1: Any?) {
		when (kind) {
			0 -> {
				val item = p1 as HistoryItem
				// A loading item is never toggled; in selection mode it falls through to the
				// status handling instead.
				if (fragment.historyAdapter.selectionMode && !item.isLoading()) {
					item.isSelected = !item.isSelected
					val payload = Bundle()
					payload.putBoolean("isSelect", item.isSelected)
					// The payload lets the adapter rebind only the selection mark. indexOf gives
					// -1 if the item is no longer in items.
					fragment.historyAdapter.notifyItemChanged(fragment.items.indexOf(item), payload)
					fragment.updateEmptyState()
				} else {
					// 1 = success, 6 = sensitive photo, 2 and -2 = failed generation
					when (item.status) {
						1 -> {
							fragment.exitSelectMode()
							DialogHelper.openHistoryResult(fragment.requireContext(), item)
						}

						6 -> {
							AppUtils.showShortToast(fragment.requireContext(),fragment.getString(StringIds.sensitive_photo_hint))
						}

						2, -2 -> {
							val storagePermission = AppUtils.mediaPermissions
							// Retrying is gated for users who are not VIP. Once the stored
							// generation count reaches the free count they go to billing instead.
							// For example, with a free count of 3, a record count of 3 opens
							// billing, while 2 retries.
							if (!AuthManager.isVip() && !AuthManager.isVip()) {
								val freeCount = ViewUtils.getInstance2().getLong("freegenerate_count").toInt()
								if (MMKV.defaultMMKV().decodeInt("pref_generate_record_count", 0) >= freeCount) {
									val billIntent = Intent(fragment.requireContext(), BillingActivity::class.java)
										.putExtra("SUBSCRIBE_ROUTE", "Generate")
										.putExtra("requestId", item.requestId)
									fragment.permissionLauncher.launch(billIntent)
									// Returning here skips the retry.
									return
								}
							}
							fragment.retryItem(item)
						}
					}
				}
			}

			1 -> {
				val launchReason = p1 as Int?
				DialogHelper.openBillingActivity(fragment.requireActivity(), "LoadingBanner", launchReason, 0)
			}

			2 -> {
				val item = p1 as HistoryItem
				DialogHelper.showDeleteConfirmDialog(fragment.requireContext(), 0, 0, { fragment.viewModel.deleteItem(item) }, 12)
			}

			3 -> {
				// A null list leaves the current items untouched. Otherwise the fragment's own
				// list is refilled in place.
				val newItems = p1 as List<HistoryItem>?
				if (newItems != null) {
					fragment.items.clear()
					fragment.items.addAll(newItems)
					fragment.updateList()
				}
			}

			else -> {
				val isDeleted = p1 as Boolean
				if (isDeleted) {
					fragment.updateList()
				}
			}
		}
	}
}
