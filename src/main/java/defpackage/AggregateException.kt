package defpackage

/**
 * The exception that is thrown when an attempting some operation that results in multiple errors.
 */
class AggregateException(errors: List<Exception?>) : Exception(errors.join())
