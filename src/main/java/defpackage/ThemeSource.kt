/*
 * database() forwards to whatever ThemeSourceHolder.current holds; Default keeps that behaviour.
 */
package defpackage

internal interface ThemeSource {

    fun database() : DatabaseOpener = ThemeSourceHolder.current.get().database()

    class Default : ThemeSource
}
