/*
 * Declares an open internal message class that extends DefaultAdapter without adding members.
 */
package defpackage

internal open class BaseMessage: DefaultAdapter()
