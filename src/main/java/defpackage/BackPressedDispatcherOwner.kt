package defpackage

/**
 * An owner which holds an [OnBackPressedDispatcher].
 */
public interface BackPressedDispatcherOwner : WindowInsetsCompat2 {
  /**
   * @return The [OnBackPressedDispatcher] owned by this BackPressedDispatcherOwner
   */
  public val onBackPressedDispatcher: OnBackPressedDispatcher
}
