/*
 * Shows a track's lyrics in a bottom sheet. onCreate subscribes the header and screen-state flows
 * of the view model, then reads the required ScreenParams argument and passes it to the view
 * model. Header states fill the title, artist and cover views. Screen states go to a lazily built
 * switcher that toggles between the placeholder, the lyrics scroll view and the empty view. The
 * argument must be present, so instances should come from newInstance.
 */
package com.galnorix.vmp.feature.lyrics.ui.screen

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.loadUrlWithFallback
import com.galnorix.vmp.feature.lyrics.ui.R
import com.galnorix.vmp.feature.lyrics.ui.databinding.FragmentBottomSheetLyricsBinding
import com.galnorix.vmp.feature.lyrics.ui.di.LyricsUiComponentHolder
import com.galnorix.vmp.feature.lyrics.ui.navigation.LyricsScreenDirection
import kotlinx.parcelize.Parcelize
import com.galnorix.vmp.common.ui.R as ImageR

class LyricsBottomSheet :
    MvvmBottomSheetFragmentFragment<FragmentBottomSheetLyricsBinding, LyricsScreenViewModel>() {
    override val component: MvvmComponent = LyricsUiComponentHolder.component

    override val viewModel by viewModels<LyricsScreenViewModel>(factoryProducer = component::viewModelFactory)
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBottomSheetLyricsBinding.inflate(inflater, container, false)

    /**
     * Built on first use, so it is created only once a state is shown, not when the fragment is
     * constructed. Each lambda calls requireContentBinding again when invoked rather than holding
     * onto views.
     */
    private val stateSwitcher by lazyNone { createStateSwitcher() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.headerState.collectWithLifecycle(this, ::handleHeaderState)
        viewModel.screenState.collectWithLifecycle(this, ::handleState)

        // The typed getParcelable overload exists only from API 33
        val screenParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(KEY_SCREEN_PARAMS, ScreenParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>(KEY_SCREEN_PARAMS) as? ScreenParams
        }
        // Throws IllegalArgumentException when the fragment was created without newInstance, so
        // the view model never gets null params.
        requireNotNull(screenParams) { "Fragment requires $KEY_SCREEN_PARAMS argument" }
        viewModel.setScreenParams(screenParams)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    private fun bindViews() {
        setupEmptyView()
        requireContentBinding().lyricsText.applyCaptionBarPadding()
    }

    fun handleHeaderState(state: LyricsScreenHeaderState)= with(requireContentBinding()) {
        titleText.text = state.track
        subtitleText.text = state.artist
        // A null or failing cover URL falls back to the placeholder drawable.
        coverImage.loadUrlWithFallback(state.cover, ImageR.drawable.ic_cover_placeholder)
    }

    /**
     * Both Error subtypes, Exception and NoLyricsFound, reach the same branch and show the same
     * empty view.
     */
    fun handleState(state: LyricsScreenState) = when(state) {
        is LyricsScreenState.Loading -> stateSwitcher.showState(ScreenStateSwitcher.State.Loading())

        is LyricsScreenState.Content -> with(requireContentBinding()) {
            stateSwitcher.showState(ScreenStateSwitcher.State.Content)
            // Only the content and error branches clear the scroll view's minimum height. Loading
            // leaves it as it is.
            resetContentMinHeight()
            lyricsText.text = state.lyricsText
        }

        is LyricsScreenState.Error -> {
            resetContentMinHeight()
            stateSwitcher.showState(ScreenStateSwitcher.State.Error)
        }
    }

    fun resetContentMinHeight(){
        requireContentBinding().lyricsScroll.minimumHeight = 0
    }

    /**
     * The empty view has a fixed icon and title and serves as the error state chosen by the
     * switcher.
     */
    private fun setupEmptyView() {
        EmptyViewHelper.create(requireContext())
            .withIconRes(ImageR.drawable.ic_empty_state)
            .withTitle(getString(R.string.lyrics_error_title))
            .bindView(requireContentBinding().emptyState.root)
    }

    /**
     * Each state maps to exactly one view: the placeholder for loading, lyricsScroll for content
     * and the empty view for error.
     */
    private fun createStateSwitcher() =
        ScreenStateSwitcher(
            loadingFn = { singletonList(requireContentBinding().placeholder.root) },
            contentFn = { singletonList(requireContentBinding().lyricsScroll) },
            errorFn = { singletonList(requireContentBinding().emptyState.root) },
        )

    companion object {
        private const val KEY_SCREEN_PARAMS = "key.screen_params"

        // This is the only place that puts ScreenParams under KEY_SCREEN_PARAMS, the argument
        // onCreate requires.
        fun newInstance(screenParams: ScreenParams) = LyricsBottomSheet().apply {
            arguments = bundleOf(
                KEY_SCREEN_PARAMS to screenParams,
            )
        }
    }

    @Parcelize
    class ScreenParams(val lyricsRequestHolder: LyricsScreenDirection.LyricsRequestParameter<*>, val cover: String?) : Parcelable
}
