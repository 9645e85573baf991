/*
 * Strips fixed wording from a TemplateException message to recover the template name.
 */
package defpackage

fun TemplateException.templateName(): String? =
    message?.replace("Template '", "")?.replace("' is missing!", "")


val TemplateException.templateName: String? get() = templateName()
