/*
 * Builds SelectionItem rows that describe a local media location. map chooses one of three
 * results: an empty placeholder for a null path, a path-only placeholder when the URI is
 * unavailable, or a full item with an icon picked by storage kind. Placeholders share a fixed id
 * and take every tint through palette.color, while full items take their tints through themeColor.
 */
package defpackage

class LocationItemUiMapper {

    fun build(
        id: String,
        title: TextResource,
        subTitle: TextResource?,
        pathIcon: DrawableResource2,
        actionIcon: DrawableResource2,
    ): SelectionItem {

        val palette = Color2.Default

        return SelectionItem(
            id = id,
            style = SelectionItem.Style(
                icon = pathIcon,
                tint = palette.themeColor(ShareIcons.Location.Primary),
                action = palette.color(ShareIcons.Action.Tint),
            ),
            title = title,
            subTitle = subTitle,
            icon = actionIcon,
            iconTint = palette.themeColor(ShareIcons.Location.Secondary),
        )
    }

    fun map(
        path: MediaPath.Local?,
        actionIcon: DrawableResource2,
        isUriAvailable: Boolean,
        showPath: Boolean,
    ): SelectionItem {

        // A null path returns the empty placeholder before any text lookup runs.
        if (path == null) return mapEmpty(actionIcon)

        // with brings LocationTextMapper's extensions, such as displayName and title, into scope;
        // the early return inside this block returns from map itself.
        return with(LocationTextMapper) {
            val uri = path.uri
            val uriPath = uri.displayName()

            // An unavailable URI still shows its display name, but under the fixed untitled title.
            if (!isUriAvailable) return mapPathOnly(uriPath, actionIcon)

            val title = path.title()
            // showPath only decides whether the display name appears as the subtitle.
            val subTitle = if (showPath) uriPath else null
            val icon = path.iconFor()

            // The id is the URI's raw path, falling back to an empty string when the URI has none.
            build(
                id = path.uri.path ?: "",
                title = title,
                subTitle = subTitle,
                pathIcon = icon,
                actionIcon = actionIcon
            )
        }
    }

    fun mapPathOnly(
        path: TextResource,
        actionIcon: DrawableResource2,
    ): SelectionItem {

        return placeholder(
            title = TextResource.of(Constants.Fallback.Untitled),
            subTitle = path,
            actionIcon = actionIcon,
        )
    }


    fun mapEmpty(actionIcon: DrawableResource2): SelectionItem {

        // The title comes from LocationTextMapper's title called on a null receiver.
        return placeholder(
            title = with(LocationTextMapper) { null.title() },
            subTitle = TextResource.of(ShareIcons.Placeholder.Empty),
            actionIcon = actionIcon
        )
    }


    fun placeholder(
        title: TextResource,
        subTitle: TextResource?,
        actionIcon: DrawableResource2
    ): SelectionItem {

        val palette = Color2.Default

        // Every placeholder gets this same id, so the id cannot tell placeholders apart.
        return SelectionItem(
            id = "ItemLocationPathUi",
            style = SelectionItem.Style(
                icon = DrawableResource2.of(ShareIcons.Path.Icon),
                tint = palette.color(ShareIcons.Action.Icon),
                action = palette.color(ShareIcons.Action.Background),
            ),
            title = title,
            subTitle = subTitle,
            icon = actionIcon,
            iconTint = palette.color(ShareIcons.Action.Icon)
        )
    }

    /**
     * Cached paths get an icon by source kind (memory, disk or network); stored paths all use one
     * icon.
     */
    fun MediaPath.Local.iconFor(): DrawableResource2 {

        val int = when (this) {

            is MediaPath.Local.Cached -> when (val source = this.source) {
                is SourceKind.Memory -> ShareIcons.Path.Memory
                is SourceKind.Disk -> ShareIcons.Path.Disk
                is SourceKind.Network -> ShareIcons.Path.Network
            }

            is MediaPath.Local.Stored -> ShareIcons.Path.Stored
        }

        return DrawableResource2.of(int)
    }
}
