/*
 * Holds one marked reset call that does nothing and keeps no state.
 */
package defpackage

@ApiMarker
object EmptyHolder10 {

    @ApiMarker
    fun reset() = Unit
}
