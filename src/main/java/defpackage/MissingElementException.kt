/*
 * Gives missing-element failures their own type, which handlers for NoSuchElementException still
 * catch.
 */
package defpackage

import java.util.NoSuchElementException

class MissingElementException(message: String) :
    NoSuchElementException(message)
