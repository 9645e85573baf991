/*
 * Component holding a station's identifier and title strings, with no behaviour.
 */
package defpackage

class StationItem(
    val stationId: String,
    val stationTitle: String
) : Component
