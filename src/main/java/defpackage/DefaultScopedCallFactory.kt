/*
 * Each create call returns a new ScopedCallImpl as the default ScopedCall.
 */
package defpackage

public object DefaultScopedCallFactory : CallFactory<ScopedCall>() {
    override fun create(): ScopedCall {
        return ScopedCallImpl()
    }
}
