/*
 * Named string function object that only supplies the name getDictString.
 */
package defpackage

object GetDictStringFunction : StringFunction() {
    private const val FUNCTION_NAME: String = "getDictString"
    
    override val name: String = FUNCTION_NAME
}
