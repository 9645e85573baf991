/*
 * A contract for objects that supply a Headers2 value on request.
 */
package defpackage

interface SourceProvider {

    fun headers(): Headers2
}
