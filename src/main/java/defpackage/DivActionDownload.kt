/*
 * Holds a download action, made of a URL expression and optional lists of actions to run on
 * failure and on success. It converts to and from JSON through the shared built-in parser
 * component. Equality evaluates expressions under two separate resolvers. The hash is built once
 * from the object's structure and then kept in the private field.
 */
package defpackage

import org.json.JSONObject

class DivActionDownload : JsonSerializable, Hashable {
    /** Cached result of [computeHash]. */
    private var method: Int? = null

    val onFailActions: List<DivAction>?
    val onSuccessActions: List<DivAction>?
    val url: ColorExpression

    constructor(
        onFailActions: List<DivAction>?,
        onSuccessActions: List<DivAction>?,
        url: ColorExpression,
    ) {
        this.onFailActions = onFailActions
        this.onSuccessActions = onSuccessActions
        this.url = url
    }

    /**
     * Two null lists match, but a null list never matches a non-null one. Non-null lists must have
     * the same size and match in order, with each action compared using the same resolver pair.
     * The URLs are compared by their evaluated values, not as expressions.
     */
    fun isEqualTo(
        other: DivActionDownload?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean {
        if (other == null) return false
        val failActions = onFailActions
        if (failActions != null) {
            val otherFailActions = other.onFailActions ?: return false
            if (failActions.size != otherFailActions.size) return false
            failActions.forEachIndexed { index, action ->
                if (!action.isEqualTo(otherFailActions[index], resolver, otherResolver)) return false
            }
        } else if (other.onFailActions != null) {
            return false
        }
        val successActions = onSuccessActions
        if (successActions != null) {
            val otherSuccessActions = other.onSuccessActions ?: return false
            if (successActions.size != otherSuccessActions.size) return false
            successActions.forEachIndexed { index, action ->
                if (!action.isEqualTo(otherSuccessActions[index], resolver, otherResolver)) return false
            }
        } else if (other.onSuccessActions != null) {
            return false
        }
        return url.evaluate(resolver) == other.url.evaluate(otherResolver)
    }

    override fun computeHash(): Int {
        // After the first call, this returns the stored value without recomputing.
        method?.let { return it }
        // Element hashes are summed, so reordering a list gives the same hash, and a missing list
        // adds 0. The URL adds its own hashCode, not its evaluated value.
        val hash = DivActionDownload::class.hashCode() +
            (onFailActions?.sumOf { it.computeHash() } ?: 0) +
            (onSuccessActions?.sumOf { it.computeHash() } ?: 0) +
            url.hashCode()
        method = hash
        return hash
    }

    override fun toJson(): JSONObject {
        return builtInParserComponent.divActionDownloadJsonEntityParser.value.serialize(builtInParsingContext, this)
    }

    companion object {
        /**
         * Function form of fromJson, for callers that expect a two-argument factory.
         */
        val CREATOR: Function2<LegacyParsingContext, JSONObject, DivActionDownload> =
            { env: LegacyParsingContext, it: JSONObject ->
                fromJson(env, it)
            }

        fun fromJson(env: LegacyParsingContext, json: JSONObject): DivActionDownload {
            return builtInParserComponent.divActionDownloadJsonEntityParser.value.deserialize(env, json)
        }
    }
}
