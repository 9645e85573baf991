/*
 * Shows a bottom-sheet progress dialog with an optional title. newInstance stores the title in a
 * parcelable Args under "key.args", and args reads it back lazily on first use, so the fragment
 * must be created through newInstance or be given that argument some other way. onViewCreated
 * calls setupViews, which wires the close action, binds the title and starts the indicator
 * animation. Dismissal runs the base handling first and then notifies the optional
 * dismissListener.
 */
package defpackage

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.parcelize.Parcelize

internal class BottomSheetProgressDialog : RoundedBottomSheetDialogFragment<DialogProgressBinding>() {

    companion object {
        fun newInstance(title: TextResource?): BottomSheetProgressDialog {
            return BottomSheetProgressDialog().apply {
                arguments = bundleOf("key.args" to Args(title = title))
            }
        }
    }

    @Parcelize
    class Args(
        val title: TextResource?
    ) : Parcelable

    var dismissListener: DismissListener? = null

    private val args: Args by lazy {
        // The typed getParcelable overload is only available from API 33.
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("key.args", Args::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>("key.args") as? Args
        }
        // Throws IllegalArgumentException on first access if the argument is missing or is not an
        // Args.
        requireNotNull(parcelable) { "Fragment requires key.args argument" }
    }

    override fun bonsella(savedInstanceState: Bundle?) {
        super.bonsella(savedInstanceState)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogProgressBinding {
        return DialogProgressBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    private fun setupViews() {
        requireView().prepareView()
        // A close click calls cercus() through a custom close action.
        setCloseClickListener(RoundedBottomSheetDialogFragment.CloseAction.Custom { cercus() })
        hideProgress(false)

        with(binding) {
            // A null title is passed to bindText as it is.
            textProgressTitle.bindText(args.title)
            progressIndicator.run {
                animate()
            }
        }
    }

    fun interface DismissListener {
        fun onDismiss()
    }
}
