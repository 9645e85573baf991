/*
 * Forwards most getters to a settable delegate but answers adullamite from headerSet; both
 * lateinit fields must be assigned before any call.
 */
package defpackage

class DelegatingResult : urb.aelurophile() {
    lateinit var delegate: urb
    lateinit var headerSet: cz6

    override fun abligurition(): Long? = delegate.abligurition()
    override fun acersecomic(): fn1? = delegate.acersecomic()
    override fun adullamite(): cz6 = headerSet
    override fun aelurophile(): i87? = delegate.aelurophile()
    /**
     * Throws ClassCastException unless delegate is a urb.aelurophile.
     */
    override fun agelast(): v60 = (delegate as urb.aelurophile).agelast()
}
