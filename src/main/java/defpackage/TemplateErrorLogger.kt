/*
 * Wraps an ErrorLogger so that each logged exception carries the fixed templateId.
 */
package defpackage

internal class TemplateErrorLogger(private val logger: ErrorLogger, private val templateId: String) :
    ErrorLogger {

    override fun log(e: Exception) {
        logger.log(e, templateId)
    }
}
