/*
 * Passes each paging data emission to handlePagingData; plain collect lets each finish before the
 * next.
 */
package defpackage

class PagingDataCollector(private val viewModel: VkLibraryViewModel) {

    suspend operator fun invoke(scopeHolder: ScopeHolder) {
        viewModel.pagingSource().pagingData().collect {
            viewModel.handlePagingData(it)
        }
    }
}
