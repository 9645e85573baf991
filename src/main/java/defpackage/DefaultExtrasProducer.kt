package defpackage

class DefaultExtrasProducer protected constructor() :
    LambdaBase<CreationExtras>(0), NullaryFunction<CreationExtras> {
    @JvmField
    var extrasProducer: NullaryFunction<*>? = null

    lateinit var owner: ViewModelOwner

    // Prefers the extras from the producer, falling back to the owner's defaults
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            // A null from the producer counts as no extras, so the owner's defaults are used.
            val extras = producer.invoke() as CreationExtras?
            if (extras != null) {
                return extras
            }
        }
        return owner.defaultViewModelCreationExtras
    }
}
