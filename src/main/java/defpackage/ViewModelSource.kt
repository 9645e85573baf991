/*
 * A marker interface that adds nothing beyond what qh6 declares.
 */
package defpackage

interface ViewModelSource : qh6
