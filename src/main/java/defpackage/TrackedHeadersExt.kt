/*
 * Stores an entity tag in tracked headers under Tracker's entity-tag key.
 */
package defpackage

public fun TrackedHeadersBuilder.setEntityTag(entityTag: String) {
    this[Tracker.entityTagKey] = entityTag
}
