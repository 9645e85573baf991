/*
 * Shows one catalog section as a vertical list of home blocks, with loading, content, empty and
 * error screens. `newInstance` stores a `ConfigHolder` in the arguments. `onCreate` reads it,
 * hands it to the view model's `load` and starts collecting the view model's state. Views are
 * wired in `onViewCreated`: the toolbar, the recycler with its near-end listener, and the error
 * screen's retry button. `handleState` then picks the visible screen for each state and feeds
 * content items to the adapter.
 */
package defpackage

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
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding

class SimpleCatalogSectionFragment : Fragment(), Section {
  private val screen by viewBinding(FragmentCatalogSectionBinding::bind)
  private val viewModel by viewModels<SimpleCatalogSectionViewModel> { SimpleCatalogSectionViewModel.Factory() }
  /**
   * Read on first access, which is `onCreate`. A fragment built without `newInstance`, or whose
   * argument is not a `ConfigHolder`, fails in `requireNotNull` with an
   * `IllegalArgumentException`. Android 13 and later use the typed `getParcelable` overload; older
   * versions cast the untyped result.
   */
  private val config: ConfigHolder by lazy {
    requireNotNull(
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arguments?.getParcelable(ARG_KEY_CONFIG, ConfigHolder::class.java)
      } else {
        @Suppress("DEPRECATION")
        arguments?.getParcelable<Parcelable>(ARG_KEY_CONFIG) as? ConfigHolder
      },
    ) { "Fragment requires $ARG_KEY_CONFIG argument" }
  }
  /**
   * `UPDATES` maps to `MUSIC_UPDATES`; the other two catalog types map to the section type of the
   * same name.
   */
  override val screenType: Section.Type
    get() = when (config.section) {
      CatalogSection.Type.GENERAL -> Section.Type.GENERAL
      CatalogSection.Type.EXPLORE -> Section.Type.EXPLORE
      CatalogSection.Type.UPDATES -> Section.Type.MUSIC_UPDATES
    }
  /**
   * Set in `setupRecycler` from the near-end listener. It stays null until a view exists, hence
   * the safe call in `handleState`.
   */
  private var refreshable: Refreshable? = null
  /**
   * Created once per fragment instance and reused for every view it inflates. The view model
   * serves as both the block listener and the categories listener.
   */
  private val adapter: HomeBlocksAdapter by lazy {
    HomeBlocksAdapter(
      playback = viewModel.playback(),
      collectionsCatalog = viewModel.collectionsCatalog(),
      eventsLogger = viewModel.eventsLogger(),
      blockListener = viewModel,
      categoriesListener = viewModel,
      user = viewModel.user(),
      section = viewModel.section(),
      config = viewModel.config(),
    )
  }
  /**
   * The views are passed as lambdas, so the binding is read when the screen switches, not when the
   * switcher is built.
   */
  private val screenStateSwitcher: ScreenStateSwitcher by lazy {
    ScreenStateSwitcher(
      { listOf(screen.loadingContainer) },
      { listOf(screen.list.root) },
      { listOf(screen.empty.root) },
      { listOf(screen.error.root) },
    )
  }
  private val globalRouter: GlobalRouter = ServiceLocator.globalRouter()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Loading starts before any view exists, so the first state may arrive as soon as collection
    // allows.
    viewModel.load(config)
    observeState()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(R.layout.fragment_catalog_section, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
  }

  private fun setupViews() {
    setupToolbar()
    setupRecycler()
    setupShareButtons()
  }

  private fun setupToolbar() = screen.toolbarLayout.toolbar.apply {
    title = config.title.resolve(requireContext())
    applyStatusBarInsets()
    setNavigationAction {
      globalRouter.back()
    }
    syncWithScroll(screen.list.root)
  }

  private fun setupRecycler() = screen.list.root.apply {
    applyNavigationBarInsets()
    adapter = this@SimpleCatalogSectionFragment.adapter
    layoutManager = LinearLayoutManager(requireContext())
    // The near-end callback goes to `viewModel.onNearEnd`. The returned handle is kept so it can
    // be reset after each content update.
    refreshable = addNearEndListener(action = viewModel::onNearEnd)
  }

  private fun setupShareButtons() {
    ShareIcons.from(requireContext())
      .icon(CommonUiR.drawable.ic_error)
      .title(getString(CommonUiR.string.error_title))
      .subtitle(getString(CommonUiR.string.error_message))
      .action(getString(R.string.retry)) { viewModel.load(config) }
      .applyTo(screen.error.root)
  }

  private fun observeState() {
    // `Lifecycle.State.STARTED` is passed as the state at which this collection of `handleState`
    // is tied to the lifecycle.
    viewModel.state.collectWithLifecycle(this, ::handleState, Lifecycle.State.STARTED)
  }

  fun handleState(state: ScreenState) {
    when (state) {
      is ScreenState.Loading -> {
        // Swaps in the skeleton layout that matches the state's type before the loading container
        // becomes visible.
        state.type.switchScreen()
        screenStateSwitcher.switchTo(ScreenStateSwitcher.State.Loading())
      }

      is ScreenState.Content -> {
        screenStateSwitcher.switchTo(ScreenStateSwitcher.State.Content)
        // The reset runs in the commit callback, so it happens only after the adapter has applied
        // the new list.
        adapter.submitList(state.items) { refreshable?.reset() }
      }

      is ScreenState.Empty -> {
        // Only `MUSIC_UPDATES` fills in the placeholder; other types show the empty screen
        // unchanged.
        state.type.showScreen()
        screenStateSwitcher.switchTo(ScreenStateSwitcher.State.Empty)
      }

      is ScreenState.Error -> screenStateSwitcher.switchTo(ScreenStateSwitcher.State.Error)
    }
  }

  // Only the music updates section has its own empty placeholder.
  fun ScreenState.Type.showScreen() {
    if (this != ScreenState.Type.MUSIC_UPDATES) {
      return
    }
    ShareIcons.from(requireContext())
      .icon(CommonUiR.drawable.ic_empty)
      .title(getString(R.string.music_updates_empty_title))
      .subtitle(getString(R.string.music_updates_empty_message))
      .applyTo(screen.empty.root)
  }

  fun ScreenState.Type.switchScreen() {
    val layoutId = when (this) {
      ScreenState.Type.GENERAL -> R.layout.skeleton_general
      ScreenState.Type.EXPLORE -> R.layout.skeleton_explore
      ScreenState.Type.MUSIC_UPDATES -> R.layout.skeleton_music_updates
    }
    // Inflated without attaching, then added by hand. `removeAllViews` keeps one skeleton in the
    // container, even after repeated loading states.
    val view = layoutInflater.inflate(layoutId, screen.loadingContainer, false)
    screen.loadingContainer.run {
      removeAllViews()
      addView(view)
    }
  }

  companion object {
    private const val ARG_KEY_CONFIG = "key.config"

    /**
     * Packs the title and section into a `ConfigHolder` under the same key that `config` reads
     * back.
     */
    fun newInstance(
      title: TextResource,
      section: CatalogSection.Type,
    ): SimpleCatalogSectionFragment = SimpleCatalogSectionFragment().apply {
      arguments = bundleOf(
        ARG_KEY_CONFIG to ConfigHolder(title = title, section = section),
      )
    }
  }
}
