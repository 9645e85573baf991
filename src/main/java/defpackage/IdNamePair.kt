/*
 * Immutable pair of an id string and a display name.
 */
package defpackage

class IdNamePair(
    val id: String,

    val name: String,
)
