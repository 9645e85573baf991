/*
 * Holds a function's four template fields: arguments, body, name and return type. Resolving and
 * JSON serialization are handed to components fetched from ParserRegistry, so this class does no
 * parsing itself.
 */
package defpackage

import org.json.JSONObject

public class FunctionTemplate(
    @JvmField public val arguments: TemplateField<List<ArgumentTemplate>>,
    @JvmField public val body: TemplateField<String>,
    @JvmField public val name: TemplateField<String>,
    @JvmField public val returnType: TemplateField<ParsedValue>
) : NinthBootScreenLogoConst, TemplateResolver<DivFunction2> {

    public constructor(
        env: LegacyParsingContext,
        parent: FunctionTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        TemplateField.empty(false),
        TemplateField.empty(false),
        TemplateField.empty(false),
        TemplateField.empty(false)
    ) {
        // Every call to this constructor throws once the primary constructor has run with empty
        // fields, so no instance is ever built from JSON this way.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: LegacyParsingContext, data: JSONObject): DivFunction2 =
        ParserRegistry.component().functionTemplateResolver.value.resolve(env, this, data)

    override fun toJson(): JSONObject =
        ParserRegistry.component().functionTemplateSerializer.value.serialize(ParserRegistry.context(), this)

    public companion object {
        // Has the (env, json) factory shape, but it calls the constructor above, so invoking it
        // always throws UnsupportedOperationException.
        public val CREATOR: (LegacyParsingContext, JSONObject) -> FunctionTemplate = { env, it ->
            FunctionTemplate(env, json = it)
        }
    }
}
