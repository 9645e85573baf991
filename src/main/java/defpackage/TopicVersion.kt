/*
 * Value holder for a taxonomy version, model version and topic id, with equality and hashing over
 * all three.
 */
package defpackage

class TopicVersion(val taxonomyVersion: Long,
                   val modelVersion: Long,
                   val topicId: Int) {
    override fun toString() = "Topic { TaxonomyVersion=$taxonomyVersion, ModelVersion=$modelVersion, TopicCode=$topicId }"

    /**
     * Example: versions 1 and 2 with topic 3 give (1*31+2)*31+3 = 1026.
     */
    override fun hashCode() = (taxonomyVersion.hashCode() * 31 + modelVersion.hashCode()) * 31 + topicId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicVersion) return false

        // True only when all three fields match.
        return !(taxonomyVersion != other.taxonomyVersion || modelVersion != other.modelVersion || topicId != other.topicId)
    }
}
