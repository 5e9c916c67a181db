/*
 * Supplier for view-model lookup that resolves the lazily obtained owner only when invoked,
 * returning either its store or its creation extras.
 */
package app.assistant

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelLambda(
    val owner: Lazy<ViewModelStoreOwner>,
    val kind: Int,
) : Lambda<Any>(0), () -> Any {
    // Even kinds yield the owner's store, odd kinds its default creation extras
    override fun invoke(): Any = when (kind) {
        // Only kinds 0 through 18 are listed, so kind 20 falls to the else branch, where an owner
        // without a default factory yields CreationExtras.Empty.
        0, 2, 4, 6, 8, 10, 12, 14, 16, 18 -> owner.value.viewModelStore
        else -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

}
