/*
 * Holds one nullable Throwable as cause and adds no behaviour of its own.
 */
package defpackage

class ErrorWrapper(val cause: Throwable?)
