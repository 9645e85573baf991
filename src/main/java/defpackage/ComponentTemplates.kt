/*
 * Converts component JSON both ways for two models: template definitions (Component2) and concrete
 * entities (DivDataContainer). Each converter reads the "type" string and hands the object to the
 * per-type parser taken from the shared BindingRegistry. Serialization in each converter goes back
 * through the same parsers. TemplateDeserializer lets a new template build on one already
 * registered in context.templates. DataConverter parses built-in type names directly; for any
 * other name it fetches a registered template and passes it, with the data, to DataResolver, which
 * picks the resolver matching the template's variant. Templates must therefore be in
 * context.templates before entity data naming them is deserialized.
 */
package defpackage

import org.json.JSONObject

/**
 * Holds no state of its own. The three converters are plain nested classes, not inner ones, so
 * each is built straight from a BindingRegistry without a ComponentTemplates instance.
 */
class ComponentTemplates {

    /**
     * Reads and writes template definitions. A template may build on another one already in
     * context.templates, whose parsed value becomes the parent for the new one.
     */
    class TemplateDeserializer(
        val component: BindingRegistry
    ) : Converter<JSONObject, Component2> {

        /**
         * Registered templates are looked up under the raw name before built-in names are checked,
         * so even "text" is first tried as a template key. Example: for {"type":"card"}, where
         * templates["card"] is a Component2 whose type is "text", the "text" branch runs with that
         * template's rawValue as the parent. With no such entry, parent is null and the name
         * itself must be built-in.
         */
        override fun deserialize(context: ParseContext, data: JSONObject): Component2 {
            var type = JsonFields.readString(context, data, "type")
            // The safe cast gives null both when nothing is registered under the name and when the
            // entry is not a Component2. Either way, parsing goes on with the name as written.
            val parent = context.templates[type] as? Component2

            // A registered template may declare the built-in type it is based on
            val dependency = parent?.type
            if (dependency != null) {
                type = dependency
            }

            // Each branch casts the registry entry to its concrete TemplateParser to reach the
            // three-argument deserialize that takes a parent; a parser of another class would
            // throw ClassCastException. The parent's rawValue, or null when there is no parent, is
            // cast to that branch's template class. A name matching no branch ends in invalidValue
            // on the "type" field.
            return when (type) {
                "grid" -> Component2.Grid((component.gridTemplateParser.value as GridParsers.TemplateParser).deserialize(context, parent?.rawValue as GridTemplate?, data))
                "pager" -> Component2.Pager((component.pagerTemplateParser.value as PagerParsers.TemplateParser).deserialize(context, parent?.rawValue as PagerTemplate?, data))
                "state" -> Component2.State((component.stateTemplateParser.value as StateParsers.TemplateParser).deserialize(context, parent?.rawValue as StateTemplate?, data))
                "custom" -> Component2.Custom((component.customTemplateParser.value as CustomParsers.TemplateParser).deserialize(context, parent?.rawValue as CustomTemplate?, data))
                "slider" -> Component2.Slider((component.sliderTemplateParser.value as SliderParsers.TemplateParser).deserialize(context, parent?.rawValue as SliderTemplate?, data))
                "switch" -> Component2.Switch((component.switchTemplateParser.value as SwitchParsers.TemplateParser).deserialize(context, parent?.rawValue as SwitchTemplate?, data))
                "input" -> Component2.Input((component.inputTemplateParser.value as InputParsers.TemplateParser).deserialize(context, parent?.rawValue as InputTemplate?, data))
                "image" -> Component2.Image((component.imageTemplateParser.value as ImageParsers.TemplateParser).deserialize(context, parent?.rawValue as ImageTemplate?, data))
                "tabs" -> Component2.Tabs((component.tabsTemplateParser.value as TabsParsers.TemplateParser).deserialize(context, parent?.rawValue as TabsTemplate?, data))
                "container" -> Component2.Container((component.containerTemplateParser.value as ContainerParsers.TemplateParser).deserialize(context, parent?.rawValue as ContainerTemplate?, data))
                "video" -> Component2.Video((component.videoTemplateParser.value as VideoParsers.TemplateParser).deserialize(context, parent?.rawValue as VideoTemplate?, data))
                "gif" -> Component2.Gif((component.gifTemplateParser.value as GifParsers.TemplateParser).deserialize(context, parent?.rawValue as GifTemplate?, data))
                "indicator" -> Component2.Indicator((component.indicatorTemplateParser.value as IndicatorParsers.TemplateParser).deserialize(context, parent?.rawValue as IndicatorTemplate?, data))
                "select" -> Component2.Select((component.selectTemplateParser.value as SelectParsers.TemplateParser).deserialize(context, parent?.rawValue as SelectTemplate?, data))
                "separator" -> Component2.Separator((component.separatorTemplateParser.value as SeparatorParsers.TemplateParser).deserialize(context, parent?.rawValue as SeparatorTemplate?, data))
                "text" -> Component2.Text((component.textTemplateParser.value as TextParsers.TemplateParser).deserialize(context, parent?.rawValue as TextTemplate?, data))
                "gallery" -> Component2.Gallery((component.galleryTemplateParser.value as GalleryParsers.TemplateParser).deserialize(context, parent?.rawValue as GalleryTemplate?, data))
                else -> throw JsonErrors.invalidValue(data, "type", type)
            }
        }

        /**
         * Writes a template through the same per-type parser used for reading, passing only the
         * wrapped value. No cast is needed, since the generic serialize is enough.
         */
        override fun serialize(context: ParseContext, value: Component2): JSONObject {
            // This when has no else branch, so it compiles only while it covers every Component2
            // subtype. Adding a subtype means adding a branch here and in the deserialize list.
            return when (value) {
                is Component2.Gallery -> component.galleryTemplateParser.value.serialize(context, value.value)
                is Component2.Grid -> component.gridTemplateParser.value.serialize(context, value.value)
                is Component2.Custom -> component.customTemplateParser.value.serialize(context, value.value)
                is Component2.Pager -> component.pagerTemplateParser.value.serialize(context, value.value)
                is Component2.State -> component.stateTemplateParser.value.serialize(context, value.value)
                is Component2.Slider -> component.sliderTemplateParser.value.serialize(context, value.value)
                is Component2.Tabs -> component.tabsTemplateParser.value.serialize(context, value.value)
                is Component2.Switch -> component.switchTemplateParser.value.serialize(context, value.value)
                is Component2.Gif -> component.gifTemplateParser.value.serialize(context, value.value)
                is Component2.Indicator -> component.indicatorTemplateParser.value.serialize(context, value.value)
                is Component2.Input -> component.inputTemplateParser.value.serialize(context, value.value)
                is Component2.Container -> component.containerTemplateParser.value.serialize(context, value.value)
                is Component2.Image -> component.imageTemplateParser.value.serialize(context, value.value)
                is Component2.Separator -> component.separatorTemplateParser.value.serialize(context, value.value)
                is Component2.Select -> component.selectTemplateParser.value.serialize(context, value.value)
                is Component2.Video -> component.videoTemplateParser.value.serialize(context, value.value)
                is Component2.Text -> component.textTemplateParser.value.serialize(context, value.value)
            }

        }
    }

