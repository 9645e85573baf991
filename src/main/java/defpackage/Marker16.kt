/*
 * Internal interface with no members and one empty implementation, Impl.
 */
package defpackage

internal interface Marker16 {

    class Impl : Marker16
}
