/*
 * Bottom-sheet fragment that shows the local media settings as a list backed by
 * LocalMediaSettingsViewModel. The view model is created lazily in the fragment's own store, using
 * a factory from the entry-point provider. onCreate subscribes to the state flow, and
 * onViewCreated sets the title and configures the RecyclerView. Loaded states push their items
 * into the adapter, and item clicks go back to the view model.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelCreationExtras
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

class LocalMediaSettingsBottomSheet : BaseBindingFragment<LocalMediaSettingsBinding, LocalMediaSettingsViewModel>() {

    override val viewModelFactoryProvider = ViewModelFactoryProviderEntryPoint.provider.get()

    /**
     * The owner is the fragment itself; NONE means the lazy has no synchronization, so it must be
     * read from a single thread.
     */
    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * If the owner has no default creation extras, CreationExtras.Empty is used instead.
     */
    private val viewModelLazy = createViewModelLazy(
        viewModelClass = LocalMediaSettingsViewModel::class,
        storeProducer = { owner.value.viewModelStore },
        extrasProducer = { (owner.value as? HasDefaultViewModelCreationExtras)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        factoryProducer = { viewModelFactoryProvider.viewModelFactory() }
    )

    override val viewModel: LocalMediaSettingsViewModel
        get() = viewModelLazy.value

    /**
     * The click listener reads viewModel only when it fires, so the view model is not created just
     * by building the adapter.
     */
    private val adapter = SettingsAdapter(
        listener = ItemClickListener {
            viewModel.onItemClick(it)
        },
    )
    
    private fun setupHeader() {
        (TextResource.fromRes(R.string.localmedia_settings)).also { showTitle(it) }
        
        setupRecycler()
    }
    
    private fun setupRecycler() {
        binding.list.root.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@LocalMediaSettingsBottomSheet.adapter
            overScrollMode = View.OVER_SCROLL_NEVER

            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Only the bottom padding is replaced, with 8dp; the other three sides keep their
            // current values.
            setPadding(paddingLeft, paddingTop, paddingRight, resources.dpToPx(8))
            GridSpacing(resources).also { addItemDecoration(it.decoration()) }

            applyInsets(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection starts in onCreate, before the view exists; handleState touches only the
        // adapter, not the binding.
        viewModel.state.collectWithLifecycle(this, ::handleState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LocalMediaSettingsBinding {
        return LocalMediaSettingsBinding.inflate(inflater, container, false)
    }

    fun handleState(state: LocalMediaSettingsScreenState) {
        when (state) {
            is LocalMediaSettingsScreenState.Loaded -> adapter.submitList(state.items)
            is LocalMediaSettingsScreenState.Idle -> Unit
        }
    }
}
