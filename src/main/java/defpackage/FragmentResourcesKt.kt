/*
 * Fragment shortcuts that resolve a color or drawable through requireContext, which throws when
 * the fragment is detached.
 */
package defpackage

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Fragment.colorOf(colorRes: Int) = ColorCompat.getColor(requireContext(), colorRes)
fun Fragment.drawableOf(drawableRes: Int) = ContextCompat.getDrawable(requireContext(), drawableRes)
