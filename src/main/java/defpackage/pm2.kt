/*
 * Extends Marker10 with six callbacks, each taking the LifecycleHolder owner as its only argument.
 */
package defpackage

interface pm2 : Marker10 {
    fun abligurition(owner: LifecycleHolder)

    fun acersecomic(owner: LifecycleHolder)

    fun adullamite(owner: LifecycleHolder)

    fun onDestroy(owner: LifecycleHolder)

    fun onStart(owner: LifecycleHolder)

    fun onStop(owner: LifecycleHolder)
}
