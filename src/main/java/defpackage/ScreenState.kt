/*
 * Models screen states as a closed set; only Loading is a data class, so the other states compare
 * by identity.
 */
package defpackage

/**
 * Состояния экрана: загрузка, экран, контент, ошибка.
 */
sealed interface ScreenState {

    data class Loading(val screenType: ScreenType) : ScreenState

    class Screen(val screenType: ScreenType) : ScreenState

    class Content(val items: List<Item2>) : ScreenState

    class Error(val error: Throwable) : ScreenState

    enum class ScreenType { GENERAL, EXPLORE, MUSIC_UPDATES }
}
