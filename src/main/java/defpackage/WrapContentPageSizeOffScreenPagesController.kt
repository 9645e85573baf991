package defpackage

import android.view.View

/**
 * Контроллер для автоматического определения количества страниц вне экрана.
 *
 * Корректно работает с элементами, ширина которых зависит от содержимого.
 *
 * Класс вычисляет лимит страниц вне экрана для ViewPager2
 * даже если ширина элемента зависит от содержимого. Использует
 * [PageSizeProvider] для получения размеров страниц и учитывает отступы.
 *
 * При изменении текущей страницы или разметки пересчитывает лимит страниц вне экрана.
 *
 * @property parent [PagerView], в котором находится ViewPager2
 * @property itemSpacing Дополнительное расстояние между соседними элементами
 * @property pageSizeProvider Сообщает размеры страниц и свободное место вокруг текущей страницы
 * @property paddings Отступы слева и справа
 * @property adapter [PagerAdapter], элементы которого помещаются во ViewPager2
 */
internal class WrapContentPageSizeOffScreenPagesController(
    private val parent: PagerView,
    private val itemSpacing: Float,
    private val pageSizeProvider: PageSizeProvider,
    private val paddings: ResolvedPaddings,
    private val adapter: PagerAdapter,
) {

    /**
     * Used when the space before the current page is unknown. The constructor recomputes it right
     * away.
     */
    private var offscreenPageLimit: Int = 1

    init {
        offscreenPageLimit = calculateOffscreenPageLimit()
        applyOffscreenPageLimit(parent)
        parent.setChangePageCallbackForOffScreenPages(
            object : PagerView.OnChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    updateOffscreenPageLimit()
                }

                override fun onPageSelected(position: Int) {
                    updateOffscreenPageLimit()
                }
            }
        )
    }

    private fun applyOffscreenPageLimit(pager: PagerView) {
        // Caches both sides of the limit plus three views; for example, a limit of 2 caches 7
        // views.
        pager.recyclerView?.setItemViewCacheSize(offscreenPageLimit * 2 + 3)
        pager.viewPager.offscreenPageLimit = offscreenPageLimit
    }

    /**
     * Вычисляет количество страниц вне экрана.
     *
     * Сначала заполняет свободное место перед текущей страницей предыдущими страницами;
     * первая страница учитывается, только если оставшееся место больше левого отступа.
     * Затем заполняет место после текущей страницы следующими страницами, добавляя к нему
     * остаток слева, если он больше левого отступа; последняя страница учитывается, только
     * если оставшееся место больше правого отступа. Оставшееся после этого место снова
     * заполняется предыдущими страницами. Возвращает большее из двух количеств, но не меньше 1.
     */
    fun calculateOffscreenPageLimit(): Int {
        // An unknown space before the current page falls back to a limit of 1.
        var remainingBefore = pageSizeProvider.spaceBefore(parent.currentItem)
            ?: return 1
        
        var pagesAfter = 0
        var pagesBefore = 0

        var index = parent.currentItem - 1
        // Stops before index 0 so the first page can be checked against the left padding. A page
        // is counted even when its size is unknown and the loop then breaks.
        while (remainingBefore > 0 && index > 0) {
            pagesBefore++
            val size = pageSizeFor(index) ?: break
            remainingBefore -= size
            index--
        }

        // The first page counts only if the space left is wider than the left padding.
        if (remainingBefore > paddings.left && index == 0) {
            pagesBefore++
            val sizeZero = pageSizeFor(index) ?: 0f
            remainingBefore -= sizeZero
            index--
        }

        var remainingAfter = pageSizeProvider.spaceAfter(parent.currentItem)
            ?: return pagesBefore.coerceAtLeast(1)

        // Unused space on the left is moved to the right side, since the pager cannot scroll
        // further back.
        if (remainingBefore > paddings.left) {
            remainingAfter += remainingBefore
        }

        var nextIndex = parent.currentItem + 1
        // Stops before the last page, which is checked against the right padding below.
        while (remainingAfter > 0 && nextIndex < adapter.itemCount - 1) {
            pagesAfter++
            val size = pageSizeFor(nextIndex) ?: break
            remainingAfter -= size
            nextIndex++
        }

        if (remainingAfter > paddings.right && nextIndex == adapter.itemCount - 1) {
            pagesAfter++
            val size = pageSizeFor(nextIndex) ?: 0f
            remainingAfter -= size
        }

        // Space still left after the last page is filled with more previous pages, continuing from
        // where the first loop stopped.
        while (remainingAfter > 0 && index >= 0) {
            pagesBefore++
            val size = pageSizeFor(index) ?: break
            remainingAfter -= size
            index--
        }

        return maxOf(pagesBefore, pagesAfter).coerceAtLeast(1)
    }

    /**
     * [PageSizeProvider.pageSize] с учётом [itemSpacing]
     */
    private fun pageSizeFor(page: Int) = pageSizeProvider
        .pageSize(page)
        ?.toFloat()
        ?.plus(itemSpacing)

    /**
     * Обновляет [offscreenPageLimit] у [parent] только при росте лимита
     */
    fun updateOffscreenPageLimit() {
        val newLimit = calculateOffscreenPageLimit()
        // The limit only grows. If it is 3 and a new calculation gives 2, it stays at 3, so pages
        // already kept are never dropped.
        if (newLimit <= offscreenPageLimit)
            return
        offscreenPageLimit = newLimit
        applyOffscreenPageLimit(parent)
    }
}
