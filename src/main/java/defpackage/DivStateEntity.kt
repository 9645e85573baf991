/*
 * Data holder that pairs a card id and path with a state id and a modification time.
 */
package defpackage

data class DivStateEntity(
    val id: Int,
    val cardId: String,
    val path: String,
    val stateId: String,
    val modificationTime: Long
)
