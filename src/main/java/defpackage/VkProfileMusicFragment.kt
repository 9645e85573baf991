/*
 * Shows a profile's music tracks in a paged list and switches between loading, content, empty and
 * error views as the view model's state changes. newInstance puts the screen config into the
 * fragment arguments. onCreate starts observing state before asking the view model to load that
 * config. onViewCreated wires up the toolbar, the RecyclerView with its pagination and the
 * multi-selection menu, and handleState then drives the switcher, the toolbar title and the
 * adapter. The adapter and switcher are lazy, so each is built on first use and lives as long as
 * the fragment.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding

internal class VkProfileMusicFragment :
    ViewBindingFragment<FragmentVkProfileMusicBinding, VkProfileMusicViewModel>() {

    override val factoryProvider: ViewModelFactoryProvider = VkProfileMusicDi.factoryProvider.get()

    override val vm: VkProfileMusicViewModel by viewModels(factoryProducer = factoryProvider::viewModelFactory)

    private val screen by viewBinding(FragmentVkProfileMusicBinding::bind)

    /**
     * Read once from the arguments under "key.config", the key that newInstance writes. If the
     * arguments or the entry are missing, casting null to this non-null type throws on first
     * access.
     */
    private val profileConfig by lazy {
        arguments?.get("key.config") as VkProfileMusicScreenConfig
    }

    /**
     * Set by setupRecyclerView and reset after each track submission. It stays null until the list
     * view has been set up.
     */
    private var pagination: Refreshable? = null

    private val adapter by lazy {
        TrackListAdapter3(
            clickListener = vm.trackList().trackClickListener(),
            longClickListener = vm.trackList().trackLongClickListener(),
            shuffleAllClickListener = vm.trackList()::onShuffleAllClick,
            selectionController = vm.trackList().selectionController(),
        )
    }

    private val screenSwitcher by lazy {
        ScreenStateSwitcher(
            rootView = { listOf(screen.loading.root) },
            contentView = { listOf(screen.list.root) },
            emptyPlaceholderView = { listOf(screen.placeholder.root) }
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentVkProfileMusicBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observeState()
        vm.load(profileConfig)
    }

    private fun observeState() {
        vm.state().collectWithLifecycle(this, ::handleState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        // Detaches the lazily created adapter, which outlives the view, so the destroyed
        // RecyclerView is not kept reachable through it.
        screen.list.root.adapter = null
        super.onDestroyView()
    }

    fun setupViews() {
        setupToolbar()
        setupRecyclerView()
        setupMultiSelectionMenu()
    }

    private fun setupToolbar() {
        with(screen.toolbar.root) {
            // Re-applies the toolbar's current title
            title = title
            val router = vm.navigation().router()
            setupNavigation(true, router::back)

            liftOnScroll(screen.list.root)

            applyTopInsets()
        }
    }

    private fun setupRecyclerView() {
        with(screen.list.root) {
            applyBottomInsets()
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@VkProfileMusicFragment.adapter
            // Keeps the returned handle so handleState can reset it when new tracks arrive.
            // vm.onNearEnd is invoked as the list nears its end.
            pagination = addPagination(onNearEnd = vm::onNearEnd)
        }
    }

    private fun setupMultiSelectionMenu() {
        MultiSelectionMenu(
            view = requireView(),
            appliedLifecycle = viewLifecycleOwner,
            changeController = vm.trackList().multiSelection().menu().changeController(),
            actionsController = vm.trackList().multiSelection().menu().actionsController()
        ).attachTo(
            anchor = screen.list.root,
            yTranslation = resources.getDimension(CommonUiR.dimen.multi_selection_menu_offset)
        )
    }

    fun showErrorPlaceholder() {
        PlaceholderBuilder.with(requireContext())
            .icon(CommonUiR.drawable.ic_error_placeholder)
            .title(getString(CommonUiR.string.error_title))
            .subtitle(getString(CommonUiR.string.error_message))
            .button(getString(CommonUiR.string.retry)) { vm.load(profileConfig) }
            .showIn(screen.placeholder.root)
    }

    fun showEmptyPlaceholder() {
        PlaceholderBuilder.with(requireContext())
            .icon(CommonUiR.drawable.ic_empty_placeholder)
            .title(getString(VkProfileMusicR.string.empty_music))
            .showIn(screen.placeholder.root)
    }

    /**
     * Error carries no title, so the toolbar keeps its previous one. Empty and Error both use the
     * EmptyPlaceholder state and differ only in the placeholder content drawn into
     * screen.placeholder.root.
     */
    fun handleState(state: VkProfileMusicScreenState) {
        when (state) {
            is VkProfileMusicScreenState.Loading -> {
                screenSwitcher.show(ScreenStateSwitcher.State.Loading())
            }

            is VkProfileMusicScreenState.Content -> {
                screenSwitcher.show(ScreenStateSwitcher.State.ResultOnly)

                screen.toolbar.toolbar.title = state.title
                // The pagination reset is passed as submitTracks' callback instead of running
                // here, so its timing follows the adapter. While pagination is still null, the
                // reset is skipped.
                adapter.submitTracks(state.tracks) { pagination?.reset() }
            }

            is VkProfileMusicScreenState.Empty -> {
                screenSwitcher.show(ScreenStateSwitcher.State.EmptyPlaceholder)

                screen.toolbar.toolbar.title = state.title
                showEmptyPlaceholder()
            }

            is VkProfileMusicScreenState.Error -> {
                screenSwitcher.show(ScreenStateSwitcher.State.EmptyPlaceholder)
                showErrorPlaceholder()
            }
        }
    }

    companion object {

        fun newInstance(profileId: String, profileName: String?) =
            VkProfileMusicFragment().apply {
                // Uses the same "key.config" key that profileConfig reads, packing the id and the
                // optional name into one config.
                arguments = bundleOf("key.config" to VkProfileMusicScreenConfig(profileId, profileName))
            }
    }
}
