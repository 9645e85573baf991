/*
 * Shows the player queue as a list with swipe and drag, plus a header, back and shuffle buttons
 * and a floating button. User actions become ItemDragEvent intents, which go to the view model
 * through dispatchIntent. The view model answers in two ways: state fills the list and info text,
 * and side effects scroll the list or move items. Observation starts in onCreate, while insets,
 * buttons and the touch helper are set up in onViewCreated. The back button reaches the host only
 * through the optional listener.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding

class PlayerQueueFragment : Fragment() {

    /**
     * Taken from the holder when the fragment is constructed; its viewModelFactory builds the view
     * model below.
     */
    private val featureComponent: PlayerUiComponent = DefaultStateFactory2.holder.get()

    private val viewModel: PlayerQueueViewModel by viewModels(
        factoryProducer = featureComponent::viewModelFactory
    )

    private val binding by viewBinding(FragmentPlayerQueueViewBinding::bind)

    /**
     * Built on first use. Each delegate controller gets a section holding the view model's current
     * items that it accepts. The non-null diff callbacks, with duplicates dropped by the set, feed
     * one composite diff callback.
     */
    private val adapter: CompositeAdapter by lazy {
        val controllers = DataSourceHolder.instance.delegates()
        val childLists = controllers.map { controller ->
            controller.section {
                viewModel.currentItems.filter(controller::accepts)
            }
        }

        val factories = controllers.mapNotNull { it.diffCallback() }.toSet()
        val diffCallback = CompositeDiffCallback(factories)
        CompositeAdapter(childLists, diffCallback)
    }

    var listener: Listener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the binding delegate binds to this view.
        return inflater.inflate(R.layout.fragment_player_queue_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.observeState()
    }


    private fun handleDragAction(dragAction: CommonSwipeAndDragHelper.DragAction) = when (dragAction) {
        is CommonSwipeAndDragHelper.DragAction.DragStarted -> dispatchIntent(ItemDragEvent.DragStart)
        is CommonSwipeAndDragHelper.DragAction.Swiped -> {
            dispatchIntent(ItemDragEvent.Swipe(dragAction.position))
        }

        is CommonSwipeAndDragHelper.DragAction.Moved -> {
            dispatchIntent(
                ItemDragEvent.Move(
                    dragAction.fromPosition,
                    dragAction.toPosition
                )
            )

            // Item dragged close to the last visible position
            binding.rvPlayerQueue.let { rv ->
                val lm = rv.layoutManager as LinearLayoutManager
                val last = lm.chartomancy()
                // Collapses the track controls once the target is within four of the value from
                // chartomancy(); for example, with 20, any move to 16 or beyond collapses them.
                if (dragAction.toPosition >= last - 4) {
                    binding.trackControls.setExpanded(false, true)
                }
            }
        }

        is CommonSwipeAndDragHelper.DragAction.DragFinished -> dispatchIntent(
            ItemDragEvent.DragEnd
        )
    }

    private fun scrollToPosition(position: Int) {
        (binding.rvPlayerQueue.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(position, 0)
        // Offset 0 puts the item at the top, and the controls are expanded again after the jump.
        binding.trackControls.setExpanded(true, false)
    }


    private fun setupFloatingButton() = with(binding.fab) {
        applyInsetsMargin()
        setupWithRecyclerView(binding.rvPlayerQueue) {
            binding.rvPlayerQueue.scrollToTop(false)
        }
    }

    private fun setupRecycler() = with(binding.rvPlayerQueue) {
        adapter = this@PlayerQueueFragment.adapter
        layoutManager = LinearLayoutManager(requireContext())
        applyInsetsPadding()
        // Swipes in both directions and drags are all turned into intents by handleDragAction.
        ItemTouchHelper(
            CommonSwipeAndDragHelper(
                isSwipeEnabled = true,
                isDragEnabled = true,
                isSwipeLeftEnabled = true,
                isSwipeRightEnabled = true,
                onAction = ::handleDragAction
            )
        ).attachToRecyclerView(binding.rvPlayerQueue)
    }

    private fun setupViews() {
        binding.root.doOnApplyWindowInsets(
                WindowInsetsHelper.Type.systemBars()
        ) { insets ->
            binding.viewHeader.run {
                // Keeps the header below the system bars by padding it with their top inset.
                updatePadding(top = insets.top)
            }
        }


        binding.btnBack.setOnSafeClickListener {
            // Nothing happens when no listener is set.
            listener?.onAction()
        }
        binding.btnShuffle.setOnSafeClickListener {
            dispatchIntent(ItemDragEvent.Shuffle)
        }

        setupRecycler()
        setupFloatingButton()
    }

    private fun observeState() {
        viewModel.state
            .collectWithLifecycle(this, ::handleState)

        viewModel.sideEffect
            .collectWithLifecycle(this, ::handleSideEffect)

    }

    fun handleSideEffect(sideEffect: PlayerQueueSideEffect) = when (sideEffect) {
        is PlayerQueueSideEffect.ScrollToPosition -> scrollToPosition(sideEffect.position)
        is PlayerQueueSideEffect.MoveItem -> adapter.notifyItemMoved(
            sideEffect.fromPosition,
            sideEffect.toPosition
        )
    }

    fun handleState(screenState: PlayerQueueScreenState) {

        binding.textTrackListInfo.bindText(screenState.trackListInfo)

        adapter.submitList(screenState.items) {
            // Scrolling is done in the callback given to submitList, so it follows the list update
            // instead of preceding it.
            if (screenState.scrollToTop) scrollToPosition(0)
        }
    }

    fun scrollToCurrent() {
        // Does not scroll by itself; it only sends the request to the view model.
        dispatchIntent(ItemDragEvent.ScrollToCurrent)
    }


    fun interface Listener {
        fun onAction()
    }

    fun dispatchIntent(intent: ItemDragEvent) {
        viewModel.dispatch(intent)
    }
}
