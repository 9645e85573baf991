/*
 * Pairs parsed templates by name with the names each template depends on.
 */
package defpackage

@ExperimentalApi
data class TemplateParsingResult<out T : Typed<*>>(
    val templates: Map<String, T>,
    val templateDependencies: Map<String, Set<String>>
)
