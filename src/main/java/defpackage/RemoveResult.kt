/*
 * Holds removed ids and errors, printed under the DivDataRepositoryRemoveResult label.
 */
package defpackage

data class RemoveResult(
    val ids: Set<String>,
    val errors: List<RepositoryError>
) {
    override fun toString(): String = "DivDataRepositoryRemoveResult(ids=$ids, errors=$errors)"
}
