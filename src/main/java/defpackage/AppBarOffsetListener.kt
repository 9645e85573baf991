package defpackage

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Базовый класс слушателя изменения смещения [AppBarLayout].
 * Упрощает вычисление прогресса скроллинга панели.
 */
abstract class AppBarOffsetListener : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is zero or negative, so -150 with a 300 range gives 0.5. A zero
        // totalScrollRange gives NaN.
        onScrollProgress(appBarLayout, (abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange))
    }

    /**
     * Вызывается при каждом изменении смещения (скролле) панели.
     *
     * @param appBarLayout Текущий компонент [AppBarLayout].
     * @param range Прогресс скролла в диапазоне от 0.0 (полностью развернуто) до 1.0 (максимальное сжатие).
     */
    abstract fun onScrollProgress(appBarLayout: AppBarLayout, range: Float)
}
