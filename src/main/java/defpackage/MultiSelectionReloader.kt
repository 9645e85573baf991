/*
 * Triggers a single reload of the view model's state on each call.
 */
package defpackage

class MultiSelectionReloader(private val viewModel: VkLibraryViewModel) {

    suspend operator fun invoke(scopeHolder: ScopeHolder) {
        viewModel.reloadState()
    }
}
