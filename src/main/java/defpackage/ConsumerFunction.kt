/*
 * Accepts a BoundView and does nothing with it, returning Unit.
 */
package defpackage

internal object ConsumerFunction : Function1<BoundView, Unit> {
  public override operator fun invoke(it: BoundView) : Unit {
  }
}
