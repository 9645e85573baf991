/*
 * Builds the starting UI state by wrapping UiStateDefaults' default value.
 */
package defpackage

object DefaultStateFactory {

    fun create(): UiState.Initial =
        UiState.Initial(UiStateDefaults.defaultValue())

}
