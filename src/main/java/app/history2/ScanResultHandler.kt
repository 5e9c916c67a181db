/*
 * Handles two kinds of callbacks for HistoryDesignFragment, chosen by kind. Kind 0 records image
 * load results for the URLs in loadingIds, using pendingLoads and failedLoads kept on the
 * fragment. Any other kind applies a generation result to the item with the matching requestId and
 * updates its status.
 */
package app.history2

import ai.interior.design.home.renovation.app.model.ScanResultBean
import com.facebook.appevents.c
import app.upload.HistoryCacheManager

class ScanResultHandler(private val fragment: HistoryDesignFragment, private val kind: Int) : Function2<Any?, Any?, Unit> {

	override fun invoke(p1: Any?, p2: Any?) {
		when (kind) {
			0 -> {
				val url = p1 as String?
				val isFailed = p2 as Boolean
				val newFailedSet = fragment.failedLoads
				val currentLoaded = fragment.pendingLoads
				// Once allLoaded is set, any further reports are ignored.
				if (fragment.allLoaded || fragment.loadingIds.isEmpty() || url == null) return
				if (url.isNotEmpty() && fragment.loadingIds.contains(url)) {
					// add returns false for a URL already reported, so a duplicate callback is not
					// counted twice. With 3 URLs that all succeed, pendingLoads reaches 3 and
					// allLoaded turns true. A single failure keeps failedLoads non-empty, so
					// allLoaded stays false.
					if (currentLoaded.add(url)) {
						if (isFailed) newFailedSet.add(url)
						// This condition holds only when failures have reached the number of
						// tracked URLs.
						if (isFailed && newFailedSet.size >= fragment.loadingIds.size) c.j("history_designs_imgfail_all")
						if (newFailedSet.isEmpty() && currentLoaded.size >= fragment.loadingIds.size) {
							fragment.allLoaded = true
						}
					}
				}
			}

			else -> {
				val requestId = p1 as String
				val data = p2 as ScanResultBean?
				val pendingRequestIds = fragment.pendingRequestIds
				if (fragment.isDetached) {
					return
				}
				// A result whose requestId matches no listed item is dropped.
				val targetItem = fragment.items.find { it.requestId == requestId } ?: return
				try {
					if (data != null) {
						// 1 = success, 6 = sensitive photo, anything else failed
						when (data.status) {
							1 -> {
								c.j("generate_receive_succeed")
								pendingRequestIds.remove(requestId)
								// requestPending clears only when the last outstanding request
								// succeeds.
								if (pendingRequestIds.isEmpty()) fragment.requestPending = false
								HistoryCacheManager.startRefresh()
								targetItem.status = 1
								targetItem.url = data.url
								fragment.viewModel.updateItem(targetItem)
							}
							6 -> {
								targetItem.status = 6
								fragment.onGenerateFailed(requestId, targetItem)
							}
							else -> {
								targetItem.status = 2
								fragment.onGenerateFailed(requestId, targetItem)
							}
						}
						return
					}

					// A null result gets status -2, the same status as an exception thrown while
					// handling the result.
					targetItem.status = -2
					fragment.onGenerateFailed(requestId, targetItem)
				} catch (e: Exception) {
					e.printStackTrace()
					targetItem.status = -2
					fragment.onGenerateFailed(requestId, targetItem)
				}
			}
		}
	}
}
