/*
 * Maps library mode to item alignment: DEFAULT stays DEFAULT, PAGING becomes CENTER.
 */
package defpackage

internal fun LibraryLayout.LibraryMode.toAlignment(): ItemAlignment = when (this) {
    LibraryLayout.LibraryMode.DEFAULT -> ItemAlignment.DEFAULT
    LibraryLayout.LibraryMode.PAGING -> ItemAlignment.CENTER
}
