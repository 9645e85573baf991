/*
 * Supplies a ViewModelProvider factory by delegating to a HideNavigationComponentModule, whose
 * default instance is built from the given dependencies.
 */
package defpackage

import androidx.lifecycle.ViewModelProvider

internal class ViewModelComponent(
    private val dependencies: AppDependencies = AppDependencies.Impl(),
    private val module: HideNavigationComponentModule = HideNavigationComponentModule.Impl(dependencies),
): ContextualDependencies {
    override fun viewModelFactory(): ViewModelProvider.Factory = module.viewModelFactory()
}
