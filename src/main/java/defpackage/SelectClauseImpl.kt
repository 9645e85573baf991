package defpackage

/**
 * A select clause holding its clause object, registration function, result-processing function
 * and an optional constructor of the cancellation handler.
 */
class SelectClauseImpl<Q, P> internal constructor(
    override val clauseObject: Any,
    override val regFunc: Function3<Any, SelectInstance<*>, Any?, Unit>,
    override val processResFunc: Function3<Any, Any?, Any?, Any?>,
    override val onCancellationConstructor: Function3<SelectInstance<*>, Any?, Any?, Function1<Throwable, Unit>>? = null
): SelectClause<Q, P>
