package com.galnorix.vmp.ui.utils

import android.content.res.Resources
import android.view.View
import android.view.Window

/** Интерфейс управления режимом EdgeToEdge для окна Activity. */
internal sealed interface EdgeToEdge {

    /** Применяет отображение EdgeToEdge для переданного окна. */
    fun apply(window: Window, view: View, theme: Resources.Theme)
}
