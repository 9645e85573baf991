/*
 * Marker interface with no members, implemented by the account session state handler.
 */
package defpackage

interface AccountStateHandleInternal
