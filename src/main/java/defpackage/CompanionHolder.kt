/*
 * Open, empty base class whose only member is an empty companion object.
 */
package defpackage

open class CompanionHolder {

    companion object

}
