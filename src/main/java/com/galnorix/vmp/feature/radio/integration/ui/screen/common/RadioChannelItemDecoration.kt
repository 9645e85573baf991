/*
 * Lays out a three-column grid of radio channel cards. From the screen width it fixes a card width
 * and left offsets for each column. Each getItemOffsets call finds the view's column, writes its
 * offsets and forces the card and its image to that size. The GridLayoutManager is taken from the
 * parent on first use and kept.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.common

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.feature.radio.integration.ui.R
import kotlin.math.roundToInt

internal class RadioChannelItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val edgeSpacing: Int
    private val gridSpacing: Int

    private val columnWidth: Int // Ширина колонки (padding + item + spacing)
    private val itemWidth: Int // Ширина элемента
    private val remainderWidth: Int // Остаток

    private var layoutManager: GridLayoutManager? = null

    init {
        edgeSpacing = context.resources.dpToPx(12).toInt()
        gridSpacing = context.resources.dpToPx(8).toInt()

        val screenWidth = context.resources.displayMetrics.widthPixels.toFloat()

        // For example, if the screen is 1080 px and dpToPx gives 36 and 24, then columnWidth is
        // 360, itemWidth is (1080 − 120) / 3 = 320 and remainderWidth is 40.
        columnWidth = (screenWidth / SPAN_COUNT).roundToInt()
        itemWidth = ((screenWidth - (edgeSpacing * 2 + gridSpacing * 2)) / SPAN_COUNT).roundToInt()
        remainderWidth = columnWidth - itemWidth
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        ensureLayoutManager(parent)

        val position = parent.getChildAdapterPosition(view)
        val column = getColumn(position)

        setOffsets(outRect, position, column)
        applyItemSize(view)
    }

    private fun applyItemSize(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.width = itemWidth

        val imageView = view.requireViewById<ImageView>(R.id.switch__2)
        val imageParams = (imageView.layoutParams as ViewGroup.MarginLayoutParams)
        // The image height is 1.1 times the card width less the image's side margins, so 320 with
        // no margins gives 352.
        imageParams.height = ((itemWidth - imageParams.leftMargin - imageParams.rightMargin) * 1.1f)
            .roundToInt()
    }

    // Расчет padding и margin (spacing)
    private fun setOffsets(outRect: Rect, position: Int, column: Int) {
        // With the numbers above, the left offset is 36 for column 0, 24 − (40 − 36) = 20 for
        // column 1, and 360 − 356 = 4 for column 2. The else branch is reached only if the layout
        // manager has more than three spans.
        outRect.left = when (column) {
            0 -> edgeSpacing

            1 -> {
                val offset = remainderWidth - edgeSpacing
                gridSpacing - offset
            }

            2 -> {
                val left = itemWidth + edgeSpacing
                columnWidth - left
            }

            else -> {
                val offset = remainderWidth - gridSpacing
                gridSpacing - offset
            }
        }
        outRect.top = gridSpacing / 2

        outRect.bottom = gridSpacing / 2
    }

    // Вычисление колонки
    private fun getColumn(position: Int): Int {
        val spanCount = layoutManager!!.spanCount

        var spanIndex = 0
        for (i in 0 until position) {
            spanIndex++
        }

        // The loop leaves spanIndex equal to position, so the column is position modulo the layout
        // manager's spanCount. A position of -1 gives column 0.
        return if (spanIndex == 0) 0 else spanIndex % spanCount
    }

    private fun ensureLayoutManager(parent: RecyclerView) {
        if (layoutManager == null) {
            layoutManager = parent.layoutManager as GridLayoutManager
        }
    }

    companion object {
        private const val SPAN_COUNT = 3
    }
}
