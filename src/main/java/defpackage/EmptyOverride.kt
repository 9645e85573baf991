/*
 * A BaseOverride subclass that adds no members or behaviour of its own.
 */
package defpackage

@ClassMarker
class EmptyOverride : BaseOverride()
