package defpackage

import android.database.sqlite.SQLiteDatabase

/**
 * Runs raw SQL on the template_usages table, which links card ids to template ids. A read-only
 * database is only reported at construction, not rejected.
 */
class SqliteTemplateUsageStore(
    private val writableDatabase: SQLiteDatabase,
) : CardDao {

    init {
        if (writableDatabase.isReadOnly) {
            Checks.report(javaClass.name + " requires writable db!")
        }
    }

    override fun deleteForCard(cardId: String) {
        // The card id is a bound argument rather than text in the SQL.
        writableDatabase.execSQL(
            "DELETE FROM template_usages WHERE card_id = ?",
            arrayOf(cardId),
        )
    }

    override fun deleteAll() {
        writableDatabase.execSQL("DELETE FROM template_usages")
    }

    override fun insert(usage: CardTemplateRef) {
        // With OR IGNORE, SQLite silently skips a row that violates a constraint instead of
        // raising an error.
        writableDatabase.execSQL(
            "INSERT OR IGNORE INTO `template_usages` (`card_id`,`template_id`) VALUES (?,?)",
            arrayOf(usage.cardId(), usage.templateId()),
        )
    }
}
