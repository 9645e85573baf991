/*
 * Shows lyrics in a bottom sheet. It reads a ScreenParams argument, passes it to the view model in
 * onCreate, and draws three collected flows into the binding: the header, the list state and the
 * action buttons. The list state moves between loading, content and error views through a
 * ScreenStateSwitcher. A child view controller, attached once the view is set up, reports whether
 * the playback panel is showing, and the list's bottom padding and the scrim height follow that.
 * Create the fragment through newInstance so that the argument exists.
 */
package defpackage

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import kotlinx.parcelize.Parcelize

class LyricsBottomSheet : BaseBindingFragment<LyricsBottomSheetBinding, LyricsScreenViewModel>() {

	override val component: CacheActionShare = CacheEntityProvider.get()

	override val viewModel: LyricsScreenViewModel by viewModels(factoryProducer = component::viewModelFactory)

	/**
	 * On API 33 and up the typed getParcelable is used; older versions use the deprecated call and
	 * a safe cast, so a value of the wrong type becomes null. requireNotNull throws
	 * IllegalArgumentException when the argument is missing.
	 */
	private val screenParams by lazy {
		val params = if (Build.VERSION.SDK_INT >= 33) {
			arguments?.getParcelable(KEY_SCREEN_PARAMS, ScreenParams::class.java)
		} else {
			@Suppress("DEPRECATION")
			arguments?.getParcelable<Parcelable>(KEY_SCREEN_PARAMS) as? ScreenParams
		}
		requireNotNull(params) { "Fragment requires $KEY_SCREEN_PARAMS argument" }
	}
	private val screenStateSwitcher by lazy {
		// The view lists are passed as lambdas, so binding is read on each switch and not when the
		// switcher is built.
		ScreenStateSwitcher(
			stateTransitionViews = { listOf(binding.loadingState.root, binding.emptyState.root) },
			contentViews = { listOf(binding.listLyricsContent) },
			noConnectionViews = { listOf(binding.errorState.root) },
		)
	}
	private val listConfig by lazy { ListConfig() }
	private val childViewController by lazy { component.childViewController() }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewModel.headerState.collectWhenStarted(this, ::handleHeaderState)
		viewModel.state.collectWhenStarted(this, ::handleState)
		cp5.aspergillum(viewModel.actionsState).collectWhenStarted(this, ::handleActionsState)
		viewModel.initialize(screenParams)
	}

	override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupViews()
	}

	private fun setupViews() {
		// Posting queues the attach to run after the current setup pass, with 16 dp passed as the
		// last value.
		requireView().post {
			childViewController.attach(binding.root, viewLifecycleOwner, resources.dpToPx(16))
		}
		setupRecycler()
		observePlaybackBottomView()
		setupHint()
	}

	override fun inflateBinding(
		inflater: android.view.LayoutInflater,
		container: android.view.ViewGroup?,
	): LyricsBottomSheetBinding {
		return LyricsBottomSheetBinding.inflate(inflater, container, false)
	}

	fun handleActionsState(state: ShareActionPair) {
		binding.buttonPrimary.bindActionButton(state.primaryAction)
		binding.buttonPrimary.setOnDebouncedClick { dispatchIntent(LyricsScreenIntent.Primary) }
		binding.buttonSecondary.bindActionButton(state.secondaryAction)
		binding.buttonSecondary.setOnDebouncedClick { dispatchIntent(LyricsScreenIntent.Secondary) }
	}

	fun MaterialButton.bindActionButton(
		action: ShareActionPair.Action?,
	) {
		// A null action hides the button; a non-null action makes it visible again through
		// setVisible(true).
		if (action == null) {
			visibility = android.view.View.GONE
			return
		}
		val iconDrawable = when (val icon = action.icon) {
			is ShareActionPair.Icon.Drawable -> icon.provider.drawable(context)
			is ShareActionPair.Icon.Progress -> {
				com.google.android.material.progressindicator.agelast(context).run {
					setTrackCornerRadiusFraction(0.5f)
					indeterminateDrawable
				}
			}
		}
		setVisible(true)
		icon = iconDrawable
		updateCheckedState(action.isChecked)
		updateCheckedAppearance(action.isChecked)
	}

	fun handleHeaderState(state: LyricsHeaderState) {
		binding.textLyricsTitle.text = state.title
		binding.textLyricsSubtitle.text = state.subtitle
		binding.imageLyricsTrackCover.load(data = state.cover, params = ShareIcons.Default)
	}

	fun handlePlaybackBottomViewStateChanged(isShowing: Boolean) {
		val collapsedHeight = childViewController.collapsedHeight
		val extendedHeight = childViewController.expandedHeight
		val binding = binding
		// The list's bottom padding is the system inset plus 16 dp, plus both controller heights
		// while the panel shows. For example, with an inset of 48 px, 16 dp as 40 px and heights
		// of 120 and 200, the padding is 408 px when shown and 88 px when hidden.
		binding.root.applyInsets(type = i8j.anadem.aglett()) { insets ->
			val bottomInset = insets.bottom + resources.dpToPx(16)
			// Leave room for the playback panel while it is shown.
			val extraBottomInset = when (isShowing) {
				true -> collapsedHeight + extendedHeight
				false -> 0
			}
			binding.listLyricsContent.updatePadding(bottom = bottomInset + extraBottomInset)
		}
		val scrimView = binding.viewScrimGradientBottom
		// The height is set in a posted block, so it copies whatever bottom padding the list has
		// when the block runs.
		scrimView.post {
			scrimView.updateLayoutParams {
				height = binding.listLyricsContent.paddingBottom
			}
		}
	}

	fun handleState(state: LyricsState) {
		when (state) {
			is LyricsState.Loading -> {
				screenStateSwitcher.switchTo(ScreenStateSwitcher.State.Loading())
			}
			is LyricsState.Content -> {
				// Clears any minimum height so the list can take its content height.
				resetMinimumHeight()
				// The switch to the content view happens only in the submit callback, so the
				// loading view stays until the items have been taken.
				listConfig.submit(
					items = state.lyrics,
					onItemsSelected = {
						screenStateSwitcher.switchTo(ScreenStateSwitcher.State.Content)
					},
				)
				childViewController.setMode(mode = ChildViewController.Mode.Expanded)
				bottomSheetBehavior().bindScrimGradient(
					bottomSheetView(),
					binding.viewScrimGradientBottom,
				)
			}
			is LyricsState.Error -> {
				resetMinimumHeight()
				screenStateSwitcher.switchTo(ScreenStateSwitcher.State.Error)
			}
		}
	}

	fun resetMinimumHeight() {
		binding.listLyricsContent.minimumHeight = 0
	}

	fun dispatchIntent(intent: LyricsScreenIntent) {
		viewModel.dispatch(intent)
	}

	fun observePlaybackBottomView() {
		childViewController.showingState.collectWhenStarted(this, ::handlePlaybackBottomViewStateChanged)
	}

	fun setupHint() {
		HintViewBuilder.with(requireContext())
			.icon(ShareIcons.Tooltip)
			.text(getString(LyricsStrings.hint))
			.attachTo(binding.errorState.root)
	}

	fun setupRecycler() {
		binding.listLyricsContent.run {
			val spacing = resources.dpToPx(16)
			layoutManager = LinearLayoutManager(context)
			adapter = listConfig
			disableChangeAnimations()
			// Item 0 gets no vertical spacing and every later item gets 16 dp; isLastItem is true
			// only for position 0.
			addItemDecoration(
				SpacingDecoration(
					vertical = { position ->
						when (position <= 0) {
							true -> 0
							false -> spacing
						}
					},
					isLastItem = { position ->
						position == 0
					},
				),
			)
		}
	}

	@Parcelize
	class ScreenParams(
		val lyricsRequestHolder: LyricsRequest.Holder<*>,
		val cover: String?,
	) : Parcelable

	companion object {

		private const val KEY_SCREEN_PARAMS = "key.screen_params"

		fun newInstance(screenParams: ScreenParams): LyricsBottomSheet {
			return LyricsBottomSheet().apply {
				// The key must match the one screenParams reads, or the lazy getter throws.
				arguments = bundleOf(KEY_SCREEN_PARAMS to screenParams)
			}
		}
	}
}
