/*
 * Represents a mutable reflective property whose writes go through a lazily created Setter. set
 * forwards to the setter's call, and the Setter's invoke forwards back to set.
 */
package defpackage

public class WritableProperty<T, V> : ReflectiveProperty<T, V>, Writable<T, V> {
    public constructor(container: DeclarationContainer, name: String, signature: String, boundReceiver: Any?) : super(container, name, signature, boundReceiver) {}

    public constructor(container: DeclarationContainer, descriptor: PropertyDescriptor) : super(container, descriptor) {}

    /**
     * PUBLICATION mode lets concurrent threads each build a Setter, but only one instance is
     * stored and returned to all callers.
     */
    private val setterHolder: Lazy<Setter<T, V>> = lazy(LazyThreadSafetyMode.PUBLICATION) { Setter(this) }
    override val setter: Setter<T, V>
        get() = setterHolder.value

    override operator fun set(receiver: T, value: V) {
        setter.call(receiver, value)
    }

    public class Setter<T, V>(property: WritableProperty<T, V>) : Accessor<V>(), Writable.Setter<T, V> {
        override val property: WritableProperty<T, V> = property

        override operator fun invoke(receiver: T, value: V) = property.set(receiver, value)
    }
}
