/*
 * Sets up template handling for Item. The base class gets a parser that delegates to Item.parse
 * and a template cache, which by default pairs a new TemplateMap with the default TemplateSource.
 */
package defpackage

import org.json.JSONObject

open class ItemTemplate(logger: Logger, templateProvider: TemplateCache<Item> = TemplateCache(
    TemplateMap(),
    TemplateSource.default()
)) : TemplateBase<Item>(logger, templateProvider) {
    override fun parser(): TemplateBase.Parser<Item> {
        return this._parser
    }

    override fun provider(): TemplateCache<Item> {
        return this._templateProvider
    }

    private val _templateProvider: TemplateCache<Item> = templateProvider

    private val _parser: TemplateBase.Parser<Item> =
        TemplateBase.Parser { env, topLevel, json: JSONObject -> Item.parse(env, topLevel, json) }
}
