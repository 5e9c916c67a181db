package app.ui.callbacks

import app.history2.AssistantClickHandler

// Kind 15 of ObserverFunctionAdapter: nothing in the program builds it and the tree lacks its
// class (app.history2.AssistantClickHandler), so it stays out of the build (README, "Files that
// stay out of the build"). Its lines, from onChanged and getFunctionDelegate:
internal fun ObserverFunctionAdapter.onChangedUnbuilt(value: Any?) {
    when (kind) {
            15 -> (delegate as AssistantClickHandler).invoke(value)
    }
}

internal fun ObserverFunctionAdapter.getFunctionDelegateUnbuilt(): kotlin.Function<*>? = when (kind) {
        15 -> delegate as AssistantClickHandler
        else -> null
}
