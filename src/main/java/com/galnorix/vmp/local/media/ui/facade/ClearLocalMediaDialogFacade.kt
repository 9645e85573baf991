/*
 * Callable with no arguments and no result, so callers invoke an instance as a function.
 */
package com.galnorix.vmp.local.media.ui.facade

fun interface ClearLocalMediaDialogFacade {
    operator fun invoke()
}
