/*
 * A NullPointerException subclass, open for extension, with a no-argument constructor and a
 * message constructor.
 */
package defpackage

open class NullValueException : NullPointerException {
    constructor() : super()
    constructor(message: String) : super(message)
}
