package defpackage

import android.view.View

/**
 * A provider of a [View]
 */
interface HasView {

    /**
     * This method should return an instance of the [View].
     */
    fun view(): View?
}
