/*
 * Holds a variable's index, value and name as template properties. It delegates resolution against
 * JSON data, and conversion back to JSON, to the resolver and serializer obtained from
 * component().
 */
package defpackage

import org.json.JSONObject

class VariableTemplate(
    @JvmField val index: Property2<Expression<Int>>,
    @JvmField val value: Property2<JSONObject>,
    @JvmField val variableName: Property2<String>
) : JsonSerializable, TemplateResolver<Variable> {

    constructor(
        env: ParsingEnvironment,
        parent: VariableTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        index = Property2.empty(false),
        value = Property2.empty(false),
        variableName = Property2.empty(false)
    ) {
        // Runs after the empty properties are built, so every call of this constructor, including
        // through creator(), throws.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): Variable =
        component().variableResolver.value.resolve(env, this, data)

    override fun toJson(): JSONObject =
        component().variableSerializer.value.toJson(serializeContext(), this)

    companion object {
        // Shared lambda that creator() returns as the same instance on each call.
        private val defaultCreator = { env: ParsingEnvironment, json: JSONObject ->
            VariableTemplate(env, json = json)
        }

        fun creator() = defaultCreator
    }
}
