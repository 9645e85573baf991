package defpackage

/**
 *  Маркер для функций и аксессоров свойств; [suggest] — необязательная подсказка.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(
  AnnotationTarget.FUNCTION,
  AnnotationTarget.PROPERTY_GETTER,
  AnnotationTarget.PROPERTY_SETTER,
)
/**
 * BINARY retention keeps this in class files but hides it from runtime reflection.
 */
public annotation class ApiHint(val suggest: String = "")
