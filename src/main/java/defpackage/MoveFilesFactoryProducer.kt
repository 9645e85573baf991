/*
 * Supplies the ViewModel factory on demand, using the lazily resolved store owner's default
 * factory when it offers one and otherwise the fragment's own default factory.
 */
package defpackage

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MoveFilesFactoryProducer(
    private val fragment: Fragment,
    private val store: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return (store.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
