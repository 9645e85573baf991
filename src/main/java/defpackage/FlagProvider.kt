/*
 * An experimental DSL interface declaring a method that turns a boolean condition into a
 * ConditionalResult.
 */
package defpackage

@EffectDsl
@kotlin.SinceKotlin(version = "1.3")
@ExperimentalEffects
public interface FlagProvider : BaseMarker {
    @EffectDsl
    @ExperimentalEffects
    public fun withCondition(booleanExpression: Boolean): ConditionalResult
}
