/*
 * Covariant interface with no members that carries only a type parameter.
 */
package defpackage

public interface TypeReference<out T>
