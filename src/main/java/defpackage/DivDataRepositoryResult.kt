/*
 * Immutable pairing of result entries with errors; appending returns a new copy with the added
 * entries after the existing ones, and Empty is the blank starting value.
 */
package defpackage

data class DivDataRepositoryResult(
    val resultData: List<Transaction.Entry>,
    val errors: List<RepositoryError>,
) {
    fun appendResultData(data: Collection<Transaction.Entry>): DivDataRepositoryResult = copy(
        resultData = resultData + data
    )

    companion object {
        val Empty = DivDataRepositoryResult(emptyList(), emptyList())
    }
}
