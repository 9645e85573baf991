package defpackage

/**
 * A query whose change listeners can be added and removed.
 */
abstract class ObservableQuery<RowType>(mapper: (Any) -> RowType) : RowMapping<RowType>(mapper = mapper) {

    abstract fun addListener(listener: Listener)

    abstract fun removeListener(listener: Listener)

    /**
     * A single abstract method lets a lambda serve as a listener.
     */
    fun interface Listener {
        fun onChanged()
    }
}
