package defpackage

/**
 * An implementation class that provides layout dimensions using percent value of the parent size.
 *
 * @param mode The page width.
 * @param resolver The expression resolver.
 * @param parentSize The size of the parent.
 * @param paddings The paddings of the parent.
 * @param alignment The alignment of the item.
 */
class PercentLayoutItem(
    mode: PageWidthTemplate,
    resolver: ExpressionResolver,
    parentSize: Int,
    paddings: ResolvedPaddings,
    alignment: Alignment
) : LayoutItemBase(parentSize, paddings, alignment), Dimensions {

    /**
     * Percent of the parent size.
     */
    private val percent = mode.value.value.evaluate(resolver).toDouble()

    /**
     * The size of the page width.
     */
    private val sizePx = (parentSize * percent / 100F).toFloat()

    /**
     * The offset of the page width.
     */
    private val offsetPx = when (alignment) {
        // With parentSize 1000, percent 80 and start padding 20, the offset is 20.
        Alignment.START -> paddings.start().toFloat()
        // With parentSize 1000 and percent 80, size is 800 and the offset is 100.
        Alignment.CENTER -> (parentSize - sizePx) / 2
        Alignment.END -> parentSize - paddings.end() - sizePx
    }

    /**
     * Checking if the page width is partial.
     */
    private val partial = percent < 100

    override fun offset(): Float = offsetPx

    /**
     * True only below 100 percent; 100 or more counts as full width.
     */
    override fun isPartial(): Boolean = partial

    override fun size(): Float = sizePx

    /**
     * Every position gets the same size.
     */
    override fun sizeAt(position: Int): Float = size()

}
