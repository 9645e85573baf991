/*
 * Maps each NamedItem case to the matching Identifiable case, taking the id from its item.
 */
package defpackage

fun NamedItem.toIdentifiable(): Identifiable =
    when (this) {
        is NamedItem.Model -> Identifiable.Model(modelIdOf(item))
        is NamedItem.Track -> Identifiable.Track(TrackIds.fromItem(item))
        is NamedItem.Group -> Identifiable.Group(groupIdOf(item))
    }
