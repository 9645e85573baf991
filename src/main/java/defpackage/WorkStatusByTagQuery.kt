/*
 * Reads the WorkManager status rows for one tag from the database and maps them to WorkInfo; tag
 * must be set before invoke is called.
 */
package defpackage

import androidx.work.impl.WorkDatabase

private class WorkStatusByTagQuery : (WorkDatabase) -> List<WorkInfo> {
    lateinit var tag: String
    override fun invoke(db: WorkDatabase): List<WorkInfo> =
        WorkSpec.WORK_INFO_MAPPER.apply(
            db
                .workSpecDao()
                .getWorkStatusPojoForTag(tag)
        )
}