    /**
     * Reads and writes concrete entities, either straight from a built-in type name or by
     * resolving a registered template against the data.
     */
    class DataConverter(
        val component: BindingRegistry
    ) : Converter<JSONObject, DivDataContainer> {

        /**
         * Built-in names are matched first and parsed without looking at context.templates. A
         * template registered under a built-in name such as "grid" is therefore never used here,
         * unlike in TemplateDeserializer. Any other name needs a registered template:
         * {"type":"card", ...} resolves only if lookup finds a Component2 for "card". The
         * resulting entity's variant then follows that template's variant, not the name.
         */
        override fun deserialize(context: ParseContext, data: JSONObject): DivDataContainer {
            val type = JsonFields.readString(context, data, "type")

            when (type) {
                "grid" -> return DivDataContainer.Grid((component.gridEntityParser.value as GridParsers.EntityParser)
                    .deserialize(context, data))
                "pager" -> return DivDataContainer.Pager((component.pagerEntityParser.value as PagerParsers.EntityParser)
                    .deserialize(context, data))
                "state" -> return DivDataContainer.State((component.stateEntityParser.value as StateParsers.EntityParser)
                    .deserialize(context, data))
                "custom" -> return DivDataContainer.Custom((component.customEntityParser.value as CustomParsers.EntityParser)
                    .deserialize(context, data))
                "slider" -> return DivDataContainer.Slider((component.sliderEntityParser.value as SliderParsers.EntityParser)
                    .deserialize(context, data))
                "switch" -> return DivDataContainer.Switch((component.switchEntityParser.value as SwitchParsers.EntityParser)
                    .deserialize(context, data))
                "input" -> return DivDataContainer.Input((component.inputEntityParser.value as InputParsers.EntityParser)
                    .deserialize(context, data))
                "image" -> return DivDataContainer.Image((component.imageEntityParser.value as ImageParsers.EntityParser)
                    .deserialize(context, data))
                "tabs" -> return DivDataContainer.Tabs((component.tabsEntityParser.value as TabsParsers.EntityParser)
                    .deserialize(context, data))
                "container" -> return DivDataContainer.Container((component.containerEntityParser.value as ContainerParsers.EntityParser)
                    .deserialize(context, data))
                "video" -> return DivDataContainer.Video((component.videoEntityParser.value as VideoParsers.EntityParser)
                    .deserialize(context, data))
                "gif" -> return DivDataContainer.Gif((component.gifEntityParser.value as GifParsers.EntityParser)
                    .deserialize(context, data))
                "indicator" -> return DivDataContainer.Indicator((component.indicatorEntityParser.value as IndicatorParsers.EntityParser)
                    .deserialize(context, data))
                "select" -> return DivDataContainer.Select((component.selectEntityParser.value as SelectParsers.EntityParser)
                    .deserialize(context, data))
                "separator" -> return DivDataContainer.Separator((component.separatorEntityParser.value as SeparatorParsers.EntityParser)
                    .deserialize(context, data))
                "text" -> return DivDataContainer.Text((component.textEntityParser.value as TextParsers.EntityParser)
                    .deserialize(context, data))
                "gallery" -> return DivDataContainer.Gallery((component.galleryEntityParser.value as GalleryParsers.EntityParser)
                    .deserialize(context, data))
                else -> {
                    // Not a built-in type: resolve it through a registered template
                    val template = context.templates.lookup(type, data)
                    // A null result from lookup also fails this check. A missing template and an
                    // entry of the wrong kind therefore both end in the same invalidValue error
                    // naming the type.
                    if (template !is Component2) {
                        throw JsonErrors.invalidValue(data, "type", type)
                    }

                    // Both the template and the original JSON go on to the resolver for that
                    // template's kind.
                    return component.dataResolver.value.resolve(context, template, data)
                }
            }
        }

        /**
         * Only the wrapped entity reaches the per-type parser. A value resolved from a template is
         * written the same way as one parsed from a built-in name, and the template name plays no
         * part in this call.
         */
        override fun serialize(context: ParseContext, value: DivDataContainer): JSONObject {
            return when (value) {
                is DivDataContainer.Gallery -> component.galleryEntityParser.value.serialize(context, value.value)
                is DivDataContainer.Grid -> component.gridEntityParser.value.serialize(context, value.value)
                is DivDataContainer.Custom -> component.customEntityParser.value.serialize(context, value.value)
                is DivDataContainer.Pager -> component.pagerEntityParser.value.serialize(context, value.value)
                is DivDataContainer.State -> component.stateEntityParser.value.serialize(context, value.value)
                is DivDataContainer.Slider -> component.sliderEntityParser.value.serialize(context, value.value)
                is DivDataContainer.Tabs -> component.tabsEntityParser.value.serialize(context, value.value)
                is DivDataContainer.Switch -> component.switchEntityParser.value.serialize(context, value.value)
                is DivDataContainer.Gif -> component.gifEntityParser.value.serialize(context, value.value)
                is DivDataContainer.Indicator -> component.indicatorEntityParser.value.serialize(context, value.value)
                is DivDataContainer.Input -> component.inputEntityParser.value.serialize(context, value.value)
                is DivDataContainer.Container -> component.containerEntityParser.value.serialize(context, value.value)
                is DivDataContainer.Image -> component.imageEntityParser.value.serialize(context, value.value)
                is DivDataContainer.Separator -> component.separatorEntityParser.value.serialize(context, value.value)
                is DivDataContainer.Select -> component.selectEntityParser.value.serialize(context, value.value)
                is DivDataContainer.Video -> component.videoEntityParser.value.serialize(context, value.value)
                is DivDataContainer.Text -> component.textEntityParser.value.serialize(context, value.value)
            }
        }
    }

