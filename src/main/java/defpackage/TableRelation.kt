/*
 * Repeatable class annotation that links a column to a column of a named table. It is kept in the
 * class file but is not visible to runtime reflection.
 */
package defpackage

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
@Repeatable
annotation class TableRelation(
    val fromColumnName: String,
    val tableName: String,
    val toColumnName: String,
)
