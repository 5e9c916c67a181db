/*
 * Supplies the ViewModelProvider.Factory for the chat fragment's view models: the lazily resolved
 * owner's default factory when the owner offers one, otherwise the fragment's own default factory.
 * All three caseIndex branches behave the same.
 */
package app.assistant

import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ChatViewModelFactoryProvider(
    @JvmField val fragment: AssistantChatFragment,
    @JvmField val viewModelOwner: Lazy<ViewModelStoreOwner>,
    @JvmField val caseIndex: Int,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        when (caseIndex) {
            0 -> {
                // Reading viewModelOwner.value resolves the Lazy on first use, so the owner must
                // be available by then; an owner that does not implement
                // HasDefaultViewModelProviderFactory gives null here, and the fragment's factory
                // is returned.
                val store: HasDefaultViewModelProviderFactory? =
                    viewModelOwner.value as? HasDefaultViewModelProviderFactory
                val factory: ViewModelProvider.Factory? = store?.defaultViewModelProviderFactory
                return factory ?: fragment.defaultViewModelProviderFactory
            }
            1 -> {
                val store: HasDefaultViewModelProviderFactory? =
                    viewModelOwner.value as? HasDefaultViewModelProviderFactory
                val factory: ViewModelProvider.Factory? = store?.defaultViewModelProviderFactory
                return factory ?: fragment.defaultViewModelProviderFactory
            }
            else -> {
                val store: HasDefaultViewModelProviderFactory? =
                    viewModelOwner.value as? HasDefaultViewModelProviderFactory
                val factory: ViewModelProvider.Factory? = store?.defaultViewModelProviderFactory
                return factory ?: fragment.defaultViewModelProviderFactory
            }
        }
    }
}
