/*
 * Forwards abligurition and acersecomic to delegate but returns its own headers; both lateinit
 * properties must be assigned before their getters run.
 */
package defpackage

class OutgoingContentDelegate : urb.adullamite() {

    lateinit var delegate: urb

    lateinit var headers: cz6

    override fun abligurition(): Long? = delegate.abligurition()

    override fun acersecomic(): fn1? = delegate.acersecomic()

    override fun adullamite(): cz6 = headers
}
