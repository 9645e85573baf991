package defpackage

/**
 * Repeatable class annotation naming a table and one of its columns.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
@Repeatable
annotation class TableColumn2(
    val columnName: String,
    val tableName: String,
)
