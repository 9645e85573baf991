/*
 * Storage contract for TemplateEntity records: lookups by ids, card or app scope, upsert, and bulk
 * deletes.
 */
package defpackage

interface TemplateRepository {
    fun getTemplatesByIds(templateIds: List<String>): List<TemplateEntity>

    fun getTemplatesByCardId(cardId: String): List<TemplateEntity>

    fun getAppTemplates(): List<TemplateEntity>

    fun deleteAll()

    fun deleteAppTemplates()

    fun upsert(template: TemplateEntity)
}
