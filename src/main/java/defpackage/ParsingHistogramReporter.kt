/*
 * Times three parsing stages and sends each duration to a histogram reporter. For template and
 * data parsing it also sends the size of the input JSON. Each parse method reads uptime, runs the
 * lambda, and reports in finally, so a duration is sent even when parsing throws, and the
 * exception still reaches the caller. Both dependencies are lambdas that are called again on every
 * report.
 */
package defpackage

import android.os.SystemClock
import java.util.concurrent.Executor
import org.json.JSONObject

internal class ParsingHistogramReporter(
    private val histogramReporter: () -> HistogramReporter,
    private val calculateSizeExecutor: () -> Executor
) : JsonParser {

    override fun parseJson(componentName: String?, parse: () -> JSONObject): JSONObject {
        // Example: a start at 1000 ms and a finish at 1250 ms reports 250 under Div.Parsing.JSON.
        val startTime = uptime()
        try {
            return parse()
        } finally {
            reportDuration(HISTOGRAM_PARSE_JSON_NAME, uptime() - startTime, componentName, null)
        }
    }

    override fun <T> parseTemplates(
        json: JSONObject,
        componentName: String?,
        parse: () -> T
    ): T {
        val startTime = uptime()
        try {
            return parse()
        } finally {
            reportDuration(HISTOGRAM_PARSE_TEMPLATES_NAME, uptime() - startTime, componentName, json)
        }
    }

    override fun <T> parseData(
        json: JSONObject,
        componentName: String?,
        parse: () -> T
    ): T {
        val startTime = uptime()
        try {
            return parse()
        } finally {
            reportDuration(HISTOGRAM_PARSE_DATA_NAME, uptime() - startTime, componentName, json)
        }
    }

    fun reportDuration(histogramName: String, duration: Long, componentName: String?, json: JSONObject?) {
        histogramReporter().reportDuration(histogramName, duration, componentName)
        // parseJson passes null here, so only its duration is reported.
        json ?: return

        // The JSON size is calculated and reported on the provided executor.
        calculateSizeExecutor().execute {
            val size = JsonSizeCalculator.calculateSize(json)
            histogramReporter().reportSize(histogramName, size, componentName)
        }
    }

    /**
     * uptimeMillis is monotonic, so wall-clock changes cannot skew durations.
     */
    private fun uptime(): Long {
        return SystemClock.uptimeMillis()
    }

    internal companion object {
        private const val HISTOGRAM_PARSE_JSON_NAME = "Div.Parsing.JSON"

        private const val HISTOGRAM_PARSE_TEMPLATES_NAME = "Div.Parsing.Templates"

        private const val HISTOGRAM_PARSE_DATA_NAME = "Div.Parsing.Data"
    }
}
