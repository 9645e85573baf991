/*
 * Lists three coroutine states: suspended, undecided and resumed.
 */
package defpackage

@ExperimentalCompilerApi
@SinceKotlin("1.3")
enum class CoroutineState {
    COROUTINE_SUSPENDED,

    UNDECIDED,

    RESUMED
}
