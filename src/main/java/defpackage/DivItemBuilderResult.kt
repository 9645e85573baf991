/*
 * Pairs a div data container with an expression resolver.
 */
package defpackage

data class DivItemBuilderResult(
    val div: DivDataContainer,
    val expressionResolver: ExpressionResolver
)
