/*
 * Looks up a function by name and argument list in a fixed list. An exact signature match is tried
 * first, and a variadic match only if no exact one exists; if both fail, MissingFunctionException
 * is thrown. findFunction and findCallable run the same lookup.
 */
package defpackage

class LocalFunctionProvider(private val functions: List<FunctionBase>) :
    FunctionProvider {

    override fun findFunction(name: String, args: List<Any>): FunctionBase {
        return findMatching(name) { it.matchExact(args) }
            ?: findMatching(name) {
                it.matchVariadic(args)
            }
            ?: throw MissingFunctionException(name, args)
    }

    override fun findCallable(name: String, args: List<Any>): FunctionBase {
        return findMatching(name) { it.matchExact(args) }
            ?: findMatching(name) {
                it.matchVariadic(args)
            }
            ?: throw MissingFunctionException(name, args)
    }

    private fun findMatching(
        name: String,
        matcher: Function1<FunctionBase, FunctionBase.MatchResult>
    ): FunctionBase? {
        val matched = functions.filterTo(mutableListOf()) { function ->
                function.name == name
                        && matcher.invoke(function) == FunctionBase.MatchResult.Success
            }
        // Two or more matches for the same name and arguments is an error, not a choice of the
        // first one.
        return when (matched.size) {
            0 -> null
            1 -> matched[0]
            else -> throw EvaluationException("Function ${matched[0]} declared multiple times.")
        }
    }
}
