/*
 * Shows VK search results, search history, popular queries and hints in one RecyclerView, and
 * switches between a loading placeholder, that list and an error view as the ViewModel's state
 * changes. User actions either go to the host through Callback, for query clicks, or become
 * VkSearchScreenIntent values sent to the ViewModel's intents channel from lifecycleScope. The
 * query is kept in the fragment's arguments under KEY_QUERY, so applyInitialQuery can be called
 * before the fragment is added and onViewCreated replays it. The ViewModel, list adapter and state
 * switcher are all created lazily on first use.
 */
package com.galnorix.vmp.vk.search.ui.screen

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.common.resources.span.utils.resolveToString
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper
import com.galnorix.vmp.common.ui.recycler.decorator.SpacerDecorator
import com.galnorix.vmp.common.ui.recycler.delegates.CommonSearchHintItemClickListener
import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonSearchHint
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.common.ui.utils.addScrollIdleListener
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.common.ui.utils.removeAllItemDecorations
import com.galnorix.vmp.common.ui.utils.scrollToTopOnDataChange
import com.galnorix.vmp.feature.common.search.ui.recycler.delegate.ItemCommonSearchHistoryAdapterDelegate
import com.galnorix.vmp.feature.common.search.ui.recycler.delegate.ItemCommonSearchPopularQueriesAdapterDelegate
import com.galnorix.vmp.feature.common.search.ui.recycler.model.ItemCommonSearchHistoryElementUi
import com.galnorix.vmp.feature.common.search.ui.recycler.model.ItemCommonSearchPopularQueriesElementUi
import com.galnorix.vmp.vk.search.ui.R
import com.galnorix.vmp.vk.search.ui.databinding.VkFragmentSearchBinding
import com.galnorix.vmp.vk.search.ui.di.VkSearchUiComponent
import com.galnorix.vmp.vk.search.ui.di.VkSearchUiComponentHolder
import com.galnorix.vmp.vk.search.ui.screen.adapter.VkSearchScreenListAdapter
import kotlinx.coroutines.launch

class VkSearchComponentFragment : Fragment(R.layout.vk_fragment_search) {

	private val binding by viewBinding<VkFragmentSearchBinding>()
	/**
	 * Taken from the holder only when vm is first read, since the ViewModel factory comes from
	 * this component.
	 */
	private val uiComponent: VkSearchUiComponent by lazy(::createUiComponent)
	private val vm by viewModels<VkSearchViewModel>(factoryProducer = uiComponent::viewModelFactory)

	/**
	 * The adapter reads vm.actionsHandler, so its first use also creates the ViewModel.
	 */
	private val listAdapter by lazy(::createListAdapter)
	/**
	 * Both clicks turn the hint into text with requireContext, so they need the fragment to be
	 * attached. A place click becomes onQueryAction, and a plain hint click becomes onQueryClick.
	 */
	private val searchHintItemClickListener = object : CommonSearchHintItemClickListener {
		override fun onHintPlaceClick(item: ItemCommonSearchHint) {
			callback?.onQueryAction(item.hint.resolveToString(requireContext()))
		}

		override fun onHintClick(item: ItemCommonSearchHint) {
			callback?.onQueryClick(item.hint.resolveToString(requireContext()))
		}
	}
	/**
	 * Long-clicks and clearing history go to the ViewModel as intents, while a plain click hands
	 * the text to the host.
	 */
	private val searchHistoryElementCallback = object : ItemCommonSearchHistoryAdapterDelegate.Callback {
		override fun onQueryLongClick(item: ItemCommonSearchHistoryElementUi.Query) {
			sendViewModelIntent(VkSearchScreenIntent.OnSearchHistoryQueryLongClick(item = item))
		}

		override fun onQueryClick(item: ItemCommonSearchHistoryElementUi.Query) {
			callback?.onQueryClick(item.text)
		}

		override fun onClearHistoryClick() {
			sendViewModelIntent(VkSearchScreenIntent.OnClearSearchHistoryClick)
		}
	}
	private val popularQueriesElementCallback = object : ItemCommonSearchPopularQueriesAdapterDelegate.Callback {
		override fun onQueryClick(item: ItemCommonSearchPopularQueriesElementUi.Query) {
			callback?.onQueryClick(item.text)
		}
	}
	/**
	 * Its lambdas read binding only when the switcher calls them, so showState needs the view to
	 * exist.
	 */
	private val stateSwitcher by lazy(::createStateSwitcher)

	/**
	 * When no host callback is set, query clicks are dropped.
	 */
	var callback: Callback? = null

	private fun createUiComponent(): VkSearchUiComponent {
		return VkSearchUiComponentHolder.component
	}

	private fun createListAdapter(): VkSearchScreenListAdapter {
		return VkSearchScreenListAdapter(
			trackBlockClickListener = vm.actionsHandler.getTrackBlockClickHandler(),
			playlistBlockClickListener = vm.actionsHandler.getPlaylistBlockClickHandler(),
			artistBlockClickHandler = vm.actionsHandler.getArtistBlockClickHandler(),
			historyElementCallback = searchHistoryElementCallback,
			popularQueriesElementCallback = popularQueriesElementCallback,
			hintClickListener = searchHintItemClickListener,
		)
	}

