/*
 * Room queries over the dependency table, which links each work spec to its prerequisites; used to
 * find dependents, list links in either direction and check readiness.
 */
package defpackage

@Dao
interface DependencyDao {
    @Query("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=:id")
    fun hasDependents(id: String): Boolean

    @Query("SELECT work_spec_id FROM dependency WHERE prerequisite_id=:id")
    fun workSpecIdsForPrerequisite(id: String): List<String>

    @Query("SELECT prerequisite_id FROM dependency WHERE work_spec_id=:id")
    fun prerequisiteIds(id: String): List<String>

    /**
     * True when no prerequisite of this spec has a workspec row with state other than 2; a spec
     * with no dependency rows also yields true.
     */
    @Query("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=:id AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
    fun hasNoUnfinishedPrerequisites(id: String): Boolean

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertDependency(dependency: Dependency)
}
