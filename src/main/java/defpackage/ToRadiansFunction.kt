/*
 * Expression function toRadians: takes exactly one number and returns it converted from degrees to
 * radians.
 */
package defpackage

object ToRadiansFunction : FunctionBase() {
  override val argumentDefinitions = listOf(ArgumentDefinition(ValueType.NUMBER))
  override val functionName = "toRadians"
  override val isPure = true
  override val returnType = ValueType.NUMBER
  override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any>): Double {
    // Casts the argument to Double, so 180.0 gives about 3.14159, and an argument that is not a
    // Double throws ClassCastException.
    return Math.toRadians(args.first() as Double)
  }
}
