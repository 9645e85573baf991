/*
 * Fills a bound row view from a SelectionItem: the large icon gets its drawable, background and
 * tint, the small icon is shown or hidden, and the stroke color, title and subtitle are set.
 * Colors and drawables are resolved against one context read from the binding root.
 */
package defpackage

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.view.isGone
import androidx.core.view.isVisible

class ItemLocationPathBinder(val binding: LocationPathBinding) {

    val context: Context = binding.root.context

    fun bind(item: SelectionItem) {
        bindLargeIcon(item.largeIcon)
        bindSmallIcon(item.smallIcon)
        binding.root.strokeColor = item.strokeColor.resolve(context)
        binding.textTitle bindTitle item.title
        binding.textSubTitle bindSubtitle item.subtitle
    }

    fun bindSmallIcon(icon: DrawableProvider?) {
        binding.smallIconView.apply {
            // A null icon hides the view and returns before any drawable is set; otherwise the
            // view is made visible again, so a view hidden by an earlier bind shows its new icon.
            if (icon == null) {
                isGone = true
                return
            }
            isVisible = true
            setImageDrawable(icon toDrawable context)
        }
    }

    fun bindLargeIcon(style: SelectionItem.Style) {
        binding.largeIconView.apply {
            setImageDrawable(style.icon toDrawable context)
            setBackgroundColor(style.background.resolve(context))
            // Wrapping the color in a single-value ColorStateList applies the same tint in every
            // view state.
            imageTintList = ColorStateList.valueOf(
                style.tint.resolve(context)
            )
        }
    }
}
