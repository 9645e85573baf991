package defpackage;

/**
 * A pending value that may or may not be ready.
 *
 * @param <T> the type of the value.
 */
public interface PendingValue<T> {

  /**
   * Returns true if this value is ready.
   */
  boolean isReady();

  /**
   * Returns the enclosed value.
   */
  @Nullness
  T getValue();
}
