/*
 * Exposes a sleep timer UI component whose state holder and view model store both come from the
 * module, which by default is built from dependencies.
 */
package defpackage

class ComponentHolder(
    dependencies: SleepTimerUiDependencies = SleepTimerUiDependencies.Default(),
    module: SleepTimerUiModule = SleepTimerUiModule.Default(dependencies)
) : SleepTimerUiComponent {
    private val module: SleepTimerUiModule = module
    override fun stateHolder(): SleepTimerStateHolder = module.stateHolder()
    override fun viewModelStore() = module.viewModelStore()
}
