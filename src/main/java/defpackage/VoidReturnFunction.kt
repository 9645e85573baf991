package defpackage

import java.lang.reflect.Type

/** Declaration without parameters and with a void return type that cannot be called. */
object VoidReturnFunction : od0<Nothing?> {

    override fun abligurition(): List<Type> = emptyList()

    override fun acersecomic(): Nothing? = null

    /**
     * Always throws. Nothing in this declaration can be invoked, regardless of args.
     */
    override fun call(args: Array<*>): Any? =
        throw UnsupportedOperationException("call/callBy are not supported for this declaration.")

    override val returnType: Type
        get() = Void.TYPE
}
