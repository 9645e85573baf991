package defpackage

// Sends every received element together with its index.
private suspend fun <E> ReceiveChannel<E>.withIndexProducer(producer: ProducerScope<IndexedValue<E>>) {
    // Indices start at 0 and follow the receive order.
    var idx = 0
    for (element in this)
        producer.send(IndexedValue(idx++, element))
}
