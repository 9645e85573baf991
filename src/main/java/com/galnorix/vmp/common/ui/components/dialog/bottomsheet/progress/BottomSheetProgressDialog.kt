/*
 * Shows a bottom sheet with a progress indicator and an optional title, taken from a Parcelable
 * Args that newInstance stores in the fragment arguments under ARGUMENT_KEY. The args are read
 * back the first time they are needed, using the typed getParcelable on API 33 and later and a
 * cast on older versions. bindViews applies them once the view exists. The cancel action calls
 * dismiss, and onDismiss forwards the dismissal to the optional Callback after the superclass has
 * handled it.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.progress

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.RoundedBottomSheetDialogFragment
import com.galnorix.vmp.common.ui.components.databinding.CommonBottomSheetProgressBinding
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.setTextResourceOrHide
import kotlinx.parcelize.Parcelize

class BottomSheetProgressDialog : RoundedBottomSheetDialogFragment<CommonBottomSheetProgressBinding>() {
    interface Callback {
        fun onDismiss()
    }

    @Parcelize
    class Args(val title: TextResource?) : Parcelable

    /**
     * This is a plain field and is not saved in the arguments, so a fragment recreated by the
     * system starts with it null and notifies no one until it is set again.
     */
    var callback: Callback? = null
    private val argsLazy = lazyNone {
        val args: Args? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARGUMENT_KEY, Args::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>(ARGUMENT_KEY) as? Args
        }
        // This throws IllegalArgumentException when the bundle has no entry or holds another type,
        // for example when the fragment was built with the constructor instead of newInstance.
        requireNotNull(args) { "Fragment requires $ARGUMENT_KEY argument" }
    }
    val args: Args
        get() = argsLazy.value

    private fun bindViews() {
        requireView().applyCaptionBarPadding()
        setAction(RoundedBottomSheetDialogFragment.Action.Cancel {
            dismiss()
        })
        setSheetCancelable(false)
        requireContentBinding().run {
            messageText.setTextResourceOrHide(args.title)
            progressIndicator.animate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun createContentBinding(inflater: LayoutInflater, parent: ViewGroup?): CommonBottomSheetProgressBinding {
        return CommonBottomSheetProgressBinding.inflate(inflater, parent, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback is read at dismissal time, so a null callback makes this step do nothing.
        callback?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    companion object {
        private const val ARGUMENT_KEY = "key.args"

        /**
         * A null title is allowed, because Args itself is still stored and passes the
         * requireNotNull check in argsLazy.
         */
        fun newInstance(title: TextResource?): BottomSheetProgressDialog {
            val args = Args(title)
            return BottomSheetProgressDialog().apply {
                arguments = bundleOf(ARGUMENT_KEY to args)
            }
        }
    }
}
