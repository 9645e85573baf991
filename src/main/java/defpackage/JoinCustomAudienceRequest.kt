/*
 * Request that wraps a single CustomAudience. Equality, hashing and the string form all come from
 * that audience, so two requests with equal audiences compare equal.
 */
package defpackage

class JoinCustomAudienceRequest (

    val customAudience: CustomAudience

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinCustomAudienceRequest) return false

        return customAudience == other.customAudience
    }

    override fun hashCode(): Int {
        return customAudience.hashCode()
    }

    override fun toString(): String {
        return "JoinCustomAudience: customAudience=$customAudience"
    }
}
