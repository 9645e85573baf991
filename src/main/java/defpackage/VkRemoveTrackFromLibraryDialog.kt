/*
 * Shows a bottom sheet that confirms removing a track from the user's library. newInstance puts a
 * Config into the fragment arguments, and the lazy config reads it back on first use.
 * onViewCreated fills in the track row and buttons, then checks in the background whether the
 * track is cached, and reveals the delete-from-cache option only if it is. Pressing remove shows a
 * loading state and removes the track. If the switch was on, it also starts the cache removal,
 * shows a message, and dismisses the sheet on success or failure.
 */
package defpackage

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class VkRemoveTrackFromLibraryDialog(
) : RoundedBottomSheetDialogFragment<VkRemoveTrackFromLibraryBinding>() {

    /**
     * Read lazily, so the arguments set by newInstance are already present. A missing or
     * wrong-typed value ends as null, and requireNotNull then throws.
     */
    private val config by lazy {
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable(KEY_CONFIG, Config::class.java)
        } else {
            // Below API 33 the untyped getter is used, and the as? cast turns a foreign type into
            // null.
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>(KEY_CONFIG) as? Config
        }
        requireNotNull(parcelable) { "Fragment requires $KEY_CONFIG argument" }
    }
    private val globalRouter = ServiceLocator.globalRouter()
    private val localMediaProvider = ServiceLocator.localMediaProvider()
    private val trackDataSource = TaskRegistry.holder.get().trackDataSource()
    private val actionRowBinder = BottomSheetActionRowBinder()

    companion object {

        private const val KEY_CONFIG = "key.config"

        // The only path that sets KEY_CONFIG. Fragment arguments are restored when the fragment is
        // recreated, so config remains available.
        fun newInstance(config: Config): VkRemoveTrackFromLibraryDialog {
            return VkRemoveTrackFromLibraryDialog()
                .apply { arguments = bundleOf(KEY_CONFIG to config) }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): VkRemoveTrackFromLibraryBinding {
        return VkRemoveTrackFromLibraryBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        checkTrackIsOnCache()
    }

    fun setupViews() {
        val binding = binding
        binding.root.applyInsets()
        setTitle(TextResource.from(ActionKind.Track.CacheHint))
        bindTrack()
        // Tapping anywhere in the row flips the switch.
        binding.containerDeleteFromCache.setOnClickListener {
            binding.deleteFromCacheSwitch.isChecked = !binding.deleteFromCacheSwitch.isChecked
        }
        setupButtons()
    }

    fun setupButtons(): Unit = with(binding) {
        actionRowBinder.bind(
            binding = buttons,
            primary = ActionRowButton.Primary(
                text = TextResource.from(ShareIcons.Text.removeButton),
                style = ActionRowButton.ButtonConfig.Style.Destructive,
            ),
            secondary = ActionRowButton.Secondary(
                text = TextResource.from(ShareIcons.Text.cancelButton),
            ),
        )
        buttons.btnPositive.setOnClick { handleRemoveClick() }
        buttons.btnNegative.setOnClick { dismissSheet() }
    }

    fun bindTrack(): Unit = with(binding) {
        title.text = config.trackInfo.title
        artist.text = config.trackInfo.ownerName
        imageTrack.loadUrl(config.trackInfo.cover)
    }

    /**
     * Only ever makes the option visible, never hides it. An error is just printed and leaves the
     * option as the layout set it.
     */
    fun checkTrackIsOnCache() {
        lifecycleScope.onLaunch {
            // FullPlaylistId takes the id first, then the owner id.
            val trackId = FullPlaylistId(
                config.trackInfo.id,
                config.trackInfo.ownerId,
            )
            val isOnCache = localMediaProvider.isCached(VkEntityId(trackId))
            if (isOnCache) binding.containerDeleteFromCache.isVisible = true
        }.onError { printStackTrace() }
    }

    fun handleRemoveClick() {
        // The switch state is taken when the button is pressed, before any suspension
        val deleteFromCache = binding.deleteFromCacheSwitch.isChecked
        lifecycleScope.onLaunch {
            setState(State.Loading)
            val trackInfo = config.trackInfo
            // removeTrack takes the owner id first, the reverse of FullPlaylistId.
            trackDataSource.removeTrack(trackInfo.ownerId, trackInfo.id)
            // launch returns at once, so the 200 ms wait and the cache removal run apart from the
            // message that follows.
            if (deleteFromCache) launch(NonCancellableJob) {
                delay(200)
                val trackId = FullPlaylistId(
                    trackInfo.id,
                    trackInfo.ownerId,
                )
                localMediaProvider.removeFromCache(VkEntityId(trackId))
            }
            // Reached only if removeTrack returned without throwing.
            globalRouter.showMessage(TextResource.from(ActionKind.Track.Removed))
        }.onError {
            globalRouter.showMessage(TextResource.from(ShareIcons.Text.errorMessage))
            printStackTrace()
        }.onFinally {
            dismissSheet()
        }
    }

    @Parcelize
    data class Config(
        val trackInfo: TrackInfo,
    ) : Parcelable {
        @Parcelize
        data class TrackInfo(
            val id: String,
            val ownerId: String,
            val title: String,
            val ownerName: String,
            val cover: String?,
        ) : Parcelable
    }
}
