/*
 * Wires the update component: a default app-context provider feeds AppUpdateModule.Impl, and the
 * view-model factory request is passed to that module.
 */
package defpackage

import androidx.lifecycle.ViewModelProvider

internal class AppUpdateComponentImpl(
    dependencies: AppContextProvider = AppContextProvider.Default(),
    private val module: AppUpdateModule = AppUpdateModule.Impl(dependencies),
) : AppUpdateComponent {
    override fun viewModelFactory(): ViewModelProvider.Factory = module.viewModelFactory()
}
