/*
 * Implements the lyrics UI component by delegating to a module built from dependencies.
 */
package defpackage

internal class ComponentProvider4(
    dependencies: DataProvider = DataProvider.Default(),
    private val module: LyricsUiModule = LyricsUiModule.Factory(dependencies)
) : LyricsUiComponent by module
