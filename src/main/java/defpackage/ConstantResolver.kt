/*
 * Resolves names from a fixed map; unknown names yield null.
 */
package defpackage

class ConstantResolver(
    private val constants: Map<String, Any?>
) : DictionaryLookup {

    override fun get(name: String): Any? = constants[name]
}
