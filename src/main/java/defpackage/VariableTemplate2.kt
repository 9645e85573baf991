/*
 * Holds a pair of template fields, value and variableName, and hands both resolving into a
 * StdVariableBinding and JSON serialization to parsers fetched from
 * ParserRegistry.parserComponent() on each call.
 */
package defpackage

import org.json.JSONObject

class VariableTemplate2(
  @JvmField
  val value: TemplateField,
  @JvmField
  val variableName: TemplateField
) : JSONSerializable, TemplateResolver<StdVariableBinding> {

  constructor(
    env: ParsingEnvironment,
    parent: VariableTemplate2? = null,
    topLevel: Boolean = false,
    json: JSONObject
  ) : this(
    TemplateField.absent(false),
    TemplateField.absent(false)
  ) {
    // Every call throws, so CREATOR never yields an instance; usable objects come only from the
    // primary constructor.
    throw UnsupportedOperationException("Do not use this constructor directly.")
  }

  public override fun resolve(env: ParsingEnvironment, data: JSONObject): StdVariableBinding = ParserRegistry.parserComponent().getResolverParser().value.resolve(env, this, data)

  public override fun toJson(): JSONObject = ParserRegistry.parserComponent().getSerializerParser().value.serialize(ParserRegistry.serializeContext(), this)

  public companion object {
    val CREATOR: (ParsingEnvironment, JSONObject) -> VariableTemplate2 = { env, it ->
        VariableTemplate2(env, json = it)}
  }
}
