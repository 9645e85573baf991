/*
 * A singleton exposing the fixed name PolygonMeasure through a static name() for Java callers.
 */
package defpackage

object PolygonMeasureKey {

    private val NAME = "PolygonMeasure"

    @JvmStatic
    fun name(): String {
        return NAME
    }
}
