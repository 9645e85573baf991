/*
 * A predicate that is true when the string equals DataUnit.Bytes' unit token.
 */
package defpackage

import kotlin.jvm.internal.Lambda

private object UnitTokenMatcher : Lambda<Boolean>(1), Function1<String, Boolean> {
    public override fun invoke(it: String): Boolean {
        return it == DataUnit.Bytes.getUnitToken()
    }
}
