/*
 * Private ServiceProvider that forwards player content, the lifecycle owner and player controls to
 * a PlayerModule. By default that module is built from default AppComponent2 dependencies, and a
 * caller may supply its own module instead.
 */
package defpackage

private class ServiceDelegate(
    dependencies: AppComponent2 = AppComponent2.Default(),
    private val module: PlayerModule = PlayerModule.Default(dependencies),
) : ServiceProvider {
    override fun playerContentManager(): PlayerContentManager =
         module.playerContentManager()

    override fun lifecycleOwner(): androidx.lifecycle.awhape.adullamite =
         module.lifecycleOwner()

    override fun playerControls(): PlayerControls =
         module.playerControls()
}
