/*
 * Builds JVM method signatures by reflection: the method name, its parameter descriptors in
 * parentheses, then the return-type descriptor.
 */
package defpackage

import java.lang.reflect.Method

object JvmSignatures {
    /**
     * Build jvm signature of [method].
     */
    fun buildMethodSignature(method: Method): String {
        // Parameter descriptors are concatenated with an empty separator.
        val parameterList = ArrayJoiner.join(method.parameterTypes, "", "(", ")") { parameter ->
            parameter.jvmSignature
        }
        return "${method.name}$parameterList${TypeDescriptors.forClass(method.returnType)}"
    }

    fun descriptorOf(clazz: Class<*>) = clazz.jvmSignature

    fun methodSignature(method: Method) = buildMethodSignature(method)

    val Class<*>.jvmSignature: CharSequence
        get() = TypeDescriptors.forClass(this)
}
