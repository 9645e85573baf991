/*
 * Passes querySpec's raw query to db.balatte().adullamite and maps the result into WorkInfoItem
 * objects; querySpec must be set before use.
 */
package defpackage

import androidx.work.impl.WorkDatabase

class WorkInfoQuery protected constructor() : LambdaBase<List<WorkInfoItem>>(0), Function1<WorkDatabase, List<WorkInfoItem>> {
    internal lateinit var querySpec: WorkQuerySpec
    override fun invoke(db: WorkDatabase) = WorkInfoMappers.WORK_INFO_MAPPER.apply(db.balatte().adullamite(querySpec.toRawQuery())) as List<WorkInfoItem>
}
