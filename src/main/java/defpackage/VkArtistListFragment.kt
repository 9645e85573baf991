/*
 * Shows the people of one section as a three-column grid, with a loading state and an empty state.
 * newInstance puts a parcelable SectionConfig into the arguments, and the fragment reads it back
 * lazily on first use. onCreate starts collecting the view model state, gated to STARTED, and asks
 * the view model to load the section. onViewCreated builds the toolbar, the grid and the empty
 * view. handleState then switches between the loading, content and empty views. The adapter and
 * the view model belong to the fragment and outlive each view.
 */
package defpackage

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager

class VkArtistListFragment : Fragment() {

    /**
     * SectionConfig is sealed and has only Data, so the whens over it below are exhaustive.
     */
    @Parcelize
    sealed interface SectionConfig : Parcelable {
        @Parcelize
        class Data(
            val title: TextResource,
            val subTitle: TextResource?,
            val sectionId: String,
        ) : SectionConfig
    }

    companion object {

        fun newInstance(
            title: TextResource,
            subTitle: TextResource?,
            sectionId: String,
        ): VkArtistListFragment {
            val sectionConfig = SectionConfig.Data(
                title = title,
                subTitle = subTitle,
                sectionId = sectionId,
            )
            return VkArtistListFragment().apply {
                // Arguments are kept when the fragment is recreated. The key must match the one
                // readSectionConfig uses.
                arguments = bundleOf(KEY_SECTION_CONFIG to sectionConfig)
            }
        }

        private const val KEY_SECTION_CONFIG = "key.section_config"
    }

    private val screen by viewBinding(FragmentArtistListBinding::bind)

    /**
     * Set by setupRecyclerView. It is finished once a submitted list has been applied, which stops
     * the refresh indicator.
     */
    private var refreshable: Refreshable? = null

    /**
     * Read lazily, so the arguments are only accessed after the fragment is created. A missing or
     * wrong-typed value throws on first use.
     */
    private val sectionConfigLazy = lazy {
        readSectionConfig()
    }

    private val viewModelLazy = viewModels<ArtistListViewModel> {
        ArtistListViewModel.Factory()
    }

    private val router: GlobalRouter = RouterProvider.globalRouter()

    private val personListener = object : PersonViewHolder.Listener {
        override fun onPersonClicked(person: Person) {
            artistListViewModel.openPerson(person)
        }
    }
    private val adapterLazy = lazy {
        PersonListAdapter(personListener)
    }

    private val screenStateSwitcherLazy = lazy {
        ScreenStateSwitcher(
            {
                listOf(screen.loading.root)
            },
            {
                listOf(screen.recycler.root)
            },
            emptyView = {
                listOf(screen.emptyState.root)
            },
        )
    }

    private val artistListViewModel
        get() = viewModelLazy.value
    private val adapter
        get() = adapterLazy.value
    private val screenStateSwitcher
        get() = screenStateSwitcherLazy.value
    private val sectionConfig
        get() = sectionConfigLazy.value

    private fun clearRefreshable() {
        refreshable?.finishRefresh()
    }

    private fun readSectionConfig(): SectionConfig = when {
        // On API 33 and above the typed getParcelable is used. Older versions fall back to a safe
        // cast. A null from either branch reaches the throw.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            arguments?.getParcelable(KEY_SECTION_CONFIG, SectionConfig::class.java)
        }
        else -> {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>(KEY_SECTION_CONFIG) as? SectionConfig
        }
    } ?: throw IllegalArgumentException("Fragment requires $KEY_SECTION_CONFIG argument")

    private fun setupRecyclerView() {
        val context = requireContext()
        val gridLayoutManager = GridLayoutManager(context, 3)
        // View type 0 fills all 3 spans and every other type takes 1. Example: a type-0 item
        // followed by four others gives one full row, then a row of 3 and a row of 1.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) =
                if (adapter.getItemViewType(position) == 0) {
                    gridLayoutManager.spanCount
                } else {
                    1
                }
        }
        screen.recycler.root.apply {
            adapter = this@VkArtistListFragment.adapter
            layoutManager = gridLayoutManager
            applyDefaultSettings()
            addItemDecoration(
                ItemGridDecorator(
                    spanCount = 3,
                    spaceHorizontal = resources.dpToPx(16),
                    spaceVertical = resources.dpToPx(16),
                    spaceFullSpanSection = resources.dpToPx(32),
                ) {
                    it == 1
                },
            )
            // Pull-to-refresh asks the view model to refresh. The handle is kept so the indicator
            // can be stopped later.
            refreshable = setupRefresh {
                artistListViewModel.refresh()
            }
            applyBottomInsets()
        }
    }

    private fun setupToolbar() {
        val toolbarTitle = when (val config = sectionConfig) {
            is SectionConfig.Data -> {
                val title = config.title.resolve(requireContext())
                val subtitle = config.subTitle?.resolve(requireContext())
                title to subtitle
            }
        }
        screen.toolbar.root.apply {
            title = toolbarTitle.first
            subtitle = toolbarTitle.second
            // The exhaustive marker forces any new SectionConfig variant to choose its back
            // navigation here.
            when (sectionConfig) {
                is SectionConfig.Data -> setupBackNavigation(true) {
                    router.back()
                }
            }.exhaustive
            liftOnScroll(screen.recycler.root)
            applyTopInsets()
        }
    }

    private fun setupViews() {
        setupToolbar()
        setupRecyclerView()
        // Despite its name, applyInsets fills the empty-state view's icon, texts and retry action.
        applyInsets()
    }

    private fun collectState() {
        artistListViewModel.state.collectOnLifecycle(this, ::handleState, Lifecycle.State.STARTED)
    }

    fun handleState(state: State) {
        when (state) {
            is State.Content -> {
                screenStateSwitcher.show(ScreenStateSwitcher.ScreenState.Content)
                // clearRefreshable runs in the submitList commit callback, so the refresh
                // indicator stops only after the new list is applied.
                adapter.submitList(state.persons) {
                    clearRefreshable()
                }
            }
            is State.Empty -> {
                // The empty-state view is rebuilt each time before it is shown.
                applyInsets()
                screenStateSwitcher.show(ScreenStateSwitcher.ScreenState.Empty)
            }
            is State.Loading -> {
                screenStateSwitcher.show(ScreenStateSwitcher.ScreenState.Loading(true))
            }
        }.exhaustive
    }

    fun applyInsets() {
        EmptyStateBuilder.from(requireContext())
            .icon(R.drawable.ic_artist_list_empty)
            .title(getString(R.string.artist_list_empty_title))
            .subtitle(getString(CommonR.string.empty_list_subtitle))
            .action(
                getString(R.string.artist_list_empty_action),
            ) {
                // The empty-state action reloads the same section.
                artistListViewModel.load(sectionConfig)
            }
            .applyTo(screen.emptyState.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collectState()
        // Collection starts before the load so that the emitted states are handled. This runs on
        // every onCreate, including after recreation.
        artistListViewModel.load(sectionConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.fragment_artist_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        // The adapter outlives the view and is attached again to the next RecyclerView, so it is
        // detached from the old one here.
        screen.recycler.root.adapter = null
        super.onDestroyView()
    }
}
