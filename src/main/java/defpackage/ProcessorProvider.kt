/*
 * Zero-argument function that, once dependencies and workRequest are assigned, builds a
 * WorkManagerWrapper.Impl. It uses the processor, database, configuration and schedulers from the
 * dependencies, plus the request's work spec and tags.
 */
package defpackage

import androidx.work.impl.WorkDatabase
import kotlin.jvm.internal.Lambda

private class ProcessorProvider protected constructor() :
    Lambda<WorkManagerWrapper.Impl>(0), () -> WorkManagerWrapper.Impl {
    lateinit var dependencies: WorkManagerDependencies

    lateinit var workRequest: WorkRequest

    /**
     * Invoking this before both lateinit fields are set throws
     * UninitializedPropertyAccessException.
     */
    override operator fun invoke(): WorkManagerWrapper.Impl {
        var processor = dependencies.processor
        val workDatabase: WorkDatabase = dependencies.workDatabase
        val configuration = dependencies.configuration
        val scheduler = dependencies.schedulers

        return WorkerProcessorFactory.create(
            processor, workDatabase, configuration, scheduler, workRequest.workSpec, workRequest.tags
        )
    }
}
