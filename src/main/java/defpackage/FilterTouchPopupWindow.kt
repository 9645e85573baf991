/*
 * A PopupWindow whose content view, whenever one is set, filters touches that arrive while another
 * window obscures it.
 */
package defpackage

import android.view.View
import android.widget.PopupWindow

open class FilterTouchPopupWindow : PopupWindow {
    constructor(contentView: View, w: Int, h: Int, focusable: Boolean) : super(
        contentView,
        w,
        h,
        focusable
    )

    override fun setContentView(contentView: View?) {
        contentView?.filterTouchesWhenObscured = true
        super.setContentView(contentView)
    }
}
