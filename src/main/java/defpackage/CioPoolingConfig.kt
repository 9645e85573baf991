/*
 * Reports char array pooling as disabled only when that system property reads "true" in any case,
 * otherwise false.
 */
package defpackage

internal fun isCharArrayPoolingDisabled(): Boolean =
    System.getProperty("ktor.internal.cio.disable.chararray.pooling")?.toBoolean() ?: false
