/*
 * Wraps either a primary or a secondary operand value in a sealed type that can be compared,
 * hashed and converted to and from JSON. Equivalence and both hashes branch on the variant and
 * defer to the wrapped value; each hash is computed once and cached in a private field. JSON
 * conversion in both directions goes through the operand parser obtained from ParserRegistry.
 */
package defpackage

import org.json.JSONObject

sealed class Operand() : JsonSerializable, Hashable {
    class Primary(val value: PrimaryOperandValue) : Operand()
    class Secondary(val value: SecondaryOperandValue) : Operand()

    /**
     * Compares two operands for equivalence.
     */
    fun isEquivalentTo(
        other: Operand?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean {
        if (other == null) return false

        return when (this) {
            is Primary -> {
                // If other's wrapped value is not of this variant's type the safe cast yields
                // null, which is handed to the wrapped value's isEquivalentTo to judge.
                val otherValue = other.unwrap() as? PrimaryOperandValue
                this.value.isEquivalentTo(otherValue, resolver, otherResolver)
            }
            is Secondary -> {
                val otherValue = other.unwrap() as? SecondaryOperandValue
                this.value.isEquivalentTo(otherValue, resolver, otherResolver)
            }
        }
    }

    /**
     * Returns the wrapped value.
     */
    fun unwrap(): OperandValue {
        return when (this) {
            is Primary -> value
            is Secondary -> value
        }
    }

    override fun hash(): Int {
        // The cache is never cleared, so changes inside value after the first call would not show
        // up here.
        hashValue?.let { return it }
        // Adding the variant's class hash means equal value hashes still give different totals for
        // Primary and Secondary.
        val hash = this::class.hashCode() + when (this) {
            is Primary -> value.hash()
            is Secondary -> value.hash()
        }
        hashValue = hash
        return hash
    }

    override fun propertiesHash(): Int {
        // Cached separately from hash, following the same add-the-class-hash scheme over the
        // values' propertiesHash.
        propertiesHashValue?.let { return it }
        val hash = this::class.hashCode() + when (this) {
            is Primary -> value.propertiesHash()
            is Secondary -> value.propertiesHash()
        }
        propertiesHashValue = hash
        return hash
    }

    private var hashValue: Int? = null
    private var propertiesHashValue: Int? = null

    override fun toJson(): JSONObject {
        return ParserRegistry.component()
            .operandParser().value
            .serialize(ParserRegistry.parsingContext(), this)
    }
    companion object {
        fun fromJson(env: ParsingEnvironment, json: JSONObject): Operand {
            return ParserRegistry.component()
                .operandParser().value
                .deserialize(env, json)
        }

        /**
         * Exposes fromJson as a function value for callers that take a creator lambda.
         */
        val CREATOR: (ParsingEnvironment, JSONObject) -> Operand = { env, it ->
            fromJson(env, it)
        }
    }
}
