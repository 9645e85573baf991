/*
 * Parsing context that hands back the template source and the logger it was constructed with.
 */
package defpackage

class TemplateEnvironment(
    private val templates: TemplateSource<TemplateResolver<*>>,
    private val logger: Logger,
) : LegacyParsingContext {

    override fun logger(): Logger = logger

    override fun templates(): TemplateSource<TemplateResolver<*>> = templates
}
