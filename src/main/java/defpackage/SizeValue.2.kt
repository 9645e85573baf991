/*
 * Template for a size made of a unit expression and a value expression, which resolves into a
 * UnitValue. Serialization and resolution are both handed to components fetched from
 * ParserRegistry, so this class itself holds only the two template fields.
 */
package defpackage

import org.json.JSONObject

class SizeValue(
    @JvmField val unit: TemplateField<Expression<SizeUnit>>,
    @JvmField val value: TemplateField<Expression<Long>>,
): JsonSerializable, TemplateResolver<UnitValue> {

    constructor(
        env: ParsingEnvironment,
        parent: SizeValue? = null,
        topLevel: Boolean = false,
        json: JSONObject,
    ) : this(TemplateField.nullField(false), TemplateField.nullField(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.get().sizeValueSerializer().value.serialize(ParserRegistry.context(), this)
    }

    /**
     * Passes this template, the environment and the data to the registry's size resolver, which
     * builds the UnitValue.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): UnitValue {
        return ParserRegistry.get().sizeValueResolver().value.resolve(env, this, data)
    }

    companion object {
        private val UNIT_DEFAULT_VALUE: Expression<SizeUnit> = Expression.constant(SizeUnit.DP)

        val creator: Function2<ParsingEnvironment, JSONObject, SizeValue> =
            { env, it -> SizeValue(env, json = it) }
    }
}
