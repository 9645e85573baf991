/*
 * Moves the work schema from version 11 to 12 by adding one column to workspec.
 */
package defpackage

internal object WorkSpecMigration11To12 : Migration(11, 12) {

    override fun migrate(db: SupportSqliteDatabase) {
        // The default of 0 fills existing rows, which the NOT NULL constraint requires.
        db.execSQL("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0");
    }
}
