/*
 * Shows the playback queue and turns the user's actions into intents for the view model. Close,
 * shuffle, swipe and drag actions are each sent to PlayerQueueViewModel through dispatchIntent.
 * The view model answers with two streams: screen state, which updates the subtitle and list, and
 * side effects, which scroll or move rows. Collection starts in onCreate, while the views and list
 * are set up later in onViewCreated. The list adapter is built from the registered track-to-UI
 * providers, and each provider's delegate filters the view model's current tracks.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.queue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.ui.recycler.diffcallback.GenericItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.touch.CommonSwipeAndDragHelper
import com.galnorix.vmp.common.ui.recycler.touch.CommonSwipeAndDragHelper.DragAction
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.applyInsetsListener
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.feature.main.player.ui.R
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerMediaTrackToUiAdapter
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerMediaTrackToUiAdapterCollector
import com.galnorix.vmp.feature.main.player.ui.databinding.FragmentPlayerQueueViewBinding
import com.galnorix.vmp.feature.main.player.ui.di.PlayerUiComponent
import com.galnorix.vmp.feature.main.player.ui.di.PlayerUiComponentHolder
import com.galnorix.vmp.feature.main.player.ui.screen.queue.adapter.PlaybackQueueListAdapter
import androidx.core.graphics.Insets

/**
 * Queue screen show current list of [MediaTrack] that will be played.
 */
class PlayerQueueFragment : Fragment() {

    /**
     * Read when the fragment is constructed and cast to PlayerUiComponent; it supplies the view
     * model factory used on the next line.
     */
    private val uiComponent: PlayerUiComponent = PlayerUiComponentHolder.getComponent() as PlayerUiComponent
    private val viewModel: PlayerQueueViewModel by viewModels(factoryProducer = uiComponent::viewModelFactory)
    private val binding: FragmentPlayerQueueViewBinding by viewBinding(FragmentPlayerQueueViewBinding::bind)
    /**
     * Built on first access by createAdapter, so whichever comes first, setupList or handleState,
     * creates it.
     */
    private val adapter: PlaybackQueueListAdapter by lazyNone { createAdapter() }

    /**
     * Set by the host; while it is null, the close button does nothing.
     */
    var callback: Callback? = null

    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts collecting state and side effects once per fragment instance. Both handlers read
        // binding, so they rely on the view existing when values arrive.
        subscribeToData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_player_queue_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    //endregion Lifecycle

    private fun setupViews() = with(binding) {
        // Keeps the header clear of the status bar by feeding the status bar inset into
        // applyInsets.
        root.applyInsetsListener(WindowInsetsCompat.Type.statusBars()) { insets ->
            applyInsets(this, insets)
        }

        queueCloseButton.setOnClickAction(::onBackClicked)
        queueActionButton.setOnClickAction(::onShuffleClicked)

        setupList()
    }

    /**
     * Only the top padding is replaced. For example, a top inset of 24 px sets the top padding to
     * 24 and leaves the left, right and bottom padding as they were.
     */
    private fun applyInsets(binding: FragmentPlayerQueueViewBinding, insets: Insets) {
        binding.queueHeader.setPadding(
            binding.queueHeader.paddingLeft,
            insets.top,
            binding.queueHeader.paddingRight,
            binding.queueHeader.paddingBottom,
        )
    }

    /**
     * Evaluates to Unit when no callback is set.
     */
    private fun onBackClicked(v: View): Unit = callback?.onBack() ?: Unit

    private fun onShuffleClicked(v: View): Unit = dispatchIntent(PlayerQueueIntent.ShuffleAll)

    private fun subscribeToData(): Unit = with(viewModel) {
        uiStateFlowReadOnly.collectWithLifecycle(this@PlayerQueueFragment, ::handleState)
        sideEffects.collectWithLifecycle(this@PlayerQueueFragment, ::handleSideEffect)
    }

    private fun handleState(state: PlayerQueueScreenState) {
        binding.queueSubtitleText.setTextResource(state.queueInfoText)
        // The scroll check runs in the completion lambda, after the new items are applied, so
        // position 0 is the first row of the new list.
        adapter.setItems(state.content) { scrollToTopIfNeeded(state) }
    }

