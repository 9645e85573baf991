package defpackage

/**
 * A simple holder class for values that can be synchronous (for blocking drivers) or asynchronous
 * (for coroutine-compatible drivers).
 */
public sealed interface DriverResult<out T> {
  /**
   * The value, when it is available without suspending. Asynchronous results do not provide it.
   */
  public val value: T
    get() = throw IllegalStateException("The driver used with SQLDelight is asynchronous, so SQLDelight should be configured for\nasynchronous usage:\n\nsqldelight {\n  databases {\n    MyDatabase {\n      generateAsync = true\n    }\n  }\n}")

  public suspend fun await(): T

  @JvmInline
  public value class Value<T>(
    override val value: T
  ) : DriverResult<T> {
    /**
     * Returns the stored value without suspending.
     */
    override suspend fun await(): T = value
  }

  /**
   * AsyncValue does not override value, so reading it throws the configuration error; callers must
   * use await().
   */
  @JvmInline
  public value class AsyncValue<T>(
    private val getter: suspend () -> T,
  ) : DriverResult<T> {
    override suspend fun await(): T = getter()
  }

  public companion object {
    /**
     * Shared instance for operations that produce no value.
     */
    public val Unit: Value<kotlin.Unit> = Value(kotlin.Unit)
  }
}
