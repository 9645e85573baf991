/*
 * Shows a list of tracks for one of four screen configurations, which the companion factory
 * methods pass in as a Parcelable argument. The config is read lazily from the arguments and
 * handed to the view model in onCreate. It is used again to build the toolbar text and to reload
 * after an error. onViewCreated sets up the toolbar, the RecyclerView and the multi-selection
 * menu, then collects the view model's screen state. Each state picks which container the state
 * switcher shows and fills it: adapter items for content, or an empty or error view built with
 * EmptyViewHelper.
 */
package com.galnorix.vmp.vk.track.list.ui.screen

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmFragment
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.utils.resolveToString
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.selection.MultiSelectionMenu
import com.galnorix.vmp.common.ui.components.selection.ext.attachToRecyclerView
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.applyPaddingConsumingInsets
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.runWhenNearEnd
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.common.ui.utils.setupNavigation
import com.galnorix.vmp.common.ui.utils.setupWithRecyclerView
import com.galnorix.vmp.vk.track.list.ui.databinding.FragmentVkTrackListBinding
import com.galnorix.vmp.vk.track.list.ui.di.VkTrackListUiComponentHolder
import com.galnorix.vmp.vk.track.list.ui.screen.adapter.TrackListDelegateAdapter
import kotlinx.parcelize.Parcelize

