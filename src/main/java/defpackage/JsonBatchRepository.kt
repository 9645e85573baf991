/*
 * Defines batch operations on JSON items: saving a payload, reading all items or items by id, and
 * filtering items with a caller-supplied predicate.
 */
package defpackage

interface JsonBatchRepository {
    @ExperimentalApi2
    fun save(payload: Payload): BatchResponse

    @ExperimentalApi2
    fun getAll(): BatchResponse

    @ExperimentalApi2
    fun getByIds(ids: List<String>): BatchResponse

    @ExperimentalApi2
    fun filter(predicate: (JsonItem) -> Boolean): FilterResult

    /**
     * Unless the caller passes another ErrorAction, a failure is handled with ABORT_TRANSACTION.
     */
    data class Payload(
        val jsons: List<JsonItem>,
        val actionOnError: ErrorAction = ErrorAction.ABORT_TRANSACTION
    )
}
