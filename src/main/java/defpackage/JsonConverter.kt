/*
 * A one-argument function that turns any value into a JSONObject through contextMapper and
 * parseContext.
 */
package defpackage

import org.json.JSONObject

class JsonConverter protected constructor() : LambdaBase<JSONObject>(0), Function1<Any?, JSONObject> {
    internal lateinit var contextMapper: ContextMapper2
    internal lateinit var parseContext: ParseContext
    /**
     * Both lateinit fields must be set before the first call, or Kotlin throws
     * UninitializedPropertyAccessException; a result that is not a JSONObject fails the cast.
     */
    override fun invoke(value: Any?) = contextMapper.serialize(parseContext, value) as JSONObject
}
