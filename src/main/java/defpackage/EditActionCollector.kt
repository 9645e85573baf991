/*
 * Passes each view model edit action to handleIntent; a newer action cancels any still-running
 * handling.
 */
package defpackage

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest

class EditActionCollector(private val viewModel: VkLibraryViewModel) {

    suspend operator fun invoke(scopeHolder: ScopeHolder) {
        viewModel.editActions().asFlow().collectLatest {
            viewModel.handleIntent(it)
        }
    }
}
