package com.galnorix.vmp.common.ui.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Хелпер для запуска бесконечной fade-in-out анимации плейсхолдеров.
 * Используется для эффекта "мигающих" заглушек (например, при загрузке).
 */
public class PlaceholderAnimationHelper {
    /**
     * Holds the views from the last startAnimations or setAnimatedViews call; stopAnimations
     * clears exactly these views and then resets this field to null.
     */
    public List<View> views;

    /**
     * Запускает циклическую анимацию альфа-прозрачности с задержкой в зависимости от позиции.
     *
     * @param view     View, к которому применяется анимация
     * @param position Позиция view в списке (используется для сдвига анимации)
     * @param duration Длительность одного цикла анимации
     * @param delay    Дополнительная задержка на каждую последующую позицию
     */
    public static void startCyclingAlpha(View view, int position, int duration, int delay) {
        // Alpha is centred on 0.7 and never reaches zero, so placeholders stay visible.
        Animation animation = new AlphaAnimation(0.7f, 1f);
        animation.setDuration(duration);
        // A one-cycle CycleInterpolator gives a sine wave that also goes negative. Alpha therefore
        // runs 0.7 → 1.0 → 0.7 → 0.4 → 0.7 in each cycle.
        animation.setInterpolator(new CycleInterpolator(1f));
        // The offset grows linearly with position. With the defaults, position 3 starts 3 × 80 =
        // 240 ms later. It delays only the first start, so the stagger is kept across repeats.
        animation.setStartOffset(position * delay);
        animation.setRepeatMode(Animation.RESTART);
        // The animation repeats until clearAnimation is called on the view.
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }

    /**
     * Упрощённая версия методом {@link #startCyclingAlpha(View, int, int, int)} с предустановленными параметрами.
     *
     * @param view     View для анимации
     * @param position Позиция view (используется для задержки анимации)
     */
    public static void startStaggeredAnimation(View view, int position) {
        // Each cycle lasts 1250 ms, and the start shifts by 80 ms per position.
        startCyclingAlpha(view, position, 1250, 80);
    }

    /**
     * Запускает анимацию для всех дочерних view, если передан ViewGroup, иначе для самого view.
     *
     * @param view Либо View, либо ViewGroup, дочерние view которого анимируются
     */
    public void animateViewOrChildren(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Only direct children are animated, not deeper descendants. An empty group gives an
            // empty list, so nothing starts.
            List<View> list = new ArrayList<>(viewGroup.getChildCount());
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                list.add(viewGroup.getChildAt(i));
            }
            startAnimations(list.toArray(new View[0]));
        } else {
            startAnimations(view);
        }
    }

    /**
     * Останавливает анимации и очищает их.
     */
    public void stopAnimations() {
        if (views != null) {
            for (View view : views) {
                view.clearAnimation();
            }
            // Nulling the list makes a second call do nothing.
            views = null;
        }
    }

    /**
     * Устанавливает список view и запускает анимацию с задержкой от индекса.
     *
     * @param views Список view для анимации
     */
    public void startAnimations(View... views) {
        // Arrays.asList gives a fixed-size list backed by the array, so later changes to the array
        // show through views.
        setAnimatedViews(Arrays.asList(views));
    }

    /**
     * Сохраняет список views и запускает для каждого циклическую анимацию со сдвигом по индексу.
     *
     * @param views Список views, которые будут анимированы
     */
    public void setAnimatedViews(List<View> views) {
        // The delay comes from the index in this list, not from the child's position in its
        // parent.
        this.views = views;
        for (int i = 0; i < this.views.size(); ++i) {
            View view = this.views.get(i);
            startStaggeredAnimation(view, i);
        }
    }
}
