/*
 * For API level 30, window styling passes the always-allow display-cutout layout constant to
 * applyFlags on the window attributes.
 */
package defpackage

import android.view.Window
import android.view.WindowManager

@RequiresApiLevel(30)
internal class Api30WindowHelper : Api29SystemBarsStyler() {
    @DoNotInlineCall
    override fun styleWindow(window: Window) {
        window.attributes.applyFlags(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS)
    }
}
