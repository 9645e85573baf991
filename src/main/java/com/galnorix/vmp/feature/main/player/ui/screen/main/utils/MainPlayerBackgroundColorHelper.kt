package com.galnorix.vmp.feature.main.player.ui.screen.main.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.palette.graphics.Palette
import com.galnorix.core.utils.color.ColorUtils

/**
 * Вспомогательный класс для управления цветом фона основного экрана плеера.
 *
 * Предоставляет функциональность для:
 * - Получение текущего цвета фона View
 * - Извлечение цвета из изображения с помощью Palette API
 * - Плавная анимация перехода между цветами фона
 * - Создание градиентного фона с заданным цветом
 *
 * Основные принципы работы:
 * 1. Использует [Palette] для анализа изображения и извлечения цветов
 * 2. Выбирает темные цвета (HSL lightness 0.1-0.5)
 * 3. Анимирует переход между цветами с использованием [ValueAnimator]
 * 4. Создает плавный градиентный фон с помощью [GradientDrawable]
 *
 * Оптимизации:
 * - Использует [DecelerateInterpolator] для плавной анимации
 * - Отменяет предыдущую анимацию при запуске новой
 * - Применяет dithering для улучшения качества градиента
 *
 * @see Palette для извлечения цветовой палитры из изображения
 * @see ValueAnimator для анимации цветовых переходов
 */
class MainPlayerBackgroundColorHelper {

    /**
     * Интерполятор для плавной анимации изменения цвета фона.
     * Использует [DecelerateInterpolator] для более естественной анимации.
     */
    private val interpolator = DecelerateInterpolator()

    /**
     * Текущий аниматор цвета фона.
     * Используется для отмены предыдущей анимации перед запуском новой.
     */
    private var currentAnimator: Animator? = null

    /**
     * Получает текущий цвет фона View.
     *
     * Извлекает цвет из фона View, поддерживая [ColorDrawable] и [GradientDrawable].
     * Если не удается определить цвет, возвращает переданный [defaultColor].
     *
     * @param view View, цвет фона которого нужно получить.
     * @param defaultColor Цвет по умолчанию в случае невозможности извлечения цвета.
     * @return Цвет фона или [defaultColor].
     */
    fun getBackgroundColor(view: View, defaultColor: Int): Int {
        return when (val currentBackground = view.background) {
            is ColorDrawable -> currentBackground.color
            is GradientDrawable -> {
                // GradientDrawable.getColors() exists only from API 24 (N). On older versions the
                // gradient's stops can't be read, so the default is returned. A gradient with null
                // colors also falls back to the default.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Берем первый цвет градиента, если он есть
                    currentBackground.colors?.get(0) ?: defaultColor
                } else {
                    defaultColor
                }
            }
            else -> defaultColor
        }
    }

    /**
     * Извлекает цвет из изображения и анимирует переход к нему.
     *
     * Использует [Palette] для анализа изображения, выбирает наиболее
     * распространённый темный цвет (HSL lightness 0.1-0.5)
     * и запускает анимацию перехода.
     *
     * @param view View, фон которой нужно обновить.
     * @param image Bitmap изображения для анализа.
     * @param defaultColor Цвет по умолчанию если не удалось извлечь цвет из палитры.
     */
    fun updateBackgroundForImage(view: View, image: Bitmap, defaultColor: Int) {
        Palette.Builder(image).generate { palette ->
            if (palette == null) return@generate

            // The current color is read when Palette delivers its result, not when the request was
            // made. A transition still running therefore starts from its latest frame.
            val currentColor = getBackgroundColor(view, defaultColor)

            // Берем самый распространённый темный цвет
            val targetColor = palette.swatches
                .sortedByDescending { it.population }
                .firstOrNull { swatch ->
                    swatch.hsl[2] in 0.1..0.5  // Ищем только темные цвета
                }?.rgb ?: defaultColor

            // targetColor is the most populous swatch whose HSL lightness (hsl[2], 0..1) lies in
            // 0.1..0.5 inclusive. A palette with no such swatch, such as an all-white cover, falls
            // back to defaultColor.
            animateBackgroundColor(view, currentColor, targetColor)
        }
    }

    /**
     * Анимирует переход между двумя цветами фона.
     *
     * Создает [ValueAnimator] через [ValueAnimator.ofArgb] для плавного изменения
     * цвета с использованием [DecelerateInterpolator]. Отменяет предыдущую
     * анимацию если она выполняется.
     *
     * @param view View, фон которой анимируется.
     * @param fromColor Начальный цвет анимации.
     * @param toColor Конечный цвет анимации.
     */
    fun animateBackgroundColor(view: View, fromColor: Int, toColor: Int) {
        // Отменяем предыдущую анимацию
        currentAnimator?.cancel()

        // ofArgb interpolates each ARGB channel separately. Animating the packed Int directly
        // would pass through unrelated colors.
        val animator = ValueAnimator.ofArgb(fromColor, toColor)
        animator.duration = 450
        animator.interpolator = interpolator

        // This is computed once, outside the listener. Only the top stop animates; the bottom stop
        // holds the toColor-derived value from the first frame.
        val transparentColor = with(ColorUtils) { toColor.withAlphaFraction(0.2f) }
        // Every frame installs a new GradientDrawable. This is why getBackgroundColor reads
        // colors[0], the top stop, as the current color.
        animator.addUpdateListener { animation ->
            // Создаем градиент с прозрачностью
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    animation.animatedValue as Int,
                    transparentColor
                )
            ).apply {
                // Добавляем сглаживание
                setDither(true)
            }

            view.background = gradientDrawable
        }

        animator.start()
        // Stored so the next call can cancel it. Cancelling leaves the last drawn frame as the
        // background.
        currentAnimator = animator
    }
}