    private fun handleSideEffect(effect: PlayerQueueSideEffect) {
        // MoveItemInList only notifies the adapter that a row moved. The item list itself is not
        // replaced here.
        when(effect) {
            is PlayerQueueSideEffect.ScrollToPosition -> scrollToPosition(effect.position)
            is PlayerQueueSideEffect.MoveItemInList -> adapter.notifyItemMoved(effect.oldPosition, effect.newPosition)
        }
    }

    //region Adapter

    private fun createAdapter(): PlaybackQueueListAdapter {
        // Each provider yields one delegate. Providers without a diff callback are skipped by
        // mapNotNull, and the set drops duplicate callbacks.
        val trackAdapters = MainPlayerMediaTrackToUiAdapterCollector.getProviders()
        val adapters = trackAdapters
            .map { trackAdapter -> trackAdapter.createDelegate { filterTracks(trackAdapter) } }
        val diffCallback = GenericItemDiffCallback(trackAdapters.mapNotNull { it.diffCallback }.toSet())
        return PlaybackQueueListAdapter(
            adapters,
            diffCallback
        )
    }

    /**
     * Reads viewModel.tracks when the delegate calls it, so each delegate sees the current tracks
     * that its provider matches.
     */
    private fun filterTracks(adapter: MainPlayerMediaTrackToUiAdapter<MediaTrack>): List<MediaTrack> {
        return viewModel.tracks.filter(adapter::matches)
    }

    private fun scrollToTopIfNeeded(state: PlayerQueueScreenState) {
        if (state.scrollToTop) {
            scrollToPosition(0)
        }
    }

    private fun scrollToPosition(position: Int) {
        // The cast relies on the LinearLayoutManager installed in setupList. An offset of 0 puts
        // the target row at the top, and the app bar is then expanded without animation.
        with(binding.queueList.layoutManager as LinearLayoutManager) {
            scrollToPositionWithOffset(position, 0)
            binding.queueAppBar.setExpanded(true, false)
        }
    }

    private fun setupList(): Unit = binding.queueList.run {
        adapter = this@PlayerQueueFragment.adapter
        layoutManager = LinearLayoutManager(requireContext())
        applyCaptionBarPadding()

        // Every drag or swipe event comes back as a DragAction and is routed to handleDragAction.
        val dragHelper = CommonSwipeAndDragHelper(true, true, true, true) { action ->
            handleDragAction(action)
        }
        ItemTouchHelper(dragHelper).attachToRecyclerView(binding.queueList)
    }

    private fun handleDragAction(action: DragAction) {
        when(action) {
            is DragAction.Start -> dispatchIntent(PlayerQueueIntent.ItemStartDragging)
            is DragAction.Swipe -> dispatchIntent(PlayerQueueIntent.ItemSwiped(action.position))
            is DragAction.Move -> {
                // The move intent is sent before the app bar check below.
                dispatchIntent(PlayerQueueIntent.ItemMoved(action.oldPosition, action.newPosition))

                // collapse the app bar when an item is moved near the last visible position.
                val offset = 4
                val lastCompletelyPosition = (binding.queueList.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                // With the last fully visible row at 10, any move to position 6 or later collapses
                // the bar. If no row is fully visible, the layout manager returns -1, so every
                // move collapses it.
                if (action.newPosition >= lastCompletelyPosition - offset) {
                    binding.queueAppBar.setExpanded(false, true)

                }
            }
            is DragAction.End -> dispatchIntent(PlayerQueueIntent.ItemEndDragging)
        }
    }

    //endregion Adapter

    /**
     * Scroll to current playing [MediaTrack].
     */
    fun scrollToCurrentTrack() {
        // Public entry point for the host. The view model replies with a ScrollToPosition side
        // effect, which handleSideEffect performs.
        dispatchIntent(PlayerQueueIntent.ScrollToCurrentTrack)
    }

    /**
     * All user actions reach the view model through this single call.
     */
    private fun dispatchIntent(intent: PlayerQueueIntent): Unit = viewModel.sendIntent(intent)

    /**
     * Queue screen callback.
     */
    interface Callback {

        /**
         * Back button click.
         */
        fun onBack()
    }
}
