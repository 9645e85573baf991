/*
 * Models a UI event as either carrying nothing or carrying a SnippetHeader.
 */
package defpackage

internal sealed interface UiEvent3 {
    object Empty : UiEvent3

    class Item(val item: SnippetHeader): UiEvent3
}
