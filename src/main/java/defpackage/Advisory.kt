package defpackage

/**
 * Meta-annotation that marks an annotation class with a severity level.
 */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
public annotation class Advisory(val level: Level = Level.ERROR) {
    /**
     * ERROR is the level used when an annotation omits one.
     */
    public enum class Level {
        WARNING, ERROR
    }
}
