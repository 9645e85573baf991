/*
 * Pairs a hash algorithm with a signature algorithm and an optional object identifier. It derives
 * a combined name and compares by value over all three.
 */
package defpackage

class HashAndSignature(
    val hash: HashAlgorithm,
    val sign: SignAlgorithm,
    val oid: ObjectIdentifier?
) {
    /**
     * For example, names "A" and "B" give "AwithB"; oid takes no part in the name.
     */
    val algorithmName: String =
        hash.name + "with" + sign.name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HashAndSignature) return false

        if (hash != other.hash) return false
        if (sign != other.sign) return false
        if (oid != other.oid) return false

        return true
    }

    /**
     * Combines the three fields with factor 31, matching equals; a null oid contributes 0.
     */
    override fun hashCode(): Int {
        var result = hash.hashCode()
        result = 31 * result + sign.hashCode()
        result = 31 * result + (oid?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HashAndSign(hash=$hash, sign=$sign, oid=$oid)"
    }

    companion object {
    }
}
