/*
 * Represents a start or pause command for an id, both held as expressions that are evaluated later
 * against a resolver. JSON conversion in both directions goes through the shared registry's
 * template parser. Matching on resolved values is done by isSameAs, not equals.
 */
package defpackage

import org.json.JSONObject

class PlaybackCommand(
    @JvmField
    val action: ColorExpression<Action>,
    @JvmField
    val id: ColorExpression<String>
) : JsonSerializable, Hashable {
    /**
     * Holds the result of hash() after its first call and is null until then.
     */
    private var hashCache: Int? = null

    companion object {
        /**
         * Function form of deserialize, for callers that take a parse function.
         */
        val CREATOR: (LegacyParsingContext, JSONObject) -> PlaybackCommand =
            { env, it -> deserialize(env, it) }

        fun deserialize(
            env: LegacyParsingContext,
            json: JSONObject
        ): PlaybackCommand {
            return ParserRegistry.Companion.instance().getTemplates()
                .value.deserialize(
                    env, json
                )
        }
    }

    fun isSameAs(
        other: PlaybackCommand?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        // Compares evaluated values, not expressions, so commands whose different expressions
        // resolve to the same action and id match. A null other gives false.
        return other != null &&
                this.action.evaluate(resolver) == other.action.evaluate(otherResolver) &&
                this.id.evaluate(resolver) == other.id.evaluate(otherResolver)
    }

    override fun hash(): Int {
        val hashCache = this.hashCache
        if (hashCache != null) {
            return hashCache
        }
        val hashCode = PlaybackCommand::class.hashCode() + this.action.hashCode() + this.id.hashCode()
        this.hashCache = hashCode
        return hashCode
    }

    override fun jsonHash(): Int {
        return JsonHashing.hash(this)
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.Companion.instance()
            .getTemplates().value
            .serialize(ParserRegistry.Companion.environment(), this)
    }

    enum class Action(private val value: String) {
        START("start"),
        PAUSE("pause");

        companion object Converter {
            @JvmField
            val TO_STRING: (Action) -> String = { value -> toStr(value) }

            @JvmField
            val FROM_STRING: (String) -> Action? = { value -> fromString(value) }

            /**
             * Matches exact lowercase values only: "start" gives START, while "START" or "stop"
             * give null.
             */
            fun fromString(value: String): Action? {
                if (value == START.value) {
                    return START
                }
                return if (value == PAUSE.value) PAUSE else null
            }

            fun toStr(obj: Action): String {
                return obj.value
            }
        }
    }
}
