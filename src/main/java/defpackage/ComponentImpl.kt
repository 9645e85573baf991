/*
 * Builds the search UI component. The default module is made from the dependencies argument, so
 * passing a custom module leaves that argument unused. The view-model factory comes straight from
 * the module.
 */
package defpackage

private class ComponentImpl(
    dependencies: ComponentProvider = ComponentProvider.DefaultComponentProvider(),
    private val module: ComponentModule = ComponentModule.DefaultComponentModule(dependencies),
) : VkSearchUiComponent {

    override fun viewModelFactory(): androidx.lifecycle.awhape.adullamite = module.viewModelFactory()
}
