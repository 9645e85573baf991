/*
 * Shows a screen offering a default and a new download location, sending taps on either option and
 * on the download button to the view model as events, and redrawing from the view model's state.
 * newInstance stores Params in the arguments under "key.params", and onCreate reads them back and
 * passes them to the view model after registering the state collector. A Content state fills both
 * option cards and marks the selected one with the accent color and a visible selection image,
 * while Loading changes nothing.
 */
package defpackage

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

internal class DownloadPlaylistLocationBottomSheet() : BaseBindingFragment<DownloadPlaylistLocationBinding, DownloadPlaylistLocationViewModel>() {

    private val viewModelFactoryProvider = DefaultFactoryProvider.get()

    override fun getViewModelFactoryProvider(): ViewModelFactoryProvider = viewModelFactoryProvider

    /**
     * Arguments are written to a Parcel field by field, and createFromParcel must read them in the
     * same order: string, string, int, string.
     */
    class Params(
        val defaultLocation: String,
        val subFolder: String,
        val isAlbum: Boolean,
        val resultKey: String
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(defaultLocation)
            dest.writeString(subFolder)
            // The flag is stored as 1 or 0, and createFromParcel reads any nonzero int back as
            // true.
            dest.writeInt(if (isAlbum) 1 else 0)
            dest.writeString(resultKey)
        }

        companion object CREATOR : Parcelable.Creator<Params> {
            override fun createFromParcel(parcel: Parcel): Params {
                return Params(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Params?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        fun newInstance(params: Params): DownloadPlaylistLocationBottomSheet {
            val fragment = DownloadPlaylistLocationBottomSheet()
            // This key must match the one onCreate reads, or onCreate throws
            // IllegalArgumentException.
            fragment.arguments = bundleOf("key.params" to params)
            return fragment
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DownloadPlaylistLocationBinding {
        return DownloadPlaylistLocationBinding.inflate(inflater, container, false)
    }

    /**
     * Built through the provider's factory and scoped to this fragment, so the same instance is
     * returned across configuration changes.
     */
    override val viewModel: DownloadPlaylistLocationViewModel by viewModels(
        factoryProducer = getViewModelFactoryProvider()::viewModelFactory
    )

    private fun handleState(state: DownloadPlaylistLocationScreenState) {
        when (state) {
            is DownloadPlaylistLocationScreenState.Loading -> {}
            is DownloadPlaylistLocationScreenState.Content -> {
                showHeader(state.title)

                binding.optionDefaultLocation.bindOption(state.defaultOption)
                binding.optionNewLocation.bindOption(state.newOption)

                // Listeners are set again on every Content emission, alongside the rebinding of
                // both cards.
                binding.optionDefaultLocation.root.setOnViewClickListener {
                    sendEvent(DownloadPlaylistLocationUiEvent.DefaultLocationClick)
                }

                binding.optionNewLocation.root.setOnViewClickListener {
                    sendEvent(DownloadPlaylistLocationUiEvent.NewLocationClick)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.state.collectWhenStarted(this) { handleState(it) }

        // API 33 added the typed getParcelable. Older versions use the untyped call with a safe
        // cast, so a value of another type becomes null and reaches the throw.
        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("key.params", Params::class.java)
        } else {
            @Suppress("DEPRECATION") arguments?.getParcelable<Parcelable>("key.params") as? Params
        } ?: throw IllegalArgumentException("Fragment requires key.params argument")
        viewModel.setParams(params)
    }

    private fun setupDownloadButton() {
        // requireView succeeds here because this is only called from onViewCreated, after the view
        // exists.
        requireView().applyInsets()
        binding.btnDownload.setOnViewClickListener {
            sendEvent(DownloadPlaylistLocationUiEvent.DownloadClick)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDownloadButton()
    }

    /**
     * Icon, title and location come straight from the option. The selected flag drives both the
     * selection image and the card color: Accent when selected, Surface otherwise, resolved
     * against the current context.
     */
    private fun DownloadPlaylistLocationOptionBinding.bindOption(option: DownloadPlaylistLocationScreenState.Content.Option) {
        optionIcon.setImageDrawable(option.icon.drawable(requireContext()))

        textOptionTitle.bindText(option.title)
        textOptionLocation.bindSecondaryText(option.location)

        imageOptionSelection.isVisible = option.selected

        val color = when (option.selected) {
            true -> Color2.of(ColorRes.Accent)
            false -> Color2.of(ColorRes.Surface)
        }
        root.setCardBackgroundColor(color.resolve(requireContext()))
    }

    /**
     * Single path from the UI to the view model, used by all three click listeners.
     */
    private fun sendEvent(intent: DownloadPlaylistLocationUiEvent) {
        viewModel.onEvent(intent)
    }
}
