/*
 * Implements a template store over SQLite: template bytes live in a repository and are linked to
 * cards through reference rows, and each write batch runs in one transaction. The three lazy
 * dependencies must be assigned before any method runs, and each is resolved only when first read
 * through its private getter. Removing and putting a card both finish by notifying the repository
 * of a change. Clearing skips that notification, and close shuts the database.
 */
package defpackage

import android.database.sqlite.SQLiteDatabase
import java.io.Closeable

@StableMarker1
public class DivDatabaseStorage : TemplateStore, Closeable {

    public lateinit var database: Lazy<SQLiteDatabase>

    public lateinit var templateRepository: Lazy<TemplateRepository>

    public lateinit var cardUsageCallback: Lazy<CardUsageCallback>

    private val db: SQLiteDatabase
        get() = database.value

    private val templateRepo: TemplateRepository
        get() = templateRepository.value

    private val cards: CardUsageCallback
        get() = cardUsageCallback.value

    /**
     * If two selected rows share a template id, they collapse into one map entry, and the last row
     * wins.
     */
    public override fun getTemplates(vararg templateId: String): Map<String, ByteArray> {
        return templateRepo.selectByIds(templateId.toList()).associate { it ->
                it.templateId to it.data
            }
    }

    public override fun removeCard(cardId: String) {
        db.withTransaction {
            cards.deleteByCardId(cardId)
            templateRepo.notifyChanged()
        }
    }

    public override fun putTemplates(cardId: String, templates: Map<String, ByteArray>) {
        db.withTransaction {
            // Deleting the existing references first makes the call replace the card's template
            // set rather than add to it.
            cards.deleteByCardId(cardId)
            for ((templateId, data) in templates) {
                templateRepo.insert(TemplateEntity(templateId, data))
                cards.insert(CardTemplateRef(cardId, templateId))
            }
            templateRepo.notifyChanged()
        }
    }

    public override fun getCardTemplates(cardId: String): Map<String, ByteArray> {
        return templateRepo.selectByCardId(cardId).associate { it ->
                it.templateId to it.data
            }
    }

    public override fun clear() {
        db.withTransaction {
            templateRepo.deleteAll()
            cards.deleteAll()
        }
    }

    public override fun close() {
        db.close()
    }

    // Runs the block in a transaction that is committed only if the block completes normally
    private inline fun SQLiteDatabase.withTransaction(block: () -> Unit) {
        beginTransaction()
        try {
            block()
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }
}
