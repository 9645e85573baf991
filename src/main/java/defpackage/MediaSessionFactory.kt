/*
 * Creates media state by delegating to a MediaComponent, built by default from the given or
 * default dependencies.
 */
package defpackage

@Suppress("FunctionName")
private class MediaSessionFactory(
    dependencies: ServiceProvider2 = ServiceProvider2.Default(),
    private val module: MediaComponent =
        MediaComponent.Default(dependencies),
) : MediaSessionProvider {

    override fun createState(
        mediaContentProvider: MediaLoader,
    ): StateValue {
        return module.createState(mediaContentProvider)
    }
}
