/*
 * Runs against a WorkDatabase to look up one work request by its UUID and returns its WorkInfo, or
 * null when nothing is stored for that id.
 */
package defpackage

import androidx.work.WorkInfo
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import java.util.UUID

internal class WorkInfoByIdQuery(val id: UUID) : Function1<WorkDatabase, WorkInfo?> {
    override fun invoke(db: WorkDatabase): WorkInfo? {
        // The DAO is queried with the string form of the UUID.
        val info: WorkSpec.WorkInfoPojo? = db.workSpecDao().getWorkStatusPojoForId(id.toString())
        return if (info == null) {
            null
        } else {
            info.toWorkInfo()
        }
    }
}
