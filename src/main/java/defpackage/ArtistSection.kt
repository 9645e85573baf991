/*
 * A view model section whose shelf must be assigned before it is read.
 */
package defpackage

internal class ArtistSection : ViewModelBase<ViewModelSource>(), SectionMarker {
    lateinit var shelf: Shelf<*>
        internal set
}
