/*
 * Shows a person list in a horizontally scrolling RecyclerView. One adapter, holding a single
 * PersonItemFactory that gets the click listener, is created with this object and shared by both
 * methods: attach wires it into a RecyclerView with a horizontal layout and spacing decoration,
 * and submit replaces its items with those of a PersonList.
 */
package defpackage

import android.content.res.Resources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HorizontalPersonsList(
    private val resources: Resources,
    personClickListener: PersonViewHolder.Listener,
) {
    private val adapter = CommonAsyncDelegateAdapter(
        delegates = listOf(
            PersonItemFactory(personClickListener),
        )
    )

    fun submit(block: PersonList) {
        adapter.setItems(block.items)
    }

    fun attach(recyclerView: RecyclerView) {
        // Outer and inner spacing both use 16 dp, converted to pixels through the given resources.
        val outerSpacing = DimenUtils.dpToPx(resources, 16)
        val innerSpacing = DimenUtils.dpToPx(resources, 16)

        with(recyclerView) {
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            // Tells RecyclerView that content changes never change its own size, so it can skip
            // relayout.
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            setAdapter(this@HorizontalPersonsList.adapter)
            RecyclerViewExtensions.applyDefaults(recyclerView)

            addItemDecoration(
                HorizontalSpacingItemDecoration(
                    context,
                    ShareIcons.color.divider,
                    outerSpacing,
                    innerSpacing,
                )
            )
        }
    }
}
