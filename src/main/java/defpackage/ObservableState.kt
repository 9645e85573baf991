/*
 * Keeps the latest tagged data and pushes it to observers. A new observer gets the current value
 * at once.
 */
package defpackage

@ViewScope
public class ObservableState {
    private val observers: MutableList<(TaggedData) -> Unit> = ArrayList()
    private var state = TaggedData(DataTag.INVALID, null)

    public fun observe(observer: (TaggedData) -> Unit) {
        observer.invoke(this.state)
        this.observers.add(observer)
    }

    public fun setState(tag: DataTag, data: DataModel?) {
        // Data compares by identity, so an equal but distinct object still notifies.
        if (tag == this.state.tag && this.state.data === data) {
            return
        }
        this.state = TaggedData(tag, data)
        for (observer in this.observers) {
            observer.invoke(this.state)
        }
    }
}
