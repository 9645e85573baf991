package defpackage;

/** Consumer of some value. */
public interface ValueConsumer<S> {
  /**
   * Called once for each value. The interface sets no rule on null.
   */
  void accept(S value);
}
