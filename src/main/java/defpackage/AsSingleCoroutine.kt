/*
 * Adapts a MessageSource into a suspend function; invoking it ignores the scope and returns
 * source.apophasis().
 */
package defpackage

class AsSingleCoroutine(private val source: MessageSource) : suspend (CoroutineScope2) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope2): Any? = source.apophasis()
}
