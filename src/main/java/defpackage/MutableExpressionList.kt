/*
 * Combines a list of expressions into one validated list and notifies observers with the whole
 * list whenever any element's expression changes. evaluate maps each expression, checks the result
 * with the list predicate and caches it in lastValue. On a template error it logs the error and
 * falls back to the cached list, rethrowing only when no list has been cached yet. observe
 * subscribes first, then delivers the current value once.
 */
package defpackage

internal class MutableExpressionList<T : Any>(
  private val key: String,
  private val expressions: List<Expression<T>>,
  private val listValidator: ListPredicate<T>,
  private val logger: ErrorLogger
) : ListExpression<T> {

  /**
   * Last list that passed validation; null until the first successful evaluation.
   */
  private var lastValue: List<T>? = null

  @get:JvmName("getExpressionsInternal")
  internal val expressionsInternal: List<Expression<T>>
    get() = expressions

  override fun observe(resolver: ExpressionResolver, callback: (List<T>) -> Unit): Subscription {
    return subscribeAll(resolver, callback).also {
      // A failed initial evaluation is logged and the callback is skipped, but the subscription is
      // still returned.
      val value = try {
        evaluate(resolver)
      } catch (e: TemplateException) {
        logger.log(e)
        null
      }
      if (value != null) {
        callback(value)
      }
    }
  }

  override fun subscribeAll(resolver: ExpressionResolver, callback: (List<T>) -> Unit): Subscription {
    // A change in any element re-evaluates the whole list, so the callback receives the full list
    // rather than the changed element.
    val variableCallback = { _: T -> callback(evaluate(resolver)) }

    // A single expression's subscription is returned directly; otherwise every subscription is
    // collected into one SubscriptionList.
    return when (expressions.size) {
      1 -> expressions.first().observe(resolver, variableCallback)
      else -> SubscriptionList().apply {
        expressions.forEach {
          add(it.observe(resolver, variableCallback))
        }
      }
    }
  }

  /**
   * Evaluates all elements of this [ListExpression] and validates the resulting list.
   * On failure the error is logged and the previously evaluated value is returned,
   * or the error is rethrown if there is no previous value yet.
   */
  override fun evaluate(resolver: ExpressionResolver) = try {
    evaluateAll(resolver).also {
      lastValue = it
    }
  } catch (invalidValue: TemplateException) {
    logger.log(invalidValue)

    lastValue ?: throw invalidValue
  }

  private fun evaluateAll(resolver: ExpressionResolver) = expressions
    .map { it.evaluate(resolver) }
    .also {
      if (!listValidator.isValid(it)) {
        throw JsonErrors.invalidListValue(key, it)
      }
    }

  override fun equals(other: Any?): Boolean {
    return other is MutableExpressionList<*> && expressions == other.expressions
  }

  override fun hashCode(): Int {
    return expressions.hashCode() * 16
  }
}
