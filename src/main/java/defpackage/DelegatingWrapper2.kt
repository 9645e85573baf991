package defpackage

/**
 * Holds a [BaseHolder2] and hands it out as its delegate.
 */
class DelegatingWrapper2 : BaseHolder2(), ProviderImplemented2 {
    /**
     * Must be assigned before provideDelegate() is called, or it throws.
     */
    lateinit var delegate: BaseHolder2

    override fun provideDelegate(): BaseHolder2 = delegate
}
