/*
 * A static facade over channel helpers: each member forwards its arguments unchanged to
 * CoroutineHelpers, ChannelConsumers or ChannelSenders and returns that call's result. @JvmStatic
 * lets Java code call them as plain static methods on ChannelOps. Most members are suspend
 * functions, so Kotlin callers need a coroutine, and they receive whatever the helper receives and
 * consumes from the channel.
 */
package defpackage

object ChannelOps {

    @JvmStatic suspend fun anyElement(chan2: ReceiveChannel<*>) = CoroutineHelpers.anyElement(chan2)
    /**
     * Unlike its neighbours this is not a suspend function, so it can be called outside a
     * coroutine. It hands the channel and the optional cause straight to ChannelConsumers.
     */
    @JvmStatic fun cancelConsumed(chan2: ReceiveChannel<*>, ex: Throwable?) = ChannelConsumers.cancelConsumed(chan2, ex)
    @JvmStatic suspend fun countElements(chan2: ReceiveChannel<*>) = CoroutineHelpers.countElements(chan2)
    @JvmStatic suspend fun elementAt(chan2: ReceiveChannel<*>, head: Int) = CoroutineHelpers.elementAt(chan2,head)
    @JvmStatic suspend fun elementAtOrNull(chan2: ReceiveChannel<*>, tail: Int) = CoroutineHelpers.elementAtOrNull(chan2,tail)
    @JvmStatic suspend fun filterNotNullToChannel(chan2: ReceiveChannel<*>, statvfs: EffectSender) = CoroutineHelpers.filterNotNullToChannel(chan2,statvfs)
    @JvmStatic suspend fun filterNotNullToCollection(chan2: ReceiveChannel<*>, elements: Collection<*>) = CoroutineHelpers.filterNotNullToCollection(chan2,elements)
    @JvmStatic suspend fun firstElement(chan2: ReceiveChannel<*>) = CoroutineHelpers.firstElement(chan2)
    @JvmStatic suspend fun firstElementOrNull(chan2: ReceiveChannel<*>) = CoroutineHelpers.firstElementOrNull(chan2)
    @JvmStatic suspend fun indexOfElement(chan2: ReceiveChannel<*>, filter: Any?) = CoroutineHelpers.indexOfElement(chan2, filter)
    @JvmStatic suspend fun lastElement(chan2: ReceiveChannel<*>) = CoroutineHelpers.lastElement(chan2)
    @JvmStatic suspend fun lastIndexOfElement(chan2: ReceiveChannel<*>, filter: Any?) = CoroutineHelpers.lastIndexOfElement(chan2,filter)
    @JvmStatic suspend fun lastElementOrNull(chan2: ReceiveChannel<*>) = CoroutineHelpers.lastElementOrNull(chan2)
    @JvmStatic suspend fun maxWithComparator(chan2: ReceiveChannel<*>, max: Comparator<*>) = CoroutineHelpers.maxWithComparator(chan2,max)
    @JvmStatic suspend fun minWithComparator(chan2: ReceiveChannel<*>, max: Comparator<*>) = CoroutineHelpers.minWithComparator(chan2,max)
    @JvmStatic suspend fun hasNoElements(chan2: ReceiveChannel<*>) = CoroutineHelpers.hasNoElements(chan2)
    @JvmStatic suspend fun singleElement(chan2: ReceiveChannel<*>) = CoroutineHelpers.singleElement(chan2)
    @JvmStatic suspend fun singleElementOrNull(chan2: ReceiveChannel<*>) = CoroutineHelpers.singleElementOrNull(chan2)
    @JvmStatic suspend fun copyToChannel(chan2: ReceiveChannel<*>, sender: EffectSender) = CoroutineHelpers.copyToChannel(chan2,sender)
    @JvmStatic suspend fun copyToCollection(chan2: ReceiveChannel<*>, destination: Collection<*>) = CoroutineHelpers.copyToCollection(chan2,destination)
    /**
     * Routed to ChannelConsumers rather than CoroutineHelpers, unlike the other copy and collect
     * operations here.
     */
    @JvmStatic suspend fun collectToList(chan2: ReceiveChannel<*>) = ChannelConsumers.collectToList(chan2)
    @JvmStatic suspend fun copyToMap(chan2: ReceiveChannel<*>, k: Map<*, *>) = CoroutineHelpers.copyToMap(chan2,k)

    /**
     * Also not suspending. It forwards the sender and element to ChannelSenders, so it is the only
     * member that works on an EffectSender rather than a ReceiveChannel.
     */
    @JvmStatic fun sendBlocking(w: EffectSender, t: Any?) = ChannelSenders.sendBlocking(w, t)
}