	private fun createStateSwitcher() = ScreenStateSwitcher(
		loadingFn = { singletonList(binding.placeholder.root) },
		contentFn = { singletonList(binding.recyclerView) },
		errorFn = { singletonList(binding.emptyState.root) },
	)

	private fun setupEmptyView() {
		EmptyViewHelper.create(requireContext())
			.withIconRes(com.galnorix.vmp.common.ui.R.drawable.ic_error)
			.withTitle(getString(R.string.vk_search_error_title))
			.withMessage(getString(com.galnorix.vmp.common.ui.R.string.common_error_message))
			.withButton(getString(com.galnorix.vmp.common.ui.R.string.common_retry)) { onRetryClick(it) }
			.bindView(binding.emptyState.root)
	}

	/**
	 * Retries by applying the ViewModel's current query again.
	 */
	private fun onRetryClick(view: View) {
		sendViewModelIntent(VkSearchScreenIntent.ApplyQuery(query = vm.currentQuery))
	}

	private fun setupRecyclerView() {
		with(binding.recyclerView) {
			applyCaptionBarPadding()
			addScrollIdleListener()
			adapter = listAdapter
			layoutManager = LinearLayoutManager(requireContext())
			scrollToTopOnDataChange()
			addSpacerDecorations(this)
		}
	}

	/**
	 * Existing decorations are removed first, so calling this again does not stack spacers.
	 */
	private fun addSpacerDecorations(recyclerView: RecyclerView) {
		recyclerView.removeAllItemDecorations()

		// 24dp is used for the top and right spacing of both view types.
		val spacing = recyclerView.resources.dpToPx(24).toInt()

		// For view type 0, left spacing is a fixed 8dp.
		recyclerView.addItemDecoration(
			SpacerDecorator(
				top = { spacing },
				left = { recyclerView.resources.dpToPx(8).toInt() },
				right = { spacing },
				forViewType = { it == 0 }
			)
		)
		// For view type 1, left spacing is 8dp when the value given to the left lambda is 0, and
		// 16dp otherwise.
		recyclerView.addItemDecoration(
			SpacerDecorator(
				top = { spacing },
				left = { recyclerView.resources.dpToPx(if (it == 0) 8 else 16).toInt() },
				right = { spacing },
				forViewType = { it == 1 }
			)
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Replays a query saved by applyInitialQuery or onQueryChanged. By now isAdded is true, so
		// the replayed query is sent to the ViewModel.
		arguments?.get(KEY_QUERY)?.let { q -> applyInitialQuery(q as String) }

		setupEmptyView()
		setupRecyclerView()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Subscribes in onCreate, and this first read of vm creates the ViewModel.
		subscribeToData()
	}

	private fun subscribeToData() {
		vm.uiState.collectWithLifecycle(this, ::handleState)
	}

	private fun handleState(state: VkSearchScreenState) {
		when (state) {
			is VkSearchScreenState.Idle -> {

			}

			is VkSearchScreenState.Loading -> {
				stateSwitcher.showState(ScreenStateSwitcher.State.Loading())
				// Clears the old results so they are not shown when content comes back.
				listAdapter.setItems(emptyList())
			}

			is VkSearchScreenState.Content -> {
				stateSwitcher.showState(ScreenStateSwitcher.State.Content)
				listAdapter.setItems(state.content)
			}

			is VkSearchScreenState.Error -> {
				// Error keeps the adapter's items and only swaps in the error view.
				stateSwitcher.showState(ScreenStateSwitcher.State.Error)
			}
		}
	}

	private fun sendViewModelIntent(intent: VkSearchScreenIntent) {
		// send may suspend, so it runs in a coroutine tied to the fragment's lifecycle.
		lifecycleScope.launch {
			vm.intents.send(intent)
		}
	}

	/**
	 * An empty query overwrites the saved query, so a later onViewCreated re-applies an empty
	 * query instead of an older one. Non-empty queries are not saved here, and the intent is sent
	 * only while the fragment is added.
	 */
	fun onQueryChanged(query: String) {
		if (query.isEmpty()) {
			// clean anchor
			arguments = bundleOf(KEY_QUERY to query)
		}

		if (isAdded) {
			sendViewModelIntent(VkSearchScreenIntent.QueryChanged(query))
		}
	}

	/**
	 * Stores the query first, so a fragment that is not yet added still runs the search from
	 * onViewCreated.
	 */
	fun applyInitialQuery(query: String) {
		// save query in arguments
		arguments = bundleOf(KEY_QUERY to query)

		// execute search
		if (isAdded) {
			sendViewModelIntent(intent = VkSearchScreenIntent.ApplyQuery(query = query))
		}
	}

	companion object {
		private const val KEY_QUERY = "key.query"
	}

	/**
	 * Implemented by the host to receive the text of clicked queries and hint places.
	 */
	interface Callback {
		fun onQueryClick(query: String)
		fun onQueryAction(query: String)
	}
}
