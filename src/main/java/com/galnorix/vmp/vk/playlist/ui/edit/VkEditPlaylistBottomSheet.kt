/*
 * Shows a bottom sheet for editing a playlist, driven entirely by VkEditPlaylistViewModel. In
 * onCreate the Config argument is passed to the view model, then its state and effects flows are
 * collected. State switches between a placeholder and the track list and supplies the list items.
 * Header edits, cover and add clicks, and drag moves become intents. The view model replies with
 * effects that move a row, show a title error, swap the toolbar action between a loading indicator
 * and a save icon, or dismiss the sheet.
 */
package com.galnorix.vmp.vk.playlist.ui.edit

import android.os.Build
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
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.RoundedBottomSheetDialogFragment
import com.galnorix.vmp.common.ui.recycler.decorator.SpacerDecorator
import com.galnorix.vmp.common.ui.recycler.touch.CommonSwipeAndDragHelper
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.applyNavigationBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.vk.playlist.ui.R
import com.galnorix.vmp.vk.playlist.ui.databinding.FragmentEditPlaylistBinding
import com.galnorix.vmp.vk.playlist.ui.di.VkPlaylistUiComponentHolder
import com.galnorix.vmp.vk.playlist.ui.edit.adapter.VkEditPlaylistListAdapter
import com.galnorix.vmp.vk.playlist.ui.edit.adapter.delegate.VkEditPlaylistHeaderAdapterDelegate
import com.galnorix.vmp.vk.playlist.ui.edit.adapter.delegate.VkEditPlaylistTrackItemAdapterDelegate
import com.galnorix.vmp.vk.playlist.ui.edit.adapter.model.VkEditPlaylistTrackItemUi
import kotlinx.parcelize.Parcelize

internal class VkEditPlaylistBottomSheet : MvvmBottomSheetFragmentFragment<FragmentEditPlaylistBinding, VkEditPlaylistViewModel>() {

