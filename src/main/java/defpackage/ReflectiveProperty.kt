/*
 * Reflective read-only property whose reads go through a lazily created Getter: get and invoke
 * both reach getter.call, while getDelegate hands a lazily resolved member to callMember. Both
 * lazies use PUBLICATION mode, so concurrent first access may compute a value more than once, but
 * every thread sees the same published result.
 */
package defpackage

import java.lang.reflect.Member

open class ReflectiveProperty<T : Any, V> : PropertyBase<V?>, ReadOnlyProperty2<T, V?> {
    private val lazyGetter: Lazy<Getter<T, V>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        Getter(this)
    }

    private val delegateMember: Lazy<Member?> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        resolveDelegateMember()
    }

    constructor(container: DeclarationContainer, name: String, signature: String, boundReceiver: Any?) : super(
        container,
        name,
        signature,
        boundReceiver
    )

    constructor(container: DeclarationContainer, descriptor: PropertyDescriptor) : super(container, descriptor)

    override fun getDelegate(receiver: Any?): Any? {
        // The resolved member is nullable and is passed as is, with null as the last argument.
        return callMember(delegateMember.value, receiver, null)
    }

    override val getter: Getter<T, V>
        get() = lazyGetter.value

    override operator fun get(receiver: T): V? {
        return getter.call(receiver)
    }

    override fun invoke(receiver: T): V? {
        return get(receiver)
    }

    class Getter<T : Any, V> (override val property: ReflectiveProperty<T, V>) : PropertyBase.Getter<V?>(),
        ReadOnlyProperty2.Getter<T, V?> {

        /**
         * Hands the call back to property.get so both entry points share one read path.
         */
        override fun invoke(receiver: T): V? {
            return property.get(receiver)
        }
    }
}
