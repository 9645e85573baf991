/*
 * A fragment for editing a playlist. It reads its Config from the arguments and hands it to the
 * view model, then collects state and one-off effects with the fragment's lifecycle. A Loading
 * state shows the loading view, and a Loaded state shows the content and fills the header adapter.
 * Effects move rows, show errors or progress, or dismiss the fragment. Header edits, track clicks
 * and drag moves all reach the view model as CardEvents. The adapter, drag helper and state
 * switcher are lazy and are built on first use.
 */
package defpackage

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.parcelize.Parcelize

class VkEditPlaylistBottomSheet : BaseBindingFragment<VkEditPlaylistBinding, VkEditPlaylistViewModel>() {

    @Parcelize
    class Config(val playlistId: String) : Parcelable

    /**
     * Fetched once, when the fragment is constructed; factoryProvider() returns this same instance
     * for the viewModels factory.
     */
    private val viewModelFactoryProvider: ViewModelFactoryProvider = VkEditPlaylistComponent.factoryProvider.get()
    /**
     * The owner is the fragment itself, so the view model lives and dies with this fragment.
     */
    override val viewModel: VkEditPlaylistViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = factoryProvider()::viewModelFactory
    )

    private val headerListener = object : HeaderDelegate.HeaderListener {
        override fun onDescriptionChanged(description: String) {
            viewModel.send(CardEvent.HeaderEdit.DescriptionChanged(description))
        }

        override fun onTitleChanged(title: String) {
            viewModel.send(CardEvent.HeaderEdit.TitleChanged(title))
        }

        override fun onCoverClick() {
            viewModel.send(CardEvent.CoverClick)
        }
    }

    private val trackListener = object : TrackAdapter.Listener {
        override fun onTrackClick(item: TrackItem) {
            handleTrackClick(item)
        }

        // Dragging starts only from here, because the drag helper below turns off both swiping and
        // long-press dragging.
        override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
            itemTouchHelper.startDrag(viewHolder)
        }
    }

    private val headerAdapter by lazy { HeaderAdapter(headerListener, trackListener) }

    /**
     * Only TrackHolder targets accept a drop, so rows can't be moved into the header's place.
     */
    private val swipeDragCallback by lazy {
        CommonSwipeAndDragHelper(
            swipingEnabled = false,
            longPressDraggingEnabled = false,
            dragOnCrossLaxis = true,
            onlySwipingUp = true,
            itemsDraggablePredicate = { _, target -> target is TrackAdapter.TrackHolder },
            dragListener = ::handleDragAction
        )
    }

    private val itemTouchHelper by lazy { ItemTouchHelper(swipeDragCallback) }

    /**
     * The lambdas read binding only when a state is set, not when the switcher is created.
     */
    private val screenStateSwitcher by lazy {
        ScreenStateSwitcher(
            showOnLoadingState = { listOf(binding.loading.root) },
            showOnLoadedState = { listOf(binding.content.root) },
            animated = false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written in newInstance.
        viewModel.setConfig(requireParcelable<Config>("key_config"))
        viewModel.state.collectWithLifecycle(this@VkEditPlaylistBottomSheet, ::handleState)
        viewModel.effects.collectWithLifecycle(this@VkEditPlaylistBottomSheet, ::handleEffect)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun factoryProvider(): ViewModelFactoryProvider = viewModelFactoryProvider
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VkEditPlaylistBinding {
        return VkEditPlaylistBinding.inflate(inflater, container, false)
    }

    private fun setupView() {
        val rootView = requireView()
        rootView.applyInsets()
        showMessage(TextResource.fromRes(R.string.edit_playlist_title))
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // Reading itemTouchHelper here creates the lazy helper and attaches it to this list.
        val recyclerView = binding.content.root.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = headerAdapter
            overScrollMode = View.OVER_SCROLL_NEVER
            itemTouchHelper.attachToRecyclerView(this)
        }
        recyclerView.setupSpacing()
        recyclerView.applyInsetsToList()
    }

    /**
     * Every drag action other than Moved is ignored. A row dragged from position 3 to 2 sends
     * Reorder(3, 2).
     */
    private fun handleDragAction(action: CommonSwipeAndDragHelper.DragAction) {
        if (action is CommonSwipeAndDragHelper.DragAction.Moved) {
            viewModel.send(CardEvent.Reorder(action.from, action.to))
        }
    }

    private fun handleState(state: VkEditPlaylistScreenState) {
        when (state) {
            is VkEditPlaylistScreenState.Loading -> screenStateSwitcher.setState(ScreenStateSwitcher.State.Loading())
            is VkEditPlaylistScreenState.Loaded -> {
                screenStateSwitcher.setState(ScreenStateSwitcher.State.Content)
                headerAdapter.setItems(state.items)
            }
        }
    }

    private fun handleEffect(effect: VkEditPlaylistScreenEffect) {
        when (effect) {
            is VkEditPlaylistScreenEffect.Moved -> with(headerAdapter) {
                notifyItemMoved(effect.from, effect.to)
            }

            is VkEditPlaylistScreenEffect.ShowError -> showItemError(effect.text)

            is VkEditPlaylistScreenEffect.ShowProgress -> showStatus(StatusView.Status.Progress)

            is VkEditPlaylistScreenEffect.ShowSaveError -> showStatus(
                StatusView.Status.Error(CommonR.string.save_error, onAction = ::handleSaveButtonClick)
            )

            is VkEditPlaylistScreenEffect.Close -> dismiss()
        }
    }

    private fun handleSaveButtonClick() {
        viewModel.send(CardEvent.SaveClick)
    }

    private fun handleTrackClick(item: TrackItem) {
        viewModel.send(CardEvent.TrackClick(item))
    }

    private fun showItemError(errorText: TextResource) {
        // The header is expected at adapter position 0. If that row is not bound, for example
        // because it is scrolled off screen, the cast gives null and the error is dropped.
        val errorHolder = binding.content.root.findViewHolderForAdapterPosition(0) as? HeaderDelegate.HeaderHolder
        errorHolder?.setError(errorText)
    }

    /**
     * Every row except position 0 gets 24dp at the top and left and 16dp at the right, so the
     * header stays flush.
     */
    private fun RecyclerView.setupSpacing() {
        val largeSpace = resources.dpToPx(24)
        val smallSpace = resources.dpToPx(16)
        addItemDecoration(
            SpacingDecoration(
                topOffset = { largeSpace },
                leftOffset = { largeSpace },
                rightOffset = { smallSpace },
                doNotOffsetCondition = { position -> position == 0 }
            )
        )
    }

    companion object {
        /**
         * Stores the config under the key that onCreate reads back.
         */
        fun newInstance(config: Config): VkEditPlaylistBottomSheet = VkEditPlaylistBottomSheet().apply {
            arguments = bundleOf("key_config" to config)
        }
    }
}
