/*
 * Derives an item's label by text-parsing the parseArray result at index 0.
 */
package defpackage

object ItemLabels {
  fun label(item: JsonObject): String? {
    val title = ResponseItemParser.parseArray(item, 0)
    return YoutubeHeaderParser.textParser.parse(title)
  }
}
