/*
 * An empty class with no members that raises a deprecation warning wherever it is used.
 */
package defpackage

@Deprecated(
    message = "Use `com.google.firebase.crashlytics.KeyValueBuilder` from the main module.",
)
public class DeprecatedKeyValueAlias
