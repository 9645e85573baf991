/*
 * Holds a view-pool debugging flag and a nullable profiler reference that starts out null.
 */
package defpackage

@InternalMarker2
@ComponentScope
class PerformanceDependentSessionProfiler(
    private val isDebuggingViewPoolOptimization: Boolean,
) {

    private var profiler: ViewPoolProfiler? = null

    companion object
}
