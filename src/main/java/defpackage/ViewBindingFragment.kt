/*
 * Base fragment that pairs a view binding with a view model supplied by subclasses. In onCreate it
 * attaches itself when the view model is a ResultCallbackScope and gives it a new UiEventHandler.
 * It builds the binding in onCreateView and returns its root, and tells the view model when the
 * view is destroyed. The factory and creation extras are computed once, lazily, and then reused.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<VB : ViewBinding, VM : ToolbarPlugin> : Fragment(), ViewModelFactoryOwner {

    lateinit var viewBinding: VB
        private set

    private val storeOwner by lazy { factoryProvider().factory() }
    private val extras by lazy { defaultViewModelCreationExtras }

    override fun creationExtras() = extras

    override fun viewModelFactory() = storeOwner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (viewModel() as? ResultCallbackScope)?.attach(this)
        viewModel().setEventHandler(UiEventHandler())
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // viewBinding is assigned only here, so reading it before onCreateView runs throws.
        viewBinding = createBinding(inflater, container)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel().onViewDestroyed()
    }

    abstract fun factoryProvider(): ViewModelFactoryProvider

    abstract fun viewModel(): VM

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

}
