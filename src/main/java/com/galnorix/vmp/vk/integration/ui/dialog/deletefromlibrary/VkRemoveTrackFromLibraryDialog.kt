/*
 * Shows a bottom sheet that asks the user to confirm removing one VK track from their library, and
 * optionally deletes its locally cached copy too. The caller builds it with newInstance and a
 * Config whose TrackInfo holds the track id, owner id, title, owner name and cover URL. The config
 * property reads that back lazily from the fragment arguments. Once the view exists, the track
 * info and buttons are bound, and a coroutine asks LocalMediaProvider whether a local item exists,
 * showing the cache toggle row if it does. The delete button runs removeTrack, which calls
 * DeleteTrackFromLibraryUseCase, removes the cache copy when the switch is on, shows a toast and
 * dismisses the sheet.
 */
package com.galnorix.vmp.vk.integration.ui.dialog.deletefromlibrary

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.doFinally
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.string.text.TextResource.Companion.ofResId
import com.galnorix.vmp.common.ui.components.RoundedBottomSheetDialogFragment
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder.BottomSheetActionButton
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder.BottomSheetActionRowBinder
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.loadUrlWithPlaceholder
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.vk.integration.api.usecase.library.DeleteTrackFromLibraryUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationDIComponentHolder
import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocalItemId
import com.galnorix.vmp.vk.integration.ui.R
import com.galnorix.vmp.vk.integration.ui.databinding.VkDialogRemoveTrackFromLibraryBinding
import com.galnorix.vmp.vk.integration.ui.di.Dependencies
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import com.galnorix.vmp.common.ui.R as CommonUiR

class VkRemoveTrackFromLibraryDialog
    : RoundedBottomSheetDialogFragment<VkDialogRemoveTrackFromLibraryBinding>() {

    override fun createContentBinding(inflater: LayoutInflater, container: ViewGroup?) =
        VkDialogRemoveTrackFromLibraryBinding.inflate(inflater, container, false)

    // These dependencies are resolved when the fragment object is constructed, before any
    // arguments or views exist.
    private val router: GlobalRouter = Dependencies.router()
    private val mediaProvider: LocalMediaProvider = Dependencies.mediaProvider()
    private val deleteTrackUseCase: DeleteTrackFromLibraryUseCase =
        VkIntegrationDIComponentHolder.component.deleteTrackFromLibrary

    private val actionRowBinder = BottomSheetActionRowBinder()

    companion object {
        // This is the only shown way to supply CONFIG_KEY; a fragment created without it fails on
        // the first access to config.
        fun newInstance(config: Config) = VkRemoveTrackFromLibraryDialog()
            .apply {
                arguments = bundleOf(CONFIG_KEY to config)
            }
        private const val CONFIG_KEY = "key.config"
    }

    @Parcelize
    class Config(
        val trackInfo: TrackInfo
    ) : Parcelable {
        @Parcelize
        class TrackInfo(
            val id: String,
            val ownerId: String,
            val title: String,
            val ownerName: String,
            val cover: String?
        ) : Parcelable
    }

    // Resolved on first use and then reused. API 33+ uses the typed getParcelable overload, and
    // older versions use the deprecated call with a safe cast. A missing or wrongly typed argument
    // ends in requireNotNull throwing IllegalArgumentException.
    private val config by lazy {
        val config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(CONFIG_KEY, Config::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>(CONFIG_KEY) as? Config
        }
        requireNotNull(config) { "Fragment requires $CONFIG_KEY argument" }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // Runs after setupViews because it changes the visibility of linearLayout in the same
        // binding.
        checkTrackOnCache()
    }

    private fun setupViews() = with(requireContentBinding()) {
        root.applyCaptionBarPadding()
        setTitle(ofResId(R.string.vk_remove_track_from_library_title))
        bindTrackInfo()
        // Tapping anywhere on the row flips the switch, so the whole row works as a larger touch
        // target.
        linearLayout.setOnClickListener {
            toggleSwitch.isChecked = !toggleSwitch.isChecked
        }
        setupButtons()
    }

    private fun checkTrackOnCache() {
        lifecycleScope
            .coroutineUnit {
                val id = VkTrackLocalItemId(
                    VkTrackFullId(config.trackInfo.id, config.trackInfo.ownerId)
                )
                // The row is shown only when a local copy exists; otherwise its visibility stays
                // as the layout defines it.
                if (mediaProvider.hasLocalMediaItem(id)) {
                    requireContentBinding().linearLayout.visibility = View.VISIBLE
                }
            }.onError {
                printStackTrace()
            }
    }

    private fun removeTrack() {
        // The switch state is read on the click, before the coroutine starts, so later changes to
        // the view do not affect this deletion.
        val deleteFromCache = requireContentBinding().toggleSwitch.isChecked

        lifecycleScope
            .coroutineUnit {
                setAction(Action.Loading)

                val info = config.trackInfo
                // If this throws, the cache cleanup and success toast are skipped, and the onError
                // branch shows the default error toast instead.
                deleteTrackUseCase.deleteTrackById(info.ownerId, info.id)

                // Cache cleanup must finish even after the dialog is dismissed
                if (deleteFromCache) launch(NonCancellable) {
                    delay(200)
                    val id = VkTrackLocalItemId(
                        VkTrackFullId(info.id, info.ownerId)
                    )
                    mediaProvider.deleteLocalMediaItem(id)
                }

                router.showToast(ofResId(R.string.vk_track_removed_from_library))
            }.onError {
                router.showToast(ofResId(CommonUiR.string.error_default))
                printStackTrace()
            }.doFinally {
                // The dialog is dismissed in the doFinally step, after the success or error
                // handling.
                dismiss()
            }
    }

    private fun setupButtons() {

        val positive = BottomSheetActionButton.PositiveButton(
            ofResId(CommonUiR.string.action_delete),
            BottomSheetActionButton.Style.Critical
        )

        val negative = BottomSheetActionButton.NegativeButton(
            ofResId(CommonUiR.string.action_cancel)
        )

        val actionRow = requireContentBinding().actionButtonRow
        // The click actions are attached after the binder has applied the labels and style to the
        // row. The Critical-styled primary button starts the deletion, and the secondary button
        // only dismisses.
        actionRowBinder.bind(actionRow, positive, negative)
        actionRow.actionRowPrimaryButton.setOnClickAction {
            removeTrack()
        }
        actionRow.actionRowSecondaryButton.setOnClickAction {
            dismiss()
        }
    }

    private fun bindTrackInfo() {
        with(config.trackInfo) {
            requireContentBinding().apply {
                titleText.text = title
                subtitleText.text = ownerName
                // A null cover is passed through as is, and loadUrlWithPlaceholder handles it.
                imageView.loadUrlWithPlaceholder(cover)
            }
        }
    }

}
