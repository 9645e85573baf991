/*
 * Builds a component whose controller and view model factory come from an account settings module,
 * with default dependencies.
 */
package defpackage

private class ModuleComponent4(

    dependencies: ServiceProvider6 = ServiceProvider6.Default(),
    private val module: AccountSettingsModule = AccountSettingsModule.Default(dependencies)) : ComponentInterface {

    override fun controller() = module.controller()
    override fun viewModelFactory() = module.viewModelFactory()
}
