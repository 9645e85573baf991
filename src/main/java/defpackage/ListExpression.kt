/*
 * A contract for a value that resolves to a list through a resolver, either once or through
 * callback subscriptions.
 */
package defpackage

interface ListExpression<T> {

    @Throws(TemplateException::class)
    fun evaluate(resolver: ExpressionResolver): List<T>

    fun observe(resolver: ExpressionResolver, callback: (List<T>) -> Unit): Subscription

    fun observeChanges(resolver: ExpressionResolver, callback: (List<T>) -> Unit): Subscription

}
