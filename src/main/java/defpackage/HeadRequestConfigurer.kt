package defpackage

import defpackage.HttpRequestBuilder

// Default request block: leaves the request unchanged.
class HeadRequestConfigurer : Function1<HttpRequestBuilder, Unit> {

    /**
     * Holds no state, so one instance can serve every request.
     */
    override fun invoke(httpRequestBuilder: HttpRequestBuilder) {
    }
}
