/*
 * Builds an ItemTemplate for a parse context, starting from an empty item list and the default
 * template source.
 */
package defpackage

fun create(logger: ParseContext): ItemTemplate {
    return createTemplate(logger)
}

fun createTemplate(logger: ParseContext): ItemTemplate {
    return ItemTemplate(logger, ListFlow(ItemList(), TemplateSource.DEFAULT.get()))
}
