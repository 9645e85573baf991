/*
 * Item adapter delegate for RouteId items that uses the clickable dto and forwards the supplied
 * click handler.
 */
package defpackage

class ClickableComponent(
    onClick: yc6
) : ItemAdapterDelegate(
    clazz = RouteId::class,
    dto = ShareIcons.Items.clickable,
    onClick = onClick
)
