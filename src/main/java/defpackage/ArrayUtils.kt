/*
 * Extension that passes the receiver context and the key straight to TargetResolver.resolve.
 */
package defpackage

fun ResolveContext.resolveTarget(key: ResolveKey): Target = TargetResolver.resolve(this, key)
