/*
 * Function object that hands each path to its host's "listRecursively" recursion; host must be
 * assigned before the first invoke.
 */
package defpackage

internal class RecursiveListAction : (Path2) -> Path2 {
    lateinit var host: ListActionHost

    override fun invoke(path: Path2): Path2 =
        host.recurse(path, "listRecursively")
}
