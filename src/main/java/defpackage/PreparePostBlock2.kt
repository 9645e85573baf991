package defpackage

import defpackage.HttpRequestBuilder
import kotlin.jvm.internal.Lambda

/**
 * One shared instance, so callers that need no configuration allocate nothing.
 */
object PreparePostBlock2 : Lambda<Unit>(1), (HttpRequestBuilder) -> Unit {
    override fun invoke(request: HttpRequestBuilder) {
        // Default request configuration: leaves the request unchanged.
    }
}
