/*
 * Shows the friends section by rendering states from the view model and sending user actions back
 * to it as intents. onCreate starts collecting state, and onViewCreated sets up the toolbar, the
 * list and the tutorial shown on the empty view. Each state picks which of the loading, list or
 * empty views is visible. Content items go to the adapter, and the near-end listener's refreshable
 * is refreshed after they are submitted.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

internal class VkFriendsListScreenFragment :
    ViewBindingFragment<VkFriendsListScreenBinding, VkFriendsListViewModel>(),
    Section {

    /**
     * Assigned in setupRecyclerView; while it is still null, the ?. in handleState skips the
     * refresh.
     */
    private var refreshable: Refreshable? = null

    override val section: Section.Type
        get() = Section.Type.FRIENDS

    override val viewModelFactoryProvider = VkFriendsListComponentHolder.get()
    override val viewModel by viewModels<VkFriendsListViewModel> {
        viewModelFactoryProvider.viewModelFactory()
    }

    private val friendsAdapter by lazy { createFriendsAdapter() }

    private val screenStateSwitcher by lazy { createScreenStateSwitcher() }

    private fun createFriendsAdapter(): FriendsDelegateAdapter {
        return FriendsDelegateAdapter { item -> sendIntent(VkFriendsListScreenIntent.OpenFriend(item)) }
    }

    /**
     * Views are passed as lambdas, so binding is read only when the switcher asks for them, not
     * when the switcher is built.
     */
    private fun createScreenStateSwitcher(): ScreenStateSwitcher {
        return ScreenStateSwitcher(
            { listOf(binding.loading.root) },
            { listOf(binding.list.root) },
            emptyViews = { listOf(binding.empty.root) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes in onCreate, so there is one collection per fragment instance rather than one
        // per created view.
        viewModel.state().collectWithLifecycle(this, ::handleState)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VkFriendsListScreenBinding {
        // attachToParent is false because the fragment adds the returned root view to the
        // container itself.
        return VkFriendsListScreenBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        with(binding) {
            setupToolbar()
            setupRecyclerView()
            setupTutorial()
        }
    }

    private fun VkFriendsListScreenBinding.setupRecyclerView() {
        list.root.run {
            adapter = friendsAdapter
            layoutManager = LinearLayoutManager(context)
            // Keeps the handle returned by addOnNearEndListener so that handleState can call
            // refresh after a new page of items is submitted.
            refreshable = addOnNearEndListener {
                viewModel.onNearEnd()
            }
            applyBottomInsetPadding()
        }
    }

    private fun VkFriendsListScreenBinding.setupToolbar() {
        toolbarLayout.toolbar.run {
            val title = getString(ColorRes.string.friends)
            this.title = title
            val router = viewModel.navigation().appNavigator()
            setupNavigation(false) { router.openAppDrawer() }
            liftOnScroll(list.root)
            applyTopInsetPadding()
        }
    }

    /**
     * The tutorial sits on the empty view, which handleState shows for Error, and its action
     * button sends OpenSearch.
     */
    private fun VkFriendsListScreenBinding.setupTutorial() {
        val builder = TutorialBuilder.create(requireContext())
        val tutorialTitle = TextResource.fromRes(TutorialRes.string.friends_tutorial_title)
        val tutorialMessage = TextResource.fromRes(ColorRes.string.friends_tutorial_message)
        val tutorialTextColor = ColorRes.color.tutorial_text
        val tutorialActionTextRes = ColorRes.string.search
        val tutorialActionText = getString(tutorialActionTextRes)
        builder
            .title(tutorialTitle)
            .message(tutorialMessage)
            .textColor(tutorialTextColor)
            .action(tutorialActionText) {
                sendIntent(VkFriendsListScreenIntent.OpenSearch)
            }
            .attachTo(empty.root)
    }

    /**
     * Every user action, such as a friend tap or the tutorial's search button, reaches the view
     * model only through this method.
     */
    fun sendIntent(uiEvent: VkFriendsListScreenIntent) {
        viewModel.handleIntent(uiEvent)
    }

    /**
     * Loading shows the loading view, Content shows the list and submits its items, and Error
     * shows the empty view; no field of Error is read.
     */
    fun handleState(state: VkFriendsListScreenState) {
        when (state) {
            is VkFriendsListScreenState.Loading -> {
                screenStateSwitcher.setState(ScreenStateSwitcher.State.Loading(true))
            }

            is VkFriendsListScreenState.Content -> {
                screenStateSwitcher.setState(ScreenStateSwitcher.State.Content)
                // Refresh is passed as the callback of submitItems instead of being called right
                // after submitItems returns.
                friendsAdapter.submitItems(state.items) { refreshable?.refresh() }
            }

            is VkFriendsListScreenState.Error -> {
                screenStateSwitcher.setState(ScreenStateSwitcher.State.Empty)
            }
        }
    }

}
