/*
 * Declares nothing of its own beyond what BaseContract requires.
 */
package defpackage

interface ExtendedInterface : BaseContract
