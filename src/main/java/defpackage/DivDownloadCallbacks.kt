/*
 * Holds two optional lists of DivAction run on download failure and success, with JSON conversion
 * through the parser registry, a structural comparison and a cached hash. isEquivalentTo compares
 * the lists element by element in order under two resolvers, while hash sums element hashes, so
 * order inside a list does not change it.
 */
package defpackage

import org.json.JSONObject

class DivDownloadCallbacks(
    @JvmField val onFailActions: List<DivAction>?,
    @JvmField val onSuccessActions: List<DivAction>?
) : JsonSerializable, Hashable {
    /**
     * hash() fills this on its first call and returns it afterwards without recomputing.
     */
    @JvmField
    var cachedHashCode: Int? = null

    override fun jsonHash(): Int {
        return JsonHashing.hashOf(this)
    }

    fun isEquivalentTo(
        other: DivDownloadCallbacks?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        if (other == null) {
            return false
        }
        // A null list matches only a null list; a non-null one needs the same size and each pair
        // at equal index equivalent, so [a, b] against [b, a] fails.
        if (onFailActions != null) {
            val list = other.onFailActions ?: return false
            if (onFailActions.size != list.size) {
                return false
            }
            for (item in onFailActions.withIndex()) {
                if (!item.value.isEquivalentTo(
                        list[item.index],
                        resolver,
                        otherResolver
                    )
                ) {
                    return false
                }
            }
        } else if (other.onFailActions != null) {
            return false
        }
        if (onSuccessActions != null) {
            val list2 = other.onSuccessActions ?: return false
            if (onSuccessActions.size != list2.size) {
                return false
            }
            for (item in onSuccessActions.withIndex()) {
                if (!item.value.isEquivalentTo(
                        list2[item.index],
                        resolver,
                        otherResolver
                    )
                ) {
                    return false
                }
            }
        } else if (other.onSuccessActions != null) {
            return false
        }
        return true
    }

    override fun hash(): Int {
        val cached: Int? = cachedHashCode
        if (cached != null) {
            return cached
        }
        // Starts from the class hash and adds the summed action hashes of each list; a null list
        // adds 0, the same as an empty one, and Int addition wraps on overflow.
        var sum: Int = DivDownloadCallbacks::class.hashCode()
        var failHash = 0
        if (onFailActions != null) {
            for (action in onFailActions) {
                failHash += action.hash()
            }
        }
        sum += failHash
        var successHash = 0
        if (onSuccessActions != null) {
            for (action in onSuccessActions) {
                successHash += action.hash()
            }
        }
        sum += successHash
        cachedHashCode = sum
        return sum
    }

    override fun toJson(): JSONObject {
        // Serialization and fromJson both delegate to the same callbacks parser from
        // ParserRegistry.
        return ParserRegistry.get().callbacksParser().value.toJson(ParserRegistry.context(), this)
    }

    companion object {
        val CREATOR: (ParsingEnvironment, JSONObject) -> DivDownloadCallbacks =
            { env, it -> fromJson(env, it) }

        fun fromJson(
            env: ParsingEnvironment,
            json: JSONObject
        ): DivDownloadCallbacks {
            return ParserRegistry.get().callbacksParser().value.fromJson(env, json)
        }
    }
}
