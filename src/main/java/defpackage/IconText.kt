package defpackage

/**
 * This is not a data class, so instances compare by identity.
 */
class IconText(val icon: DrawableResource, val text: TextResource)
