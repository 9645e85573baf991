/*
 * Zero-argument function that builds a new SqliteTemplateUsageStore over the database taken from
 * storage on each call.
 */
package defpackage

private class TemplateUsageStoreProvider protected constructor() :
    FunctionBase<SqliteTemplateUsageStore>(0),
    JsonProvider<SqliteTemplateUsageStore> {
    /**
     * Must be assigned before invoke, or lateinit access throws.
     */
    lateinit var storage: DivDatabaseStorage

    override fun invoke(): SqliteTemplateUsageStore {
        return SqliteTemplateUsageStore(DivDatabaseStorage.database(storage))
    }
}
