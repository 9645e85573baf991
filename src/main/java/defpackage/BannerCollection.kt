/*
 * Holds an identified list of banners, each a read-only record of title, subtitle, description,
 * optional image and link, all exposed through accessor methods.
 */
package defpackage

class BannerCollection(
    private val id: String,
    private val bannerList: List<BannerItem>,
) : Identifiable3 {
    override fun getId(): String = id

    /**
     * Returns the list passed at construction itself, not a copy.
     */
    fun banners() = bannerList

    class BannerItem(
        private val title: String,
        private val subTitle: String,
        private val description: String,
        private val image: BannerImage?,
        private val link: String,
    ) {
        fun description(): String {
            return description
        }

        /**
         * Null when the banner was built without an image.
         */
        fun image(): BannerImage? {
            return image
        }

        fun link(): String {
            return link
        }

        fun subTitle(): String {
            return subTitle
        }

        fun title(): String {
            return title
        }
    }
}