internal class VkTrackListFragment :
    MvvmFragment<FragmentVkTrackListBinding, VkTrackListViewModel>() {

    /**
     * Конфигурация экрана, определяющая режим работы (секция или похожие треки).
     */
    sealed interface ScreenConfig : Parcelable {

        /**
         * Конфигурация для секции с заголовком и опциональным подзаголовком.
         *
         * @property title заголовок секции.
         * @property subTitle опциональный подзаголовок секции.
         * @property sectionId уникальный идентификатор секции для загрузки контента.
         */
        @Parcelize
        class Section(
            val title: TextResource,
            val subTitle: TextResource?,
            val sectionId: String
        ) : ScreenConfig

        /**
         * Конфигурация для отображения похожих треков на основе определенного критерия.
         */
        sealed interface SimilarSection : ScreenConfig {

            /**
             * Конфигурация для поиска похожих треков к конкретному треку.
             *
             * @property trackTitle название трека, для которого ищутся похожие.
             * @property ownerName имя исполнителя трека.
             * @property trackId уникальный идентификатор трека.
             * @property ownerId уникальный идентификатор владельца трека.
             */
            @Parcelize
            class ForTrack(
                val trackTitle: String,
                val ownerName: String,
                val trackId: String,
                val ownerId: String,
            ) : SimilarSection

            /**
             * Конфигурация для поиска похожих треков к списку треков.
             *
             * @property title заголовок экрана.
             * @property trackId уникальный идентификатор трека.
             * @property ownerId уникальный идентификатор владельца трека.
             */
            @Parcelize
            class ForTrackList(
                val title: String,
                val trackId: String,
                val ownerId: String,
            ) : SimilarSection

            /**
             * Конфигурация для поиска похожих треков к исполнителю.
             *
             * @property title заголовок экрана.
             * @property artistId уникальный идентификатор исполнителя.
             */
            @Parcelize
            class ForArtist(
                val title: String,
                val artistId: String,
            ) : SimilarSection
        }
    }

    /**
     * Bundle key shared by the companion factories, which write the config, and the config
     * property, which reads it back by the same constant.
     */
    private object Key {
        const val CONFIG = "key.config"
    }

    /**
     * Read from the holder when the fragment object is constructed; its viewModelFactory is what
     * viewModels below uses to create the view model.
     */
    override val component: MvvmComponent = VkTrackListUiComponentHolder.instance.component

    /**
     * Fragment-scoped, so the same view model instance is returned after the view is recreated and
     * across configuration changes.
     */
    override val viewModel: VkTrackListViewModel by viewModels(factoryProducer = component::viewModelFactory)
    /**
     * Resolved once per fragment instance on first access, which is onCreate; arguments survive
     * recreation, so the same config comes back after a configuration change or process restore.
     */
    private val config: ScreenConfig by lazy {
        // API 33 added the typed getParcelable overload; older versions use the untyped one with a
        // safe cast, so a Parcelable of another type yields null instead of a ClassCastException.
        val config = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable(Key.CONFIG, ScreenConfig::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>(Key.CONFIG) as? ScreenConfig
        }
        // A missing argument, or one of the wrong type, throws IllegalArgumentException with this
        // message, so the fragment must be built through one of the companion factories.
        requireNotNull(config) { "Fragment requires ${Key.CONFIG} argument" }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading is requested once per fragment creation, not once per view; on recreation
        // onCreate runs again and calls load on the retained view model with the same config.
        viewModel.load(config)
    }

    /**
     * Переключатель состояний экрана.
     */
    private val stateSwitcher by lazy {
        // Each lambda reads binding only when the switcher calls it, so it gets the views of the
        // binding current at that moment: placeholderScreen for loading, listScreen for content,
        // emptyStateFirst for empty and emptyStateSecond for error.
        ScreenStateSwitcher(
            loadingFn = { singletonList(binding.placeholderScreen.root) },
            contentFn = { singletonList(binding.listScreen.root) },
            emptyFn = { singletonList(binding.emptyStateFirst.root) },
            errorFn = { singletonList(binding.emptyStateSecond.root) },
        )
    }

    /**
     * Адаптер для отображения списка треков.
     */
    private val adapter by lazy {
        // Built once per fragment and kept when the view is recreated; the shuffle lambda calls
        // the view model on each click, while itemClickHandler is read once, when the adapter is
        // created.
        TrackListDelegateAdapter(
            onShuffleAllClick = {
                viewModel.onShuffleAllClick()
            },
            trackClickListener = viewModel.itemClickHandler,
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVkTrackListBinding {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        return FragmentVkTrackListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Views are configured before the state is collected, so the first handleState call finds
        // the adapter attached and the toolbar titled.
        subscribeToData()
    }

    private fun setupViews() {
        setupToolbar()
        setupRecyclerView()
        setupSelectionMenu()
    }

    private fun setupRecyclerView() {
        binding.listScreen.root.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Qualified with the fragment label because inside apply a bare adapter would resolve
            // to the RecyclerView's own adapter property.
            adapter = this@VkTrackListFragment.adapter
            // viewModel::loadNextPageIfNeeded is registered as the near-end callback; the view
            // model decides whether another page is actually fetched.
            runWhenNearEnd(onNear = viewModel::loadNextPageIfNeeded)
            applyCaptionBarPadding()
        }
    }

    private fun setupSelectionMenu() {
        // Called from onViewCreated, so requireView succeeds; the menu is bound to
        // viewLifecycleOwner and to the state and events of the facade's controller.
        val selectionMenu = MultiSelectionMenu(
            parentView = requireView(),
            lifecycleOwner = viewLifecycleOwner,
            state = viewModel.multiSelectionFacade.controller.state,
            events = viewModel.multiSelectionFacade.controller.events,
        )
        selectionMenu.attachToRecyclerView(
            recyclerView = binding.listScreen.root,
            extraPadding = resources.getDimension(R.dimen.multi_selection_menu_padding)
        )
    }

    private fun setupToolbar() {
        // Maps the config to a title and an optional subtitle. For example, ForTrack with
        // ownerName "Artist" and trackTitle "Song" gives the title "Artist - Song" and the
        // similar_tracks string as subtitle. ForTrackList and ForArtist show only their title.
        val (title, subTitle) = when (val toolbarText = config) {
            is ScreenConfig.Section -> toolbarText.title to toolbarText.subTitle
            is ScreenConfig.SimilarSection.ForTrack -> {
                val title = TextResource.ofText("${toolbarText.ownerName} - ${toolbarText.trackTitle}")
                // Fully qualified because the imported R belongs to the shared UI module, while
                // similar_tracks is in this module's resources.
                val description = TextResource.ofResId(com.galnorix.vmp.vk.track.list.ui.R.string.similar_tracks)
                title to description
            }
            is ScreenConfig.SimilarSection.ForTrackList -> TextResource.ofText(toolbarText.title) to null
            is ScreenConfig.SimilarSection.ForArtist -> TextResource.ofText(toolbarText.title) to null
        }

        binding.toolbar.toolbar.apply {
            // The back action goes through the router of the view model's routing provider; the
            // toolbar is also linked to the track list.
            setupNavigation(true) { viewModel.routingProvider.router.goBack() }
            setupWithRecyclerView(binding.listScreen.root)

            setTitle(title.resolve(requireContext()))
            setSubtitle(subTitle?.resolve(requireContext()))
            applyPaddingConsumingInsets()
        }
    }

    private fun subscribeToData() {
        // Collection is tied to the view's lifecycle owner with STARTED as the threshold, not to
        // the fragment's lifecycle.
        viewModel.screenState.collectWithLifecycle(
            lifecycleOwner = viewLifecycleOwner,
            collector = ::handleState,
            state = Lifecycle.State.STARTED
        )
    }

    private fun handleState(state: VkTrackListScreenState) {
        when (state) {
            is VkTrackListScreenState.Loading -> {
                stateSwitcher.showState(ScreenStateSwitcher.State.Loading(animate = true))
            }
            is VkTrackListScreenState.Content -> {
                // The content container is shown first, then the adapter receives state.content.
                stateSwitcher.showState(ScreenStateSwitcher.State.Content)
                adapter.setItems(state.content)
            }
            is VkTrackListScreenState.Empty -> {
                stateSwitcher.showState(ScreenStateSwitcher.State.Empty)
                // Message and image come from the state, so different empty cases can show
                // different text and icons.
                showEmpty(state.message, state.image)
            }
            is VkTrackListScreenState.Error -> {
                stateSwitcher.showState(ScreenStateSwitcher.State.Error)
                showError()
            }
        }
    }

    private fun showEmpty(message: TextResource, image: DrawableResource) {
        EmptyViewHelper.create(requireContext())
            .withIcon(image)
            .withMessage(message.resolveToString(requireContext()))
            .bindView(binding.emptyStateFirst.root)
    }

    private fun showError() {
        // Unlike the empty view, the error view uses fixed icon, title and message resources and
        // adds a retry button bound to onErrorRetryClick.
        EmptyViewHelper.create(requireContext())
            .withIconRes(R.drawable.ic_error)
            .withTitle(getString(com.galnorix.vmp.vk.track.list.ui.R.string.track_list_error_title))
            .withMessage(getString(R.string.error_message))
            .withButton(getString(R.string.retry), ::onErrorRetryClick)
            .bindView(binding.emptyStateSecond.root)
    }

    private fun onErrorRetryClick(view: View) {
        // The clicked view is ignored; retry repeats the load call from onCreate with the same
        // config.
        viewModel.load(config)
    }

    /**
     * Each factory wraps exactly one ScreenConfig subtype in the arguments bundle under
     * Key.CONFIG, where the config property looks it up.
     */
    companion object {
        /**
         * Создает экземпляр фрагмента в режиме [ScreenConfig.Section].
         *
         * @param title заголовок секции.
         * @param subTitle опциональный подзаголовок секции.
         * @param sectionId уникальный идентификатор секции.
         */
        fun newSectionInstance(
            title: TextResource,
            subTitle: TextResource?,
            sectionId: String
        ) = VkTrackListFragment().apply {
            arguments = bundleOf(Key.CONFIG to ScreenConfig.Section(title, subTitle, sectionId))
        }

        /**
         * Создает экземпляр фрагмента в режиме [ScreenConfig.SimilarSection.ForTrackList].
         *
         * @param title заголовок экрана.
         * @param trackId уникальный идентификатор трека.
         * @param ownerId уникальный идентификатор владельца трека.
         */
        fun newTrackListInstance(
            title: String,
            trackId: String,
            ownerId: String,
        ) = VkTrackListFragment().apply {
            arguments = bundleOf(Key.CONFIG to ScreenConfig.SimilarSection.ForTrackList(title, trackId, ownerId))
        }

        /**
         * Создает экземпляр фрагмента в режиме [ScreenConfig.SimilarSection.ForTrack].
         *
         * @param trackTitle название трека.
         * @param ownerName имя исполнителя трека.
         * @param trackId уникальный идентификатор трека.
         * @param ownerId уникальный идентификатор владельца трека.
         */
        fun newTrackInstance(
            trackTitle: String,
            ownerName: String,
            trackId: String,
            ownerId: String,
        ) = VkTrackListFragment().apply {
            arguments = bundleOf(Key.CONFIG to ScreenConfig.SimilarSection.ForTrack(trackTitle, ownerName, trackId, ownerId))
        }

        /**
         * Создает экземпляр фрагмента в режиме [ScreenConfig.SimilarSection.ForArtist].
         *
         * @param title заголовок.
         * @param artistId уникальный идентификатор исполнителя.
         */
        fun newArtistInstance(
            title: String,
            artistId: String,
        ) = VkTrackListFragment().apply {
            arguments = bundleOf(Key.CONFIG to ScreenConfig.SimilarSection.ForArtist(title, artistId))
        }
    }
}
