/*
 * Defines a lookup of typed templates by id and the parsing of JSON templates, with factories for
 * an empty source and a map-backed one.
 */
package defpackage

import org.json.JSONObject

interface TemplateSource<T : Typed<*>> {
    fun get(templateId: String): T?

    @Throws(TemplateParsingException::class)
    fun parse(templateId: String, json: JSONObject): T

    companion object {
        fun empty(): TemplateSource<Typed<*>> {
            return object : TemplateSource<Typed<*>> {
                override fun get(templateId: String): Typed<*>? = null
                /**
                 * Both factories parse by passing the source itself to TemplateParser.parse along
                 * with the id and JSON.
                 */
                override fun parse(templateId: String, json: JSONObject): Typed<*> =
                    TemplateParser.parse(this, templateId, json)
            }
        }

        fun fromMap(map: Map<String, Typed<*>>): TemplateSource<Typed<*>> {
            return object : TemplateSource<Typed<*>> {
                /**
                 * Ids missing from the map give null, just as every id does for the empty source.
                 */
                override fun get(templateId: String): Typed<*>? = map[templateId]
                override fun parse(templateId: String, json: JSONObject): Typed<*> =
                    TemplateParser.parse(this, templateId, json)
            }
        }
    }
}
