/*
 * Parses a JSON item at depth 1 and turns the parsed result into a header.
 */
package defpackage

object ItemMapper3 {
    fun map(
        item: JsonObject
    )= item.run {
        ResponseItemParser.parseItem(this, depth = 1).run {
        YoutubeHeaderParser.toHeader(this)
    }
    }
}
