/*
 * Room DAO mapping names to work spec ids in the workname table, queryable in either direction.
 */
package defpackage

@Dao
interface WorkNameDao {

    @Query("SELECT name FROM workname WHERE work_spec_id=:workSpecId")
    fun getNamesForWorkSpec(workSpecId: String): List<String>

    @Query("SELECT work_spec_id FROM workname WHERE name=:name")
    fun getWorkSpecIdsForName(name: String): List<String>

    @Insert(onConflict = 5)
    fun insert(workName: WorkNameKey)

}
