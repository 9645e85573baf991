/*
 * Exposes the database schema and builds a database over a given driver.
 */
package defpackage

fun SchemaBuilder.schema(): DatabaseSchema = VkDatabaseImpl.Schema

fun SchemaBuilder.createQueries(driver: DatabaseDriver): VkDatabase = VkDatabaseImpl(driver)
