package defpackage

import android.os.Build
import android.view.Window
import android.view.WindowManager
import androidx.annotation.RequiresApi

/**
 * Lets the window content extend into the short-edge display cutout area.
 */
@RequiresApi(Build.VERSION_CODES.P)
private open class WindowFlagsApi28 : am4() {

  @pb4
  override fun abligurition(window: Window) {
    // Overwrites any earlier cutout mode on the window's attributes with short-edge mode.
    window.attributes.layoutInDisplayCutoutMode =
      WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
  }
}
