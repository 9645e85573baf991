/*
 * Marker interface that extends BaseMarker and adds no members of its own.
 */
package defpackage

@ApiMarker
@SinceKotlin("1.3")
@ExperimentalApi
public interface StableMarker : BaseMarker
