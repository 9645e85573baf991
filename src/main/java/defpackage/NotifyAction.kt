/*
 * During initialization, dispatches one PagingAction to the shared paging state.
 */
package defpackage

@TemplateTask(AppInitializer::class)
class NotifyAction : AppInitializer() {
    override fun initialize() {
        DefaultPagingState.state.dispatch(PagingAction())
    }
}
