package app.ui.callbacks

import app.history2.AssistantClickHandler
import app.history2.RoomSelectCallback
import app.sequence.DispatchingFunction1
import app.ui.binding.FurnitureSearchResultCallback

// Kind 15 of ObserverFunctionAdapter: nothing in the program builds it and the tree lacks its
// class (app.history2.AssistantClickHandler), so it stays out of the build; so do kinds 3, 4, 5, 10, 11,
// 13, 14 and the else branch, which nothing builds either (their handlers stay out) (README, "Files that
// stay out of the build"). Their lines, from onChanged and getFunctionDelegate:
internal fun ObserverFunctionAdapter.onChangedUnbuilt(value: Any?) {
    when (kind) {
            15 -> (delegate as AssistantClickHandler).invoke(value)
            3 -> (delegate as NotificationClickHandler).invoke(value)
            4 -> (delegate as ExploreClickHandler).invoke(value)
            5 -> (delegate as FurnitureSearchClickHandler).invoke(value)
            10 -> (delegate as ReskinViewAction).invoke(value)
            11 -> (delegate as SingleItemClickHandler).invoke(value)
            13 -> (delegate as DispatchingFunction1).invoke(value)
            14 -> (delegate as FurnitureSearchResultCallback).invoke(value)
            else -> (delegate as RoomSelectCallback).invoke(value)
    }
}

internal fun ObserverFunctionAdapter.getFunctionDelegateUnbuilt(): kotlin.Function<*>? = when (kind) {
        15 -> delegate as AssistantClickHandler
        3 -> delegate as NotificationClickHandler
        4 -> delegate as ExploreClickHandler
        5 -> delegate as FurnitureSearchClickHandler
        10 -> delegate as ReskinViewAction
        11 -> delegate as SingleItemClickHandler
        13 -> delegate as DispatchingFunction1
        14 -> delegate as FurnitureSearchResultCallback
        else -> delegate as RoomSelectCallback
}
