/*
 * Models the update download step as one of three states: idle, a prompt with an action label, or
 * progress with a value and text. Each state reports through isCancelable whether it may be
 * dismissed.
 */
package com.galnorix.vmp.main.app.update.ui.update

import com.galnorix.vmp.common.resources.span.string.text.TextResource

sealed interface AppUpdateDownloadingState {

    val isCancelable: Boolean

    data object Idle : AppUpdateDownloadingState {

        override val isCancelable: Boolean = true

    }

    class Action(
        val message: TextResource,
        val actionText: TextResource,
        private val cancelable: Boolean,
    ) : AppUpdateDownloadingState {

        override val isCancelable: Boolean get() = cancelable

    }

    class Progress(
        val message: TextResource,
        val progress: Int,
        val progressText: TextResource,
    ) : AppUpdateDownloadingState {

        /**
         * Mutable and false at creation, so a Progress is not cancelable until a caller sets it.
         * isCancelable reads this field on every access.
         */
        var cancelable: Boolean = false

        override val isCancelable: Boolean get() = cancelable

    }

}
