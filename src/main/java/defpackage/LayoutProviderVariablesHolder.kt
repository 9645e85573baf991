/*
 * Walks a div tree and, for each div whose width or height is a mutable expression, subscribes to
 * that expression and records its variable names each time it fires. observeData visits every item
 * with a path built from it, defaultVisit hands each div to observeDiv, and observeDiv checks both
 * sizes. containsVariable then reports whether a name was recorded, until clearVariables empties
 * the list.
 */
package defpackage

class LayoutProviderVariablesHolder : DivTreeVisitor<Unit>(), ExpressionSubscriber {

    private val variables = mutableListOf<String>()

    private val subscriptionList = mutableListOf<Subscription>()

    override val subscriptions: List<Subscription>
        get() = subscriptionList

    override fun release() {
        super.release()
    }

    fun clearVariables() {
        variables.clear()
    }

    /**
     * Every callback appends the whole variable set again, so the list can hold duplicates;
     * membership checks are unaffected.
     */
    fun containsVariable(variable: String) = variables.contains(variable)

    override fun defaultVisit(data: DivDataContainer, context: DivBindingContext, path: StatePath) {
        observeDiv(data, context, path)
    }

    fun observeDiv(data: DivDataContainer, context: DivBindingContext, path: StatePath) {
        observeSizes(data.value(), context.expressionResolver())
    }

    // Collects the variables of a mutable size expression each time it is observed.
    fun observeSize(value: TemplateValue, resolver: ExpressionResolver) {
        // Sizes that are not dimension values, or whose expression is not mutable, are skipped.
        val size = value.value()
        if (size !is DimensionValue) {
            return
        }

        val expression = size.value
        if (expression !is Expression.MutableExpression) {
            return
        }

        val subscription = expression.observe(resolver) {
            variables.addAll(expression.variables)
        }

        addSubscription(subscription)
    }

    fun observeSizes(div: Div, resolver: ExpressionResolver) {
        observeSize(div.width, resolver)
        observeSize(div.height, resolver)
    }

    fun observeData(data: DivData, context: DivBindingContext) {
        for (item in data.items) {
            val path = StatePath.fromState(item)
            visit(item.value, context, path)
        }
    }

    override fun addSubscription(subscription: Subscription) {
        super.addSubscription(subscription)
    }

    override fun closeAllSubscription() {
        super.closeAllSubscription()
    }
}
