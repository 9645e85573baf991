package defpackage

import kotlin.reflect.KClass

/**
 * Specifies that a function might throw exceptions of the specified types when called from Java or other external languages.
 *
 * When compiling the first Kotlin function below to JVM bytecode,
 * the compiler can't know which exceptions it may raise, since there is no such information in the JVM bytecode format.
 * So if the function is called from Java, `otherJavaFunction` catches only `MyException`, but not the `IOException` that is thrown by the function.
 *
 * ```
 * // Kotlin declaration
 * fun throwOne() {
 *     throw IOException()
 * }
 *
 * // Java use
 * public void otherJavaFunction() {
 *     try {
 *         throwOne();
 *     } catch (MyException e) {
 *         //...
 *     }
 * }
 * ```
 * However, if you mark the `throwOne` function with a `@Throws(IOException::class)` annotation, the Kotlin compiler makes it possible to catch `IOException` in Java:
 *
 * ```
 * // Kotlin declaration
 * @Throws(IOException::class)
 * fun throwOne() {
 *     throw IOException()
 * }
 * ```
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.SOURCE)
annotation class Throws(@Suppress("unused") vararg val exceptionClasses: KClass<out Throwable>)