    override val component: MvvmComponent = VkPlaylistUiComponentHolder.component
    /**
     * The view model factory comes from the same component exposed above, so the view model is
     * built from the playlist UI component graph.
     */
    override val viewModel by viewModels<VkEditPlaylistViewModel>(factoryProducer = component::viewModelFactory)
    /**
     * Lazy because the adapter needs headerItemCallback and trackItemCallback, which are declared
     * further down. An eager initializer here would run before those fields are assigned. The
     * first access happens in setupRecyclerView, after construction has finished.
     */
    private val adapter by lazyNone {
        VkEditPlaylistListAdapter(headerItemCallback, trackItemCallback)
    }

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The config must reach the view model before collection starts, so the first state it
        // emits already refers to the right playlist. getConfigArgument throws if the argument is
        // absent.
        viewModel.setConfig(getConfigArgument())
        viewModel.state.collectWithLifecycle(this, ::handleState)
        viewModel.effects.collectWithLifecycle(this, ::handleEffect)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews runs after super.onViewCreated, since it uses requireView and the content
        // binding created by the base class.
        bindViews()
    }
    // endregion

    private fun bindViews() {
        requireView().applyNavigationBarPadding()
        setTitle(TextResource.of(R.string.edit_playlist))
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        requireContentBinding().listScreen.root.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@VkEditPlaylistBottomSheet.adapter
            overScrollMode = View.OVER_SCROLL_NEVER
            // This is the first access to itemTouchHelper, which in turn creates
            // swipeAndDragHelper. Touch handling is attached to the same RecyclerView that shows
            // the adapter.
            itemTouchHelper.attachToRecyclerView(this)
            addSpacerDecorator(this)
            applyCaptionBarPadding()
        }
    }

    /**
     * Header text edits are forwarded on every change as intents. The sheet keeps no copy of the
     * title or description itself.
     */
    private val headerItemCallback = object : VkEditPlaylistHeaderAdapterDelegate.Callback {

        override fun onTitleChanged(title: String) {
            viewModel.onIntent(VkEditPlaylistScreenIntent.OnInputChanged.Title(title))
        }

        override fun onDescriptionChanged(description: String) {
            viewModel.onIntent(VkEditPlaylistScreenIntent.OnInputChanged.Description(description))
        }

        override fun onCoverClick() {
            viewModel.onIntent(VkEditPlaylistScreenIntent.OnCoverClick)
        }
    }

    private val trackItemCallback = object : VkEditPlaylistTrackItemAdapterDelegate.Callback {

        // Drags start only when a track row calls this, rather than from ItemTouchHelper's own
        // gesture detection on the whole list.
        override fun onDragStart(viewHolder: RecyclerView.ViewHolder) {
            itemTouchHelper.startDrag(viewHolder)
        }

        override fun onAddClick(item: VkEditPlaylistTrackItemUi) {
            handleAddButtonClick(item)
        }
    }

    // region Drag and drop
    private val itemTouchHelper by lazyNone {
        ItemTouchHelper(swipeAndDragHelper)
    }

    /**
     * The four positional flags configure the helper. canDropOver decides which rows a dragged
     * item may pass over, and onAction reports the results.
     */
    private val swipeAndDragHelper by lazyNone {
        CommonSwipeAndDragHelper(
            false,
            false,
            true,
            true,
            canDropOver = ::canDropOnTrack,
            onAction = ::handleDragAction
        )
    }

    private fun canDropOnTrack(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Only track rows are valid drop targets, and the source row is not checked. For example,
        // dragging a track up onto the header row is refused, so the header keeps its place.
        return target is VkEditPlaylistTrackItemAdapterDelegate.ViewHolder
    }
    // endregion

    private val screenStateSwitcher by lazyNone {
        // getContentViews supplies the placeholder shown while loading, and getRecyclerViews
        // supplies the list shown with content. Both return a single view each.
        ScreenStateSwitcher(
            loadingFn = ::getContentViews,
            contentFn = ::getRecyclerViews,
            softLoadingVisibility = false,
            softContentVisibility = false,
        )
    }

    private fun getContentViews(): List<View> {
        return singletonList(requireContentBinding().placeholder.root)
    }

    private fun getRecyclerViews(): List<View> {
        return singletonList(requireContentBinding().listScreen.root)
    }

    private fun handleDragAction(action: CommonSwipeAndDragHelper.DragAction) {
        // Only Move is turned into an intent; any other drag action is dropped here. The row is
        // not moved on screen at this point. It moves when the view model answers with
        // MoveItemInList.
        when (action) {
            is CommonSwipeAndDragHelper.DragAction.Move -> {
                viewModel.onIntent(VkEditPlaylistScreenIntent.OnItemMoved(action.oldPosition, action.newPosition))
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun handleEffect(effect: VkEditPlaylistScreenEffect) {
        when (effect) {
            is VkEditPlaylistScreenEffect.MoveItemInList -> {
                // Only the change notification is sent here; the adapter's items list is not
                // modified in this method. The item order itself comes from the view model's next
                // Content state.
                adapter.notifyItemMoved(effect.oldPosition, effect.newPosition)
            }
            is VkEditPlaylistScreenEffect.ShowInputTitleError -> showInputTitleError(effect.errorText)
            is VkEditPlaylistScreenEffect.ShowLoading -> {
                // Loading and ShowSaveButton both replace the sheet's single toolbar action, so
                // the later of the two effects decides what is shown.
                setAction(RoundedBottomSheetDialogFragment.Action.Loading)
            }
            is VkEditPlaylistScreenEffect.ShowSaveButton -> {
                setAction(
                    RoundedBottomSheetDialogFragment.Action.Icon(
                        iconRes = com.galnorix.vmp.common.ui.R.drawable.ic_save,
                        onClick = ::handleSaveButtonClick
                    )
                )
            }
            is VkEditPlaylistScreenEffect.Dismiss -> {
                dismiss()
            }
        }
    }

    private fun handleSaveButtonClick() {
        viewModel.onIntent(VkEditPlaylistScreenIntent.OnSaveButtonClick)
    }

    private fun handleState(state: VkEditPlaylistScreenState) {
        when (state) {
            is VkEditPlaylistScreenState.Loading -> {
                // A new Loading instance is built for each Loading state, with default arguments.
                screenStateSwitcher.showState(ScreenStateSwitcher.State.Loading())
            }
            is VkEditPlaylistScreenState.Content -> {
                screenStateSwitcher.showState(ScreenStateSwitcher.State.Content)
                // Each Content state replaces the adapter's whole items list, including the header
                // row and the tracks.
                adapter.items = state.items
            }
        }
    }

    private fun handleAddButtonClick(item: VkEditPlaylistTrackItemUi) {
        viewModel.onIntent(VkEditPlaylistScreenIntent.OnAddButtonClick(item))
    }

    private fun showInputTitleError(errorText: TextResource) {
        // Title ViewHolder is always first in the adapter
        val viewHolder = requireContentBinding().listScreen.root.findViewHolderForAdapterPosition(0)
        (viewHolder as? VkEditPlaylistHeaderAdapterDelegate.ViewHolder)?.showTitleError(errorText)
    }

    private fun addSpacerDecorator(recyclerView: RecyclerView) {
        // dpToPx returns a float, which is truncated to whole pixels. For example, at density 2.0,
        // 24dp gives 48px on the left and right, and 16dp gives 32px below.
        val horizontalSpace = recyclerView.resources.dpToPx(24).toInt()
        val bottomSpace = recyclerView.resources.dpToPx(16).toInt()
        recyclerView.addItemDecoration(
            SpacerDecorator(
                left = { horizontalSpace },
                right = { horizontalSpace },
                bottom = { bottomSpace },
                forViewType = { it == 0 }
            )
        )
    }

    private fun getConfigArgument(): Config {
        // From API 33 the typed getParcelable overload is used. Older versions read an untyped
        // Parcelable and safe-cast it, so a value of the wrong type becomes null.
        val config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(KEY_CONFIG, Config::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>(KEY_CONFIG) as? Config
        }
        // A missing bundle, a missing key or a wrong type all end in this exception. Because of
        // it, onCreate fails unless the sheet was built through newInstance.
        return config ?: throw IllegalArgumentException("Fragment requires $KEY_CONFIG argument")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEditPlaylistBinding {
        return FragmentEditPlaylistBinding.inflate(inflater, container, false)
    }

    companion object {

        /**
         * newInstance stores the config under KEY_CONFIG, which is the key getConfigArgument reads
         * back.
         */
        fun newInstance(config: Config): VkEditPlaylistBottomSheet = VkEditPlaylistBottomSheet().apply {
            arguments = bundleOf(KEY_CONFIG to config)
        }

        private const val KEY_CONFIG = "key_config"
    }

    @Parcelize
    class Config(val playlistId: String) : Parcelable
}
