/*
 * Supplies the ViewModelProvider.Factory for an ExplorationReferenceDialog. It resolves the lazy
 * owner only when invoked and uses the owner's default factory if the owner provides one,
 * otherwise the dialog's own default factory. Both variant values take the same path.
 */
package app.history2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryGetter(
    private val fragment: ExplorationReferenceDialog,
    private val owner: Lazy<ViewModelStoreOwner>,
    private val variant: Int
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return when (variant) {
            0 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
            else -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }
}
