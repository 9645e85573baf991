package defpackage;

/**
 * Declaration order is not rank order: DEFAULT is first, ahead of VERY_LOW, so ordinals cannot
 * rank priority.
 */
public enum Priority2 {
  /** The default priority. */
  DEFAULT,
  /** The lowest priority. */
  VERY_LOW,
  /** The highest priority */
  HIGHEST,
}
