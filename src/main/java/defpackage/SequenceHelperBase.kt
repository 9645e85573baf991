/*
 * Declares SequenceHelperBase as a subclass of HelperBase with no added members.
 */
package defpackage

class SequenceHelperBase : HelperBase()
