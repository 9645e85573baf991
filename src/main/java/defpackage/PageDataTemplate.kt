/*
 * Template for PageData with a single string id field. Resolving and converting to JSON are both
 * handed to a resolver or parser taken from ParserRegistry.
 */
package defpackage

import org.json.JSONObject

public class PageDataTemplate : TemplateResolver<PageData>, JsonSerializable {
    public val id: TemplateField<String>

    // Parsing this template from JSON is not supported.
    public constructor(
        env: ParsingEnvironment,
        parent: PageDataTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject,
    ) : this(TemplateField.empty(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    public constructor(id: TemplateField<String>) {
        this.id = id
    }

    /**
     * Passes this template and the data to the registry's resolver, which builds the PageData.
     */
    public override fun resolve(env: ParsingEnvironment, data: JSONObject): PageData {
        @Suppress("INACCESSIBLE_TYPE")
        return ParserRegistry.components().pageDataTemplateResolver().value.resolve(env, this, data)
    }

    public companion object {

        /**
         * Calls the JSON constructor, so invoking CREATOR always throws
         * UnsupportedOperationException.
         */
        public val CREATOR: TwoArgFunction<ParsingEnvironment, JSONObject, PageDataTemplate> =
            { _env, _it ->
                PageDataTemplate(_env, null, false, _it)
            }
    }

    public override fun toJson(): JSONObject {
        @Suppress("INACCESSIBLE_TYPE")
        return ParserRegistry.components().pageDataTemplateParser().value.serialize(ParserRegistry.templateContext(), this)
    }
}
