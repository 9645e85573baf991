/*
 * Shows the radio main page as a three-column grid and switches between loading, content and error
 * views as the view model's state arrives. onCreate starts collecting state and asks for the first
 * load. onViewCreated then sets up the toolbar, the recycler and the error hint. A Content state
 * fills the adapter and installs a span lookup taken from the state. Item clicks and the hint's
 * retry button both go back to the view model.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

class RadioMainPageFragment : ViewBindingFragment<RadioMainPageBinding, RadioMainPageViewModel>(), ScreenTypeOwner {

    private val screenType: ScreenTypeOwner.ScreenType = ScreenTypeOwner.ScreenType.RADIO

    override fun screenType(): ScreenTypeOwner.ScreenType = screenType

    private val viewModelFactoryProvider = RadioDependencies.factoryProvider.get()

    override fun factoryProvider(): ViewModelFactoryProvider = viewModelFactoryProvider

    override val viewModel by viewModels<RadioMainPageViewModel>(
        factoryProducer = factoryProvider()::viewModelFactory
    )

    /**
     * Lazy, so the adapter is created on first use, after the view model it binds the click
     * callback to is available.
     */
    private val adapter: ResultAdapter by lazy {
        ResultAdapter(listOf(RadioMainPageItemDelegate(viewModel::onItemClick)))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RadioMainPageBinding =
        RadioMainPageBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setupToolbar()
        setupRecycler()
        setupHintView()
    }

    private fun setupHintView() {
        HintView
            .create(requireContext())
            .image(DesignR.drawable.ic_error)
            .title(getString(DesignR.string.error_title))
            .subtitle(getString(StringsR.string.error_message))
            .action(getString(StringsR.string.retry)) { viewModel.load() }
            .attachTo(binding.error.root)
    }

    private fun setupRecycler() = with(binding.list.root) {
        applyNavigationBarInsets()
        // Span sizes are counted against these 3 columns: a cell with size 3 fills a row, and
        // three cells of size 1 share one.
        layoutManager = GridLayoutManager(requireContext(), 3)
        adapter = this@RadioMainPageFragment.adapter
        disableChangeAnimations()
        addItemDecoration(GridSpacingItemDecoration())
    }

    private fun setupToolbar() = with(binding.toolbarLayout.toolbar) {
        setTitle(getString(StringsR.string.radio_title))
        setupNavigation(false) { onNavigateUp() }
        liftOnScroll(binding.list.root)
        applyStatusBarInsets()
    }

    private fun onNavigateUp() {
        viewModel.router().navigator().back()
    }

    /**
     * Each lambda reads binding when the state is switched, not when the switcher is built, so it
     * always uses the current views.
     */
    private val screenStateSwitcher by lazy {
        ScreenStateSwitcher(
            loadingViews = { listOf(binding.loading.root) },
            contentViews = { listOf(binding.list.root) },
            errorViews = { listOf(binding.error.root) },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collectWithLifecycle(viewModel.state(), this, this::handleState)
        viewModel.load()
    }

    fun handleState(state: RadioMainPageState) {
        when (state) {
            is RadioMainPageState.Loading -> screenStateSwitcher.setState(ScreenStateSwitcher.State.Loading(true))
            is RadioMainPageState.Content -> {
                screenStateSwitcher.setState(ScreenStateSwitcher.State.Content)
                adapter.setItems(state.items)
                // Each grid cell takes the span size given by the state
                (binding.list.root.layoutManager as GridLayoutManager).setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    // Indexed by adapter position, so spanSizes needs an entry for every position
                    // in state.items. For example, items of size 3, 1, 1, 1 give one full-width
                    // row and then a row of three.
                    override fun getSpanSize(position: Int): Int = state.spanSizes[position]
                })
            }
            is RadioMainPageState.Error -> screenStateSwitcher.setState(ScreenStateSwitcher.State.Error)
        }
    }
}
