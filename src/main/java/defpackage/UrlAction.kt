package defpackage

import android.net.Uri
import org.json.JSONObject

/**
 * Template holding the fail actions, the success actions and the URL of an action.
 */
class UrlAction(
    @JvmField val onFailActions: Field<List<BizActionTemplate>>,
    @JvmField val onSuccessActions: Field<List<BizActionTemplate>>,
    @JvmField val url: Field<Expression<Uri>>
) : JsonSerializable, TemplateResolver<DivActionDownload> {

    // Reading the template from JSON through this constructor is not supported
    constructor(
      env: ParsingEnvironment,
      parent: UrlAction? = null,
      topLevel: Boolean = false,
      json: JSONObject
    ) : this(
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false)
    ) {
      // This constructor always throws, so the placeholder null fields above are never used.
      throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * This template and data are passed to the registry's resolver to produce the
     * DivActionDownload.
     */
    override fun resolve(
      env: ParsingEnvironment,
      data: JSONObject
    ): DivActionDownload = ParserRegistry.component.urlActionTemplateResolver.value.render(env, this, data)

    /**
     * Serializes with the shared ParserRegistry.environment, not with a caller-supplied
     * environment.
     */
    override fun toJson(): JSONObject =
        ParserRegistry.component.urlActionTemplateParser.value.serialize(ParserRegistry.environment, this)

    companion object {
      // Every call goes through the throwing constructor, so this creator never returns an
      // instance.
      val CREATOR: (ParsingEnvironment, JSONObject) -> UrlAction = {
          env: ParsingEnvironment, it: JSONObject ->
        UrlAction(env, json = it)
      }
    }
}
