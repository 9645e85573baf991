/*
 * Holds focus settings for a div element: backgrounds, a border, neighbour focus ids, and actions
 * for focus and blur. equivalentTo compares two instances by evaluating their expressions, each
 * side with its own resolver, and by walking lists pairwise in order. hash() sums the hashes of
 * all parts and stores the total in cachedHash, which is never cleared, so later calls return the
 * stored value. JSON reading and writing both go through template parsers obtained from
 * parsingComponent, and CREATOR only forwards to fromJson.
 */
package defpackage

import org.json.JSONObject

class DivFocus(
    val background: List<JsonTemplate4>?,
    val border: DivShape2?,
    val nextFocusIds: NextFocusIds?,
    val onBlur: List<DivAction>?,
    val onFocus: List<DivAction>?,
) : JsonSerializable,
    Hashable {
    /**
     * Null until hash() first runs; afterwards it holds the memoized sum.
     */
    private var cachedHash: Int?

    class NextFocusIds(
        val down: ColorExpression<String>?,
        val forward: ColorExpression<String>?,
        val left: ColorExpression<String>?,
        val right: ColorExpression<String>?,
        val up: ColorExpression<String>?
    ) : JsonSerializable,
        Hashable {
        private var cachedHash: Int?

        fun equivalentTo(
            other: NextFocusIds?,
            resolver: ExpressionResolver,
            otherResolver: ExpressionResolver
        ): Boolean {
            // Each direction is evaluated on both sides and compared. When both ids are absent,
            // both sides give null and count as equal, while a null other always fails.
            return other != null &&
                this.down?.evaluate(resolver) == other.down?.evaluate(otherResolver) &&
                this.forward?.evaluate(resolver) == other.forward?.evaluate(otherResolver) &&
                this.left?.evaluate(resolver) == other.left?.evaluate(otherResolver) &&
                this.right?.evaluate(resolver) == other.right?.evaluate(otherResolver) &&
                this.up?.evaluate(resolver) == other.up?.evaluate(otherResolver)
        }

        init {
            this.cachedHash = null
        }

        override fun hash(): Int {
            val upHash: Int
            val cachedHash: Int? = this.cachedHash
            val result: Int
            if (cachedHash == null) {
                // Hashes the expression objects themselves, not their evaluated values; each
                // absent id adds 0.
                val baseHash: Int =
                        NextFocusIds::class.hashCode() +
                                if (this.down != null) this.down.hashCode() else 0
                // Because the parts are summed, swapping two ids between directions leaves the
                // hash unchanged.
                val partialHash = baseHash + (if (this.forward != null) this.forward.hashCode() else 0) + (if (this.left != null) this.left.hashCode() else 0) + (if (this.right != null) this.right.hashCode() else 0)
                if (this.up != null) {
                    upHash = this.up.hashCode()
                } else {
                    upHash = 0
                }
                // Memoized here so later calls take the else branch.
                this.cachedHash = partialHash + upHash
                result = partialHash + upHash
            } else {
                result = cachedHash
            }
            return result
        }

        override fun jsonHash(): Int {
            return JsonHashing.hashOf(this)
        }

        // Writes through the nested type's own parser, separate from the one used for DivFocus
        // itself.
        override fun toJson(): JSONObject {
            return parsingComponent.divFocusNextFocusIdsJsonTemplateParser.value.serialize(
                parsingContext,
                this
            )
        }

        companion object {
            /**
             * Function-typed factory that forwards to fromJson, for callers that expect a creator
             * lambda.
             */
            val CREATOR: (DivParsingEnvironment, JSONObject) -> NextFocusIds = { env, it -> fromJson(env, it) }

            fun fromJson(env: DivParsingEnvironment, json: JSONObject): NextFocusIds {
                return parsingComponent.divFocusNextFocusIdsJsonTemplateParser.value.deserialize(env, json)
            }
        }
    }
    init {
        this.cachedHash = null
    }

    /**
     * Checks fields in declaration order and returns false at the first mismatch.
     */
    fun equivalentTo(
        other: DivFocus?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        if (other == null) {
            return false
        }
        // A null list matches only a null list. Otherwise the sizes must be equal and the items
        // equivalent position by position, so [a, b] against [b, a] fails unless a and b are
        // themselves equivalent.
        val backgroundList: List<JsonTemplate4>? = this.background
        if (backgroundList != null) {
            val otherBackgroundList: List<JsonTemplate4>? = other.background
            if (otherBackgroundList == null || backgroundList.size != otherBackgroundList.size) {
                return false
            }
            for ((index, item) in backgroundList.withIndex()) {
                if (!item.equivalentTo(
                        otherBackgroundList.get(index),
                        resolver,
                        otherResolver
                    )
                ) {
                    return false
                }
            }
        } else if (other.background != null) {
            return false
        }
        val border: DivShape2? = this.border
        // With no border here, the result depends only on whether the other side also lacks one;
        // otherwise the comparison is delegated to the border.
        if (if (border != null) !border.equivalentTo(
                other.border,
                resolver,
                otherResolver
            ) else other.border != null
            ) {
            return false
        }
        val nextFocusIds: NextFocusIds? = this.nextFocusIds
        // Same null-or-delegate rule as for the border.
        if (if (nextFocusIds != null) !nextFocusIds.equivalentTo(
                other.nextFocusIds,
                resolver,
                otherResolver
            ) else other.nextFocusIds != null
            ) {
            return false
        }
        // Same list rule as for backgrounds.
        val onBlurList: List<DivAction>? = this.onBlur
        if (onBlurList != null) {
            val otherOnBlurList: List<DivAction>? = other.onBlur
            if (otherOnBlurList == null || onBlurList.size != otherOnBlurList.size) {
                return false
            }
            for ((index, action) in onBlurList.withIndex()) {
                if (!action.equivalentTo(
                        otherOnBlurList.get(index),
                        resolver,
                        otherResolver
                    )
                ) {
                    return false
                }
            }
        } else if (other.onBlur != null) {
            return false
        }
        val onFocusList: List<DivAction>? = this.onFocus
        // As the last field, a null onFocus decides the whole result.
        if (onFocusList == null) {
            return other.onFocus == null
        }
        val otherOnFocusList: List<DivAction>? = other.onFocus
        if (otherOnFocusList == null || onFocusList.size != otherOnFocusList.size) {
            return false
        }
        for ((index, action) in onFocusList.withIndex()) {
            if (!action.equivalentTo(
                    otherOnFocusList.get(index),
                    resolver,
                    otherResolver
                )
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Null fields and empty lists both add 0, and list items are summed, so order is ignored:
     * items hashing 3 and 5 add 8, as does a single item hashing 8.
     */
    override fun hash(): Int {
        var backgroundHash: Int
        val cachedHash: Int? = this.cachedHash
        var result: Int
        if (cachedHash == null) {
            val classHash: Int = DivFocus::class.hashCode()
            var onFocusHash = 0
            if (this.background != null) {
                val iterator: Iterator<JsonTemplate4> = this.background.iterator()
                backgroundHash = 0
                while (iterator.hasNext()) {
                    backgroundHash = backgroundHash + iterator.next().hash()
                }
            } else {
                backgroundHash = 0
            }
            var borderHash: Int
            if (this.border != null) {
                borderHash = this.border.hash()
            } else {
                borderHash = 0
            }
            var nextFocusIdsHash: Int
            if (this.nextFocusIds != null) {
                nextFocusIdsHash = this.nextFocusIds.hash()
            } else {
                nextFocusIdsHash = 0
            }
            var onBlurHash: Int
            if (this.onBlur != null) {
                val iterator2: Iterator<DivAction> = this.onBlur.iterator()
                onBlurHash = 0
                while (iterator2.hasNext()) {
                    onBlurHash = onBlurHash + iterator2.next().hash()
                }
            } else {
                onBlurHash = 0
            }
            if (this.onFocus != null) {
                val iterator3: Iterator<DivAction> = this.onFocus.iterator()
                onFocusHash = 0
                while (iterator3.hasNext()) {
                    onFocusHash = onFocusHash + iterator3.next().hash()
                }
            }
            // Int addition wraps on overflow, so large sums stay valid hash values.
            this.cachedHash = classHash + backgroundHash + borderHash + nextFocusIdsHash + onBlurHash + onFocusHash
            result = classHash + backgroundHash + borderHash + nextFocusIdsHash + onBlurHash + onFocusHash
        } else {
            result = cachedHash
        }
        return result
    }

    /**
     * jsonHash is computed by JsonHashing, not from cachedHash.
     */
    override fun jsonHash(): Int {
        return JsonHashing.hashOf(this)
    }

    /**
     * Serialization is delegated to the shared focus template parser with parsingContext.
     */
    override fun toJson(): JSONObject {
        return parsingComponent.divFocusJsonTemplateParser.value.serialize(
            parsingContext,
            this
        )
    }

    companion object {
        val CREATOR: (DivParsingEnvironment, JSONObject) -> DivFocus = { env, it -> fromJson(env, it) }

        fun fromJson(env: DivParsingEnvironment, json: JSONObject): DivFocus {
            return parsingComponent.divFocusJsonTemplateParser.value.deserialize(env, json)
        }
    }
}
