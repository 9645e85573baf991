/*
 * Type-use annotation naming a column and optional table, stored in class files but not visible
 * through reflection.
 */
package defpackage

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
annotation class TableColumn(val columnName: String, val tableName: String = "")
