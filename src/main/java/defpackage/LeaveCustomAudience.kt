/*
 * Holds a buyer and a name, both set after construction, and compares, hashes and prints objects
 * by those two values.
 */
package defpackage

public class LeaveCustomAudience {
    public lateinit var buyer: cineraria
    public lateinit var name: String

    override public fun toString(): String = "LeaveCustomAudience: buyer=$buyer, name=$name"
    override public fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LeaveCustomAudience) return false

        return (buyer == other.buyer) && (name == other.name)
    }
    /**
     * Combines the hashes as 31 * buyer hash + name hash; reading either property before it is set
     * throws, in equals and toString as well.
     */
    override public fun hashCode(): Int {
        var hash: Int = buyer.hashCode()
        hash = 31*hash + name.hashCode()
        return hash
    }
}