    /**
     * Turns a template plus JSON data into an entity of the same kind. Each Component2 variant
     * maps to the DivDataContainer variant of the same name.
     */
    class DataResolver(
        val component: BindingRegistry
    ) : Renderer<JSONObject, Component2, DivDataContainer> {

        /**
         * Dispatch is on the template's variant only; the data's own "type" field is not read
         * here, so the caller must already have chosen the template. The when has no else branch,
         * so a new Component2 subtype needs a branch here too.
         */
        override fun resolve(context: ParseContext, template: Component2, data: JSONObject): DivDataContainer {
            return when (template) {
                is Component2.Gallery ->
                    DivDataContainer.Gallery(component.galleryTemplateResolver.value.resolve(context, template.value, data))
                is Component2.Grid ->
                    DivDataContainer.Grid(component.gridTemplateResolver.value.resolve(context, template.value, data))
                is Component2.Custom ->
                    DivDataContainer.Custom(component.customTemplateResolver.value.resolve(context, template.value, data))
                is Component2.Pager ->
                    DivDataContainer.Pager(component.pagerTemplateResolver.value.resolve(context, template.value, data))
                is Component2.State ->
                    DivDataContainer.State(component.stateTemplateResolver.value.resolve(context, template.value, data))
                is Component2.Slider ->
                    DivDataContainer.Slider(component.sliderTemplateResolver.value.resolve(context, template.value, data))
                is Component2.Tabs ->
                    DivDataContainer.Tabs(component.tabsTemplateResolver.value.resolve(context, template.value, data))
                is Component2.Switch ->
                    DivDataContainer.Switch(component.switchTemplateResolver.value.resolve(context, template.value, data))
                is Component2.Gif ->
                    DivDataContainer.Gif(component.gifTemplateResolver.value.resolve(context, template.value, data))
                is Component2.Indicator ->
                    DivDataContainer.Indicator(component.indicatorTemplateResolver.value.resolve(context, template.value, data))
                is Component2.Input ->
                    DivDataContainer.Input(component.inputTemplateResolver.value.resolve(context, template.value, data))
                is Component2.Container ->
                    DivDataContainer.Container(component.containerTemplateResolver.value.resolve(context, template.value, data))
                is Component2.Image ->
                    DivDataContainer.Image(component.imageTemplateResolver.value.resolve(context, template.value, data))
                is Component2.Separator ->
                    DivDataContainer.Separator(component.separatorTemplateResolver.value.resolve(context, template.value, data))
                is Component2.Select ->
                    DivDataContainer.Select(component.selectTemplateResolver.value.resolve(context, template.value, data))
                is Component2.Video ->
                    DivDataContainer.Video(component.videoTemplateResolver.value.resolve(context, template.value, data))
                is Component2.Text ->
                    DivDataContainer.Text(component.textTemplateResolver.value.resolve(context, template.value, data))
            }
        }
    }
}
