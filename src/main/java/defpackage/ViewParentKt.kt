/*
 * Returns the view's parent; if that is null, a ViewParent stored under parent_view_tag; otherwise
 * null.
 */
package defpackage

import android.view.View
import android.view.ViewParent

fun View.findViewParent(): ViewParent? = parent ?: getTag(R.id.parent_view_tag) as? ViewParent
