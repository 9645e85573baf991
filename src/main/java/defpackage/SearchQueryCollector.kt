/*
 * Passes each search query change to the view model handler; a newer query cancels unfinished
 * handling of the last.
 */
package defpackage

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest

class SearchQueryCollector(private val viewModel: VkLibraryViewModel) {

    suspend operator fun invoke(scopeHolder: ScopeHolder) {
        viewModel.searchQueryChanges().asFlow().collectLatest {
            viewModel.handleSearchQueryChangedIntent(it)
        }
    }
}
