/*
 * Runs the stored operation on the storage, then succeeds without consuming any input.
 */
package defpackage

class ActionParser <Output>(val operation: (Output) -> Unit): TextMatcher<Output> {
    override fun match(storage: Output, input: CharSequence, startIndex: Int): ParseResult<Any> {
        operation(storage)
        return ParseResult.success(startIndex)
    }
}
