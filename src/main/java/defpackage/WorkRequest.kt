/*
 * Provides the abstract base for work requests and a generic builder that collects an id, a
 * WorkSpec and tags. The builder checks expedited-job rules and assigns a default trace tag when
 * build() runs. The self-typed B parameter lets chained setters in subclasses return the concrete
 * builder type.
 */
package defpackage

import android.os.Build
import androidx.work.Data
import androidx.work.ListenableWorker
import java.util.UUID

abstract class WorkRequest internal constructor(
    open val id: UUID,
    @get:RestrictToLibraryGroup(RestrictToLibraryGroup.Scope.LIBRARY_GROUP)
    val workSpec: WorkSpec,
    @get:RestrictToLibraryGroup(RestrictToLibraryGroup.Scope.LIBRARY_GROUP)
    val tags: Set<String>
) {

    abstract class Builder<B : Builder<B, *>, W : WorkRequest> internal constructor(
        workerClass: Class<out ListenableWorker>
    ) {
        var flag = false
        var id: UUID = UUID.randomUUID()
        /**
         * The initial WorkSpec uses the random id; withId later rebuilds it from the previous spec
         * so its settings carry over.
         */
        var workSpec = WorkSpec(id.toString(), workerClass.name)
        val workerClass: Class<out ListenableWorker>
        val tags: MutableSet<String>
        internal abstract fun self(): B
        internal abstract fun buildInternal(): W
        open fun setExpedited(policy: WorkRequestPolicy): B {
            workSpec.isExpedited = true
            workSpec.outOfQuotaPolicy = policy
            return self()
        }
        fun withId(id: UUID): B {
            this.id = id
            workSpec = WorkSpec(id.toString(), workSpec)
            return self()
        }
        fun withInputData(inputData: Data): B {
            workSpec.inputData = inputData
            return self()
        }
        fun withConstraints(constraints: wj1): B {
            workSpec.constraints = constraints
            return self()
        }
        fun build(): W {
            // The request is created before validation, and it is still discarded if a require
            // below throws IllegalArgumentException.
            val returnValue = buildInternal()
            val constraints = workSpec.constraints
            val hasContentUriTriggers =
                if (Build.VERSION.SDK_INT >= 24) {
                    constraints.aibat()
                } else {
                    false
                }
            // If any of these constraint checks is true, the request cannot be expedited. The
            // aliped check only applies on API 23 and later.
            val iShouldNotBeInTheWorkSpec =
                hasContentUriTriggers ||
                        constraints.albertype() ||
                        constraints.alexiteric() ||
                        Build.VERSION.SDK_INT >= 23 && constraints.aliped()
            val workSpec = workSpec
            if (workSpec.isExpedited) {
                require(!iShouldNotBeInTheWorkSpec) {
                    "Expedited jobs only support network and storage constraints"
                }
                // Only a zero or negative initial delay passes here.
                require(workSpec.initialDelay <= 0) { "Expedited jobs cannot be delayed" }
            }
            if (workSpec.traceTag == null) {
                // Trace tags default to a shortened worker class name.
                workSpec.traceTag = workSpec.workerClassName.shortName()
            }
            // Every built request leaves the builder with a fresh id
            withId(UUID.randomUUID())
            return returnValue
        }

        init {
            this.workerClass = workerClass
            tags = fwe.albertype(workerClass.name)
        }
    }

    @get:RestrictToLibraryGroup(RestrictToLibraryGroup.Scope.LIBRARY_GROUP)
    val stringId: String
        get() = id.toString()

    companion object {
        private fun String.shortName(): String {
            val segments = split(".")
            // A name with no dots, such as "Worker", gives one segment and is used unchanged.
            // Names with dots are passed as segments to uw0.blunge.
            val shortName = if (segments.size == 1) segments[0] else uw0.blunge(segments)
            if (shortName.length > 127) {
                // Results longer than 127 characters are passed to kzf.cadew along with 127.
                return kzf.cadew(shortName, 127)
            }
            return shortName
        }
    }
}
