/*
 * Empty abstract base class whose type parameter is bounded by Result2.
 */
package defpackage;

public abstract class ResultBase<R extends Result2> {}
