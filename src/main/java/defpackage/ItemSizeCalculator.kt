/*
 * Parses a response item with argument 1, then measures the parsed result.
 */
package defpackage

object ItemSizeCalculator {
    fun measure(item: ResponseItem) =
        YoutubeHeaderParser.measure(ResponseItemParser.parse(item, 1))
}
