/*
 * Passes the current selection plus this action's item to the view model's edit consume handler.
 */
package defpackage

class LibraryEditActionRunner(
    private val viewModel: VkLibraryViewModel,
    private val action: Action
) {

    suspend operator fun invoke(scopeHolder: ScopeHolder) {
        viewModel.editConsumeHandler().consume(
            viewModel.selectionStore().selectedItems(),
            action.item
        )
    }
}
