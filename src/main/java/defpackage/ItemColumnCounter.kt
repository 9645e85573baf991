/*
 * Counts a JSON item's columns. Items with a flexColumns key go through
 * FlexColumnReader.children(item, 1), and others go through their subtitle runs array. Either
 * array is handed to YtColumns.ytGetColumns.
 */
package defpackage

object ItemColumnCounter {

    fun count(item: JsonObject): Int? {
        return if ("flexColumns" in item) {
            countFlexColumns(item)
        } else {
            countSubtitleRuns(item)
        }
    }

    fun countFlexColumns(item: JsonObject): Int? {
        val l: JsonArray? = FlexColumnReader.children(item, 1)
        return YtColumns.ytGetColumns(l)
    }

    fun countSubtitleRuns(item: JsonObject): Int? {
        val l: JsonArray? =
            item.obj("subtitle").arr(
                "runs",
            )
        return YtColumns.ytGetColumns(l)
    }
}
