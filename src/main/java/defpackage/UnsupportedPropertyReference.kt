/*
 * Supplies a property reference whose owner, get and set each call ReflectionSupport.verify and
 * then throw ReflectionUnavailableError.
 */
package defpackage

/**
 * Property reference whose owner and accessors are not supported.
 */
@SinceKotlin("1.1")
public open class UnsupportedPropertyReference protected constructor() :
    PropertyReferenceBase(null, null, null, null, 0) {
    public override val owner: ItemCollector
        get() {
            ReflectionSupport.verify()
            // The throw follows verify, so these members never return normally, even when verify
            // passes.
            throw ReflectionUnavailableError()
        }

    public override fun get(): Any? {
        ReflectionSupport.verify()
        throw ReflectionUnavailableError()
    }

    public override fun set(value: Any?) {
        ReflectionSupport.verify()
        throw ReflectionUnavailableError()
    }

}
