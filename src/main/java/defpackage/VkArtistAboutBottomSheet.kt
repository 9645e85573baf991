/*
 * Shows an artist's name, biography and cover image in a fragment whose arguments carry a
 * parcelable Params. newInstance packs the three strings under key.params, onViewCreated reads
 * them back with the getParcelable call that suits the API level, and bindParams fills the binding
 * and starts the image load. The view model is created lazily by viewModels, using the factory
 * provider taken from the registry at construction.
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
import androidx.fragment.app.viewModels

class VkArtistAboutBottomSheet : BaseBindingFragment<VkArtistAboutBottomSheetBinding, DefaultSubscriber>() {

    private val factoryProvider: ViewModelFactoryProvider
    private val viewModelLazy: Lazy<DefaultSubscriber>

    /**
     * The bound reference on the next step calls viewModelFactoryProvider() at once, so
     * factoryProvider has to be assigned first.
     */
    init {
        factoryProvider = ViewModelFactoryRegistry.instance.get()
        viewModelLazy = viewModels(factoryProducer = viewModelFactoryProvider()::viewModelFactory)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VkArtistAboutBottomSheetBinding {
        return VkArtistAboutBottomSheetBinding.inflate(inflater, container, false)
    }

    override fun viewModelFactoryProvider(): ViewModelFactoryProvider {
        return factoryProvider
    }

    override fun viewModel(): DefaultSubscriber {
        return viewModelLazy.value
    }

    class Params(
        val artistName: String,
        val artistImage: String,
        val artistBio: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order here must match the read order in createFromParcel, since a parcel is
         * read sequentially.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(artistName)
            dest.writeString(artistImage)
            dest.writeString(artistBio)
        }

        class ParamsCreator : Parcelable.Creator<Params> {
            /**
             * Each !! throws if the parcel holds a null string; writeToParcel writes three
             * non-null values.
             */
            override fun createFromParcel(parcel: Parcel): Params {
                return Params(
                    artistName = parcel.readString()!!,
                    artistImage = parcel.readString()!!,
                    artistBio = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Params?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            @Suppress("UNUSED")
            val CREATOR: Parcelable.Creator<Params> = ParamsCreator()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 33 added the class-typed getParcelable; older versions use the untyped call with a
        // safe cast, which gives null on a type mismatch.
        val params = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable(
                "key.params",
                Params::class.java
            )
        } else {
            arguments?.getParcelable<Parcelable>("key.params") as? Params
        }

        // A missing argument or one of the wrong type ends here with IllegalArgumentException.
        requireNotNull(params) { "Fragment requires key.params argument" }

        bindParams(params)
    }

    private fun bindParams(params: Params) {
        val binding = binding()

        val root = binding.root
        root.applyInsetsPadding()

        binding.textArtistName.text = params.artistName
        binding.textArtistBio.text = params.artistBio

        val imageArtistCover = binding.imageArtistCover

        ImageLoader.load(imageArtistCover, params.artistImage)
    }

    companion object {
        fun newInstance(
            artistName: String,
            artistImage: String,
            artistBio: String
        ): VkArtistAboutBottomSheet {
            val params = Params(artistName, artistImage, artistBio)
            val instance = VkArtistAboutBottomSheet()
            // This key must equal the one read in onViewCreated.
            instance.arguments = bundleOf("key.params" to params)
            return instance
        }
    }

}
