/*
 * A marker interface whose only nested implementation, Default, holds no state.
 */
package defpackage

internal interface Marker {
    class Default : Marker
}
