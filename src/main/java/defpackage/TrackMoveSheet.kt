/*
 * Shows, in a sheet that cannot be dragged, the progress of an operation between two Uris.
 * newInstance stores the source and destination as Params in the fragment arguments. onCreate
 * passes those Params to the view model and subscribes to its state and effects. Progress states
 * update the bar and a percent label, and a Dismiss effect closes the sheet.
 */
package defpackage

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import kotlinx.parcelize.Parcelize

class TrackMoveSheet : BaseBindingFragment<MoveFilesBinding, MoveFilesViewModel>() {

    override val viewModelFactory: ViewModelFactoryProvider = ViewModelFactoryHolder.provider.get()
    /**
     * The view model is created lazily through the factory taken from the holder when the fragment
     * is constructed.
     */
    override val viewModel: MoveFilesViewModel by viewModels(factoryProducer = viewModelFactory::viewModelFactory)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MoveFilesBinding {
        return MoveFilesBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isDraggable = false
        applyInsets(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.state.collectWhenStarted(this, ::handleState)
        viewModel.effects.collectWhenStarted(this, ::handleEffect)
        // Reads the Params that newInstance stored under this key, so the two key strings must
        // stay equal.
        viewModel.params = requireParcelable("key.params")
    }

    fun handleEffect(effect: SheetAction) {
        when (effect) {
            is SheetAction.Dismiss -> dismiss()
        }
    }

    fun handleState(state: PlaybackStatus) {
        when (state) {
            is PlaybackStatus.Idle -> Unit
            is PlaybackStatus.Progress -> {
                // Max is set before the progress so the new value is measured against the current
                // total.
                binding.progress.max = state.total
                binding.progress.setProgressCompat(state.current, true)

                // Float division keeps the fraction: current 30 of total 120 gives 0.25, times
                // 100, shown as 25%.
                val percent: Int = (state.current.toFloat() / state.total * 100).toInt()
                binding.percent.text = "$percent%"
            }
        }
    }

    /**
     * Parcelable so that it can travel inside the arguments Bundle.
     */
    @Parcelize
    class Params(
        val from: Uri,
        val to: Uri
    ) : Parcelable

    companion object {

        fun newInstance(from: Uri, to: Uri): TrackMoveSheet {
            return TrackMoveSheet().apply {
                arguments = bundleOf(
                    "key.params" to Params(
                        from = from,
                        to = to
                    )
                )
            }
        }
    }
}
