/*
 * Template with locale and raw text fields; toJson and resolve both fetch their serializer or
 * parser from REGISTRY() on each call and pass this template to it, resolving into a TextVariable.
 */
package defpackage

import org.json.JSONObject

public class TextVariableTemplate : JsonSerializable, TemplateResolver<TextVariable> {
    public val locale: TemplateField<String>
    public val rawTextVariable: TemplateField<String>

    public constructor(
        locale: TemplateField<String>,
        rawTextVariable: TemplateField<String>,
    ) {
        this.locale = locale
        this.rawTextVariable = rawTextVariable
    }

    override fun toJson(): JSONObject? {
        return REGISTRY().getTemplateSerializer().value
            .serialize(getContext(), this)
    }

    public constructor(
        env: ParsingEnvironment,
        parent: TextVariableTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject,
    ) : this(TemplateField.field(false), TemplateField.field(false)) {
        // This JSON-taking constructor always throws after the primary constructor has run, so
        // creator fails on every call and instances come only from the two-field constructor.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    public override fun resolve(env: ParsingEnvironment, data: JSONObject): TextVariable {
        return REGISTRY().getTemplateParser().value.resolve(env, this, data)
    }

    public companion object {
        internal val creator: Function2<ParsingEnvironment, JSONObject, TextVariableTemplate> =
            { env, it -> TextVariableTemplate(env, json = it) }
    }
}
