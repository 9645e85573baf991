/*
 * Base bottom sheet that pairs a view binding with a view model. Subclasses supply the binding
 * inflater, the view model and its factory provider. This class ties the view model to the sheet's
 * creation and destruction.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

public abstract class BaseBindingFragment<VB : ViewBinding, VM : BaseViewModel> : RoundedBottomSheetDialogFragment<VB>(), ViewModelSource {
    abstract fun viewModel(): VM
    abstract fun viewModelFactoryProvider(): ViewModelFactoryProvider

    /**
     * Built on first access, so viewModelFactoryProvider() is called at most once per instance.
     */
    override val viewModelProviderFactory: ViewModelProvider.Factory by lazy {
        viewModelFactoryProvider().factory()
    }

    override val viewModelCreationExtras: CreationExtras by lazy {
        defaultViewModelCreationExtras
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        // Only view models that implement ResultCallbackScope are attached to the sheet; every
        // view model still gets a DefaultCallback on the next line.
        super.onCreated(savedInstanceState)
        (viewModel() as? ResultCallbackScope)?.attach(this)
        viewModel().setCallback(DefaultCallback())
    }

    override fun onDestroyed() {
        super.onDestroyed()
        viewModel().clear()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB {
        return inflateBinding(inflater, container)
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

}
