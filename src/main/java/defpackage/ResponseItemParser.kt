/*
 * Pulls text runs, subtitle text and browse-endpoint fields out of JSON response items by chaining
 * JsonNavigator lookups. runsFor picks the flexColumns path when that key exists and otherwise the
 * title/subtitle path, and subtitleText builds on it; the two endpoint helpers read nested strings
 * from a navigation endpoint.
 */
package defpackage

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

object ResponseItemParser {

    fun flexColumnRuns(item: JsonObject, columnIndex: Int): JsonArray =
        JsonNavigator.getArray(
            JsonNavigator.getObject(
                JsonNavigator.asObject(
                    JsonNavigator.elementAt(
                        JsonNavigator.getArray(item, "flexColumns"),
                        columnIndex,
                    ),
                ),
                "text",
            ),
            "runs",
        )

    fun runsFor(item: JsonObject, columnIndex: Int): JsonArray =
        if ("flexColumns" in item) {
            flexColumnRuns(item, columnIndex)
        } else {
            titleRuns(item, columnIndex)
        }

    fun titleRuns(item: JsonObject, columnIndex: Int): JsonArray =
        JsonNavigator.getArray(
            JsonNavigator.getObject(item, if (columnIndex == 0) "title" else "subtitle"),
            "runs",
        )

    fun subtitleText(item: JsonObject): String {
        val runs = runsFor(item, 1)
        // The subtitle text needs at least three runs; with two or fewer this returns an empty
        // string instead.
        return if (runs.size > 2) {
            JsonNavigator.getString(JsonNavigator.elementAt(runs, 2), "text")
        } else {
            ""
        }
    }

    fun pageTypeOf(navigationEndpoint: JsonObject): String? =
        JsonNavigator.getString(
            JsonNavigator.getObject(
                JsonNavigator.getObject(
                    JsonNavigator.getObject(navigationEndpoint, "browseEndpoint"),
                    "browseEndpointContextSupportedConfigs",
                ),
                "browseEndpointContextMusicConfig",
            ),
            "pageType",
        )

    fun browseIdOf(navigationEndpoint: JsonObject): String? =
        JsonNavigator.getString(
            JsonNavigator.getObject(navigationEndpoint, "browseEndpoint"),
            "browseId",
        )
}
