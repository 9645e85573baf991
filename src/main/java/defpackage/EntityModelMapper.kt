/*
 * Converts between Entity and SectionContent in both directions; the caller's mapper is applied
 * only to content, while title and flags are copied unchanged.
 */
package defpackage

/**
 * Mapper between entities and models
 */
object EntityModelMapper {

    fun <C, T> toModel(entity: Entity<C>, contentMapper: (C) -> T): SectionContent<T> {
        return SectionContent(
            content = contentMapper(entity.content),
            title = entity.title,
            flags = entity.flags
        )
    }

    fun <T, C> toEntity(model: SectionContent<T>, contentMapper: (T) -> C): Entity<C> {
        return Entity(
            content = contentMapper(model.content),
            title = model.title,
            flags = model.flags
        )
    }
}
