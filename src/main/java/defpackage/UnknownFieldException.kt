/*
 * Decoding error for an unknown field, with a constructor that builds the message from an index.
 */
package defpackage

@ExperimentalCompilerApi
class UnknownFieldException(message: String): DecodingException(message) {
    constructor(index: Int): this("An unknown field for index $index")
}
