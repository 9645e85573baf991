/*
 * Holds four corner template fields and hands both resolving and JSON output to objects fetched
 * from ParserRegistry, passing itself along. The JSON-taking constructor always throws after
 * delegating with empty fields, so CREATOR, which calls it, throws UnsupportedOperationException
 * on every call.
 */
package defpackage

import org.json.JSONObject

class CornersRadius(
   @JvmField
   val bottomLeft: TemplateField,

   @JvmField
   val bottomRight: TemplateField,

   @JvmField
   val topLeft: TemplateField,

   @JvmField
   val topRight: TemplateField
) : JsonSerializable, TemplateResolver<ResolvedCornersRadius> {

   /**
    * Each corner starts as an empty field with false, but the body throws before the instance can
    * be used.
    */
   constructor(
      env: ParsingEnvironment,
      parent: CornersRadius? = null,
      topLevel: Boolean = false,
      json: JSONObject
   ) : this(
      TemplateField.empty(false),
      TemplateField.empty(false),
      TemplateField.empty(false),
      TemplateField.empty(false)
   ) {
      throw UnsupportedOperationException("Do not use this constructor directly.")
   }

   override fun resolve(env: ParsingEnvironment, data: JSONObject): ResolvedCornersRadius {
      return ParserRegistry.instance().cornersRadiusResolver.value.resolve(env = env, template = this, data = data)
   }

   override fun toJson(): JSONObject {
      return ParserRegistry.instance().cornersRadiusSerializer.value.serialize(ParserRegistry.context(), this)
   }

   companion object {

      val CREATOR: (ParsingEnvironment, JSONObject) -> CornersRadius = { env, it -> CornersRadius(env, json = it) }
   }
}
