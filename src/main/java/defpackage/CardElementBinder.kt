/*
 * Fills a card element's view binding from a list element: title and subtitle go through
 * TextBinder, and the icon goes through ImageLoader.
 */
package defpackage

object CardElementBinder {
    fun bind(binding: CardElementViewBinding, item: ListItem.Element) {
        TextBinder.bindText(binding.textGeneralCardElementTitle, item.title)
        TextBinder.bindSecondaryText(binding.textGeneralCardElementSubtitle, item.subtitle)
        ImageLoader.load(binding.imageGeneralCardElementIcon, item.icon)
    }
}
