/*
 * Serves TrackSource2 members by reading them from a GraphModule on each access. By default the
 * module is an Impl built over default dependencies.
 */
package defpackage

private class ModuleGraph(
    dependencies: ServiceProvider5 = ServiceProvider5.Default(),
    private val module: GraphModule = GraphModule.Impl(dependencies),
) : TrackSource2 {
    override val localTrackStateHandler: CommonLocalTrackStateHandler
        get() = module.localTrackStateHandler

    override val resultCallback: ResultCallback5
        get() = module.resultCallback
}
