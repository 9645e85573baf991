/*
 * Copies an AlbumItem's fields into a BlockModel, converting the cover with CoverConverter only
 * when present.
 */
package defpackage

object BlockConverter {
    fun convert(
        block: AlbumItem,
    ) = BlockModel(
        block.id,
        block.title,
        block.thumbnail,
        block.size,
        block.cover?.let {
            CoverConverter.convert(it)
        },
        block.explicit,
        block.columns,
        block.duration,
    )
}
