package knowledgebase.ui.articles

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Resolves the lazily supplied owner and returns its view model store (kind 0)
 * or its default creation extras, falling back to [CreationExtras.Empty].
 *
 *  @param owner       - lazily resolved owner
 *  @param kind        - 0: ViewModelStoreOwner.viewModelStore, else: HasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
 */
internal class OwnerLookupLambda(
    private val owner: Lazy<ViewModelStoreOwner>,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any
    {
        // Any kind other than 0 yields creation extras.
        return when (kind) {
            // The lazy owner is resolved here at invoke time, not when this object is constructed.
            0 -> owner.value.viewModelStore
            else -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
