/*
 * Singleton function object; every invocation returns the empty string.
 */
package defpackage

public object EmptyStringProvider : () -> String {
    public override operator fun invoke(): String = ""
}
