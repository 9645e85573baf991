/*
 * Reads every element from source until it closes and sends transform(index, element), with
 * indices starting at zero and rising by one.
 */
package defpackage

internal class MapIndexedProducer<T, R>(private val source: ReceiveChannel<T>,
                               private val transform: IndexedTransform<T, R>
) : AbstractProducer<R> {
    override suspend fun produce(channel: ObservableList<R>) {
        var index = 0
        for (element in source) channel.send(transform(index++, element))
    }
}
