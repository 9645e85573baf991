/*
 * Suspending extension on q4d that returns whatever t4d.acersecomic yields for this receiver.
 */
package defpackage

public suspend fun q4d.mapToOneCoroutine(): Any? =
    t4d.acersecomic(this)
