/*
 * Marks fields or functions with a prefix string, stored in bytecode but not visible to
 * reflection.
 */
package defpackage

@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
public annotation class PrefixedMember(val prefix: String = "")
