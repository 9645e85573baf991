/*
 * Expression function "index" that takes two strings and returns where the second first occurs in
 * the first, as an integer; it is declared pure.
 */
package defpackage

internal object IndexOfFunction : FunctionBase() {
  private const val FUNCTION_NAME = "index"

  private val ARGUMENTS =
    listOf(
      ArgumentDefinition(ValueType.STRING),
      ArgumentDefinition(ValueType.STRING),
    )

  /**
   * indexOf gives -1 when absent, e.g. "abc" and "c" give 2; the result is widened to Long to
   * match INTEGER.
   */
  override fun call(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any>): Any =
    (args[0] as String).indexOf(args[1] as String).toLong()

  override val parameters: List<ArgumentDefinition> = ARGUMENTS
  override val name: String = FUNCTION_NAME
  override val returnType: ValueType = ValueType.INTEGER
  override val isPure: Boolean = true
}
