/*
 * Shows the settings section as a toolbar above a list, driven by SettingsScreenViewModel. In
 * onCreate the fragment subscribes handleState to the view model's state flow, and each Content
 * state's items go into the list adapter. List clicks go the other way: each one is wrapped as a
 * ListEntry and passed to viewModel.dispatch. The back action goes through a GlobalRouter from
 * ServiceLocator, and the view model is built by a factory taken from ViewModelFactoryRegistry.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager

class SettingsScreenFragment :
    ViewBindingFragment<SettingsScreenBinding, SettingsScreenViewModel>(),
    Section {

    override val section: Section.Kind = Section.Kind.SETTINGS

    /**
     * Lazy, so one router is fetched on first back tap and reused afterwards.
     */
    private val router by lazy { createRouter() }
    /**
     * Lazy because the state collection started in onCreate can call handleState before setupList
     * runs, and both must share this one adapter instance.
     */
    private val adapter by lazy { createAdapter() }

    /**
     * A custom getter, so every read asks the registry again; nothing is cached here.
     */
    override val viewModelFactoryProvider: ViewModelFactoryProvider
        get() = ViewModelFactoryRegistry.instance.get()

    /**
     * The viewModels delegate calls the factory producer only when the view model is first read.
     */
    override val viewModel: SettingsScreenViewModel by viewModels(
        factoryProducer = viewModelFactoryProvider::viewModelFactory
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection is tied to the fragment lifecycle at CREATED, not to the view, so it starts
        // before onViewCreated.
        collectInLifecycle(viewModel.stateFlow(), this, ::handleState, Lifecycle.State.CREATED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setupToolbar()
        setupList()
    }

    private fun setupToolbar() {
        binding.toolbarLayout.toolbar.apply {
            title = getString(R.string.settings_title)

            // A tap on the toolbar's back control leaves through the router, not the fragment
            // manager.
            setBackAction(screenBack = false) { router.goBack() }

            binding.listLayout.root.run {
                // Pairs the toolbar with the list root so their insets are set together.
                setInsets(this@apply, this)
            }

            setupToolbarInsets(this)
        }
    }

    private fun setupList() {
        binding.listLayout.root.apply {
            setSystemInsets(this)

            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SettingsScreenFragment.adapter
            overScrollMode = View.OVER_SCROLL_NEVER

            // Adds spacing between rows, with sizes read from the fragment's resources.
            addItemDecoration(GridSpacing(resources).toItemDecoration())
        }
    }

    /**
     * Empty leaves the list untouched, so it keeps whatever was submitted last.
     */
    fun handleState(state: SettingsScreenState) {
        when (state) {
            is SettingsScreenState.Empty -> {}

            is SettingsScreenState.Content -> adapter.submitList(state.items())
        }
    }

    fun dispatch(intent: ListEntry) {
        viewModel.dispatch(intent)
    }

    private fun createRouter(): GlobalRouter = ServiceLocator.globalRouter()

    private fun createAdapter(): AccountProfileAdapter2 = AccountProfileAdapter2(
        profileListener = object : AccountProfileAdapter.Listener {
            override fun onItemClick(item: ProfileItem) {
                dispatch(ListEntry.ProfileClick(item))
            }
        },
        clickListener = object : ItemClickListener {
            override fun onItemClick(item: ListItem.Entry) {
                dispatch(ListEntry.ItemClick(item))
            }
        },
    )

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): SettingsScreenBinding =
        SettingsScreenBinding.inflate(inflater, container, false)
}
