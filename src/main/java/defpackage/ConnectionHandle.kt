/*
 * Connection handle type that adds nothing to BaseHandle.
 */
package defpackage

public interface ConnectionHandle : BaseHandle
