/*
 * Contract for checking a string's validity and parsing it into a nullable Mapping.
 */
package defpackage

interface StringValidator {

    fun isValid(input: String): Boolean

    fun parse(input: String): Mapping?

}
