/*
 * Gives BaseDictQueryAdapter a concrete final subclass that adds no members or overrides.
 */
package defpackage

class DictQueryAdapter : BaseDictQueryAdapter()
