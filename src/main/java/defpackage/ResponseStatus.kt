/*
 * Three response statuses, each mapped to the same-named StatusCode constant.
 */
package defpackage

enum class ResponseStatus(val statusCode: StatusCode) {
    OK(StatusCode.OK),
    NOT_MODIFIED(StatusCode.NOT_MODIFIED),
    PRECONDITION_FAILED(StatusCode.PRECONDITION_FAILED)
}
