/*
 * Suspending extension that delegates straight to removeAndMigrate with the same migration.
 */
package defpackage

public suspend fun MigrationScope.migrateAndRemove(migration: MigrationScope.TypedStore.Migration) {
  return removeAndMigrate(migration)
}
