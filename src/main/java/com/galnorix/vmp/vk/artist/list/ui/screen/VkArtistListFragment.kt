/*
 * Shows one section of artists as a grid that loads more pages on scroll, and switches between
 * placeholder, list and empty-state views according to the view model's state. The section config
 * is read from the fragment arguments. In onCreate, the config is handed to the view model's setup
 * and state collection is registered, before any view exists. Views are built later, in
 * onViewCreated. Artist clicks, scrolling near the end and the retry button each call back into
 * the view model. Back navigation dismisses a dialog through the global router.
 */
package com.galnorix.vmp.vk.artist.list.ui.screen

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper
import com.galnorix.vmp.common.ui.recycler.decorator.ItemGridDecorator
import com.galnorix.vmp.common.ui.recycler.items.ItemPersonUi
import com.galnorix.vmp.common.ui.recycler.view_holders.person.ItemPersonViewHolder
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.applyPaddingConsumingInsets
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.common.ui.utils.fadeToolbarOnScroll
import com.galnorix.vmp.common.ui.utils.removeAllItemDecorations
import com.galnorix.vmp.common.ui.utils.runWhenNearEnd
import com.galnorix.vmp.common.ui.utils.setupNavigation
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.vk.artist.list.ui.R
import com.galnorix.vmp.vk.artist.list.ui.databinding.FragmentArtistListBinding
import com.galnorix.vmp.vk.artist.list.ui.di.Dependencies
import com.galnorix.vmp.vk.artist.list.ui.screen.VkArtistListViewModel.State
import com.galnorix.vmp.vk.artist.list.ui.screen.adapter.VkArtistListAdapter
import kotlinx.parcelize.Parcelize

class VkArtistListFragment : Fragment() {

    /**
     * There is only one subtype, so the when blocks in setupToolbar need no else branch; adding a
     * subtype forces both of them to handle it.
     */
    sealed interface ScreenConfig : Parcelable {
        @Parcelize
        class Section(
            val title: TextResource,       // Заголовок для toolbar
            val subTitle: TextResource?,   // Подзаголовок для toolbar
            val sectionId: String          // ID секции для загрузки
        ) : ScreenConfig
    }

    private val binding : FragmentArtistListBinding by viewBinding(FragmentArtistListBinding::bind)

    /**
     * Resolved on first access, which is setup in onCreate, so a missing or wrong argument fails
     * there.
     */
    private val config: ScreenConfig by lazy { readScreenConfig() }

    private val viewModel: VkArtistListViewModel by viewModels { createViewModelFactory() }

    private val router: GlobalRouter = Dependencies.router

    /**
     * Held as a field and passed into the adapter, which forwards clicks straight to the view
     * model.
     */
    private val artistClickListener = object : ItemPersonViewHolder.ClickListener {
        override fun onPersonClick(person: ItemPersonUi) {
            viewModel.onItemClick(person)
        }
    }

    private val adapter: VkArtistListAdapter by lazy { createAdapter() }

    /**
     * The switcher gets function references, not lists, so binding is read only when the switcher
     * calls them.
     */
    private val stateSwitcher: ScreenStateSwitcher by lazy { createStateSwitcher() }

    private fun createAdapter(): VkArtistListAdapter = VkArtistListAdapter(artistClickListener)

    @Suppress("DEPRECATION")
    private fun readScreenConfig(): ScreenConfig {
        // API 33 and up uses the typed getParcelable overload. Older versions fetch an untyped
        // Parcelable and cast it with as?, so a value of another type becomes null. Either way,
        // null then makes requireNotNull throw IllegalArgumentException.
        val config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("key.section_config", ScreenConfig::class.java)
        } else {
            arguments?.getParcelable<Parcelable>("key.section_config") as? ScreenConfig
        }

