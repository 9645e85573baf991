/*
 * Reloads view model state on each player state emission while items are selected; a newer
 * emission cancels unfinished work.
 */
package defpackage

import kotlinx.coroutines.flow.collectLatest

class LibraryStateCollector(private val viewModel: VkLibraryViewModel) {
    suspend operator fun invoke(scopeHolder: ScopeHolder) {
        viewModel.playerStateFlow().collectLatest {
            if (viewModel.selectionStore().selectedItems().isNotEmpty()) {
                viewModel.reloadState()
            }
        }
    }
}
