package defpackage

/**
 * Holds one non-null text value, annotated for Java callers.
 */
class TextWrapper(@get:NonNull val text: String)