        return requireNotNull(config) { "Fragment requires key.section_config argument" }
    }


    private fun createStateSwitcher(): ScreenStateSwitcher = ScreenStateSwitcher(
        ::getLoadingViews,
        ::getContentViews,
        errorFn = ::getErrorViews
    )


    private fun getLoadingViews(): List<View> = singletonList(binding.placeholder.root)

    private fun getContentViews(): List<View> = singletonList(binding.listScreen.root)

    private fun getErrorViews(): List<View> = singletonList(binding.emptyState.root)

    /**
     * Retry reruns setup with the same config; the clicked view is ignored.
     */
    private fun onRetryClick(@Suppress("UNUSED_PARAMETER") view: View) = viewModel.setup(config)

    private fun setupRecycler() = with(binding.listScreen.root) {
        // Uses three columns.
        val layoutManager = GridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // View type 0 takes all three spans (a full row), while every other type takes
                // one. For example, a type 0 item followed by four others fills one row, then a
                // row of three, then one item alone.
                override fun getSpanSize(position: Int): Int {
                    // Элементы типа 0 занимают всю строку
                    return if (this@VkArtistListFragment.adapter.getItemViewType(position) == 0) spanCount else 1
                }
            }
        }

        this.adapter = this@VkArtistListFragment.adapter
        this.layoutManager = layoutManager

        // Clearing first means a repeated call does not stack a second decorator and double the
        // spacing.
        removeAllItemDecorations()
        // Spacing is 16dp between cells and rows with 32dp side padding, applied only to positions
        // whose span size is 1, so full-row items are left undecorated.
        addItemDecoration(
            ItemGridDecorator(
                spanCount = 3,
                context = requireContext(),
                innerSpace = resources.dpToPx(16).toInt(),
                verticalSpace = resources.dpToPx(16).toInt(),
                sidePadding = resources.dpToPx(32).toInt(),
                forViewType = { position ->
                    layoutManager.spanSizeLookup.getSpanSize(position) == 1
                }
            )
        )
        // Paging is driven by scrolling; each trigger simply asks the view model for the next
        // page.
        runWhenNearEnd {
            onLoadMore()
        }
        applyCaptionBarPadding()
    }

    private fun onLoadMore() { viewModel.loadMore() }

    private fun setupToolbar() {
        // The subtitle stays null when the config has no subTitle.
        val (title, subtitle) = when (val section = config) {
            is ScreenConfig.Section ->
                section.title.resolve(requireContext()) to section.subTitle?.resolve(requireContext())
        }

        binding.toolbar.toolbar.apply {
            this.title = title
            this.subtitle = subtitle
            val showNavigation = when (config) {
                is ScreenConfig.Section -> true
            }
            setupNavigation(showNavigation) { onBackClick() }
            // Uses the list from binding, which already exists here even though setupRecycler runs
            // afterwards.
            fadeToolbarOnScroll(binding.listScreen.root)
            applyPaddingConsumingInsets()
        }
    }

    private fun onBackClick() = router.dismissDialog()


    private fun setupViews() {
        setupToolbar()
        setupRecycler()
        // Binds the empty-state view once up front, so it is filled in before any Error state
        // arrives.
        showErrorState()
    }

    private fun subscribeToData() {
        viewModel.state.collectWithLifecycle(this, ::handleState, Lifecycle.State.STARTED)
    }

    private fun handleState(state: State) {
        when (state) {
            is State.Loading -> stateSwitcher.showState(ScreenStateSwitcher.State.Loading(true))
            is State.Content -> {
                stateSwitcher.showState(ScreenStateSwitcher.State.Content)
                adapter.items = state.items
            }
            is State.Error -> {
                // Rebinds the empty-state content on each error before showing it.
                showErrorState()
                stateSwitcher.showState(ScreenStateSwitcher.State.Error)
            }
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory = VkArtistListViewModel.Factory()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_artist_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so it is detached from the
        // destroyed RecyclerView here.
        binding.listScreen.root.adapter = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection is registered before the view exists; handleState relies on binding, which is
        // only valid once onViewCreated has run.
        subscribeToData()
        viewModel.setup(config)
    }

    private fun showErrorState() {
        EmptyViewHelper.create(requireContext())
            .withIconRes(R.drawable.empty_icon)
            .withTitle(getString(R.string.empty_title))
            .withMessage(getString(com.galnorix.vmp.common.ui.R.string.common_empty_message))
            .withButton(getString(R.string.retry)) { onRetryClick(it) }
            .bindView(binding.emptyState.root)
    }

    companion object {
        /**
         * Stores the section under the same "key.section_config" key that readScreenConfig
         * expects.
         */
        fun newInstance(
            title: TextResource,
            subTitle: TextResource?,
            sectionId: String,
        ): VkArtistListFragment = VkArtistListFragment().apply {
            arguments = bundleOf(
                "key.section_config" to ScreenConfig.Section(
                    title = title,
                    subTitle = subTitle,
                    sectionId = sectionId
                )
            )
        }
    }
}
