/*
 * Shows a groups list in a fragment that switches between loading, list and placeholder views
 * according to the view model's state. State collection is registered in onCreate, while views are
 * wired in onViewCreated; handleState depends on binding through the lazily built adapter and
 * switcher. Item clicks and the hint button become FeedItem intents sent to the view model, and
 * scrolling near the list end calls its onNearEnd.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

class VkGroupsListScreenFragment :
    ViewBindingFragment<VkGroupsListBinding, GroupsListViewModel>(),
    Section3 {

    /**
     * Set by setupRecycler from the near-end listener and reset after each Content list is
     * committed; it stays null until the recycler is set up.
     */
    private var refreshable: Refreshable? = null

    override val kind: Section3.Kind = Section3.Kind.COMMUNITIES

    override val viewModelFactoryProvider = VkGroupsDependencies.provider.get()

    override val viewModel: GroupsListViewModel by viewModels(
        factoryProducer = viewModelFactoryProvider::viewModelFactory
    )

    private fun setupToolbar() {
        binding.toolbarLayout.toolbar.apply {
            title = getString(CommonR.string.groups_title)
            setupNavigation(false, viewModel.navigation.drawer::openAppDrawer)
            bindScrollElevation(binding.recycler.root)
            applyTopInsets()
        }
    }

    /**
     * Built on first use, and each item click wraps the item in FeedItem.Friend and forwards it to
     * the view model.
     */
    private val adapter: GroupAdapter by unsafeLazy {
        GroupAdapter { friendUi ->
            sendIntent(FeedItem.Friend(friendUi))
        }
    }

    private fun setupRecycler() {
        binding.recycler.root.apply {
            adapter = this@VkGroupsListScreenFragment.adapter
            layoutManager = LinearLayoutManager(context)
            // Keeps the handle returned by the listener so that handleState can reset it once new
            // items are shown.
            refreshable = addNearEndListener(onNearEnd = viewModel::onNearEnd)

            applyBottomInsets()
        }
    }

    /**
     * The lambdas defer reading binding until the switcher actually needs the views.
     */
    private val stateSwitcher by unsafeLazy {
        ScreenStateSwitcher(
            firstItems = { listOf(binding.loading.root) },
            recyclerItems = { listOf(binding.recycler.root) },
            secondItems = { listOf(binding.placeholder.root) },
        )
    }

    fun handleState(state: VkGroupsListScreenState) {
        when (state) {
            is VkGroupsListScreenState.Loading -> stateSwitcher.setState(
                ScreenStateSwitcher.State.Loading(true)
            )
            is VkGroupsListScreenState.Content -> {
                stateSwitcher.setState(ScreenStateSwitcher.State.Content)
                // The reset runs in the commit callback, after the new list has been applied,
                // rather than right after submitting.
                adapter.submitList(state.items) {
                    refreshable?.reset()
                }
            }
            is VkGroupsListScreenState.Error -> {
                stateSwitcher.setState(ScreenStateSwitcher.State.Error)
            }
        }
    }

    fun sendIntent(intent: FeedItem) {
        viewModel.onIntent(intent)
    }

    private fun setupHint() {
        Tooltip.create(requireContext())
            .setTitle(TextResource.of(FeatureR.string.hint_title))
            .setText(TextResource.of(CommonR.string.hint_text))
            .setIcon(CommonR.drawable.ic_hint)
            .setButton(getString(CommonR.string.hint_button)) {
                sendIntent(FeedItem.HintButtonClick)
            }
            .showIn(binding.placeholder.root)
    }

    private fun setupViews() {
        setupToolbar()
        setupRecycler()
        setupHint()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is registered once per fragment instance, not once per created view.
        viewModel.state.collectWhenStarted(this, ::handleState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VkGroupsListBinding =
        VkGroupsListBinding.inflate(inflater, container, false)
}
