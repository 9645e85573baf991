package defpackage

import kotlinx.serialization.Serializable

/**
 * The list of images identifiers, sizes, and urls.
 *
 * @param items list of image sizes
 */
@Serializable(with = ImageSizesSerializer::class)
public class ImageSizes(
    val items: List<Cover>,
) {

    /**
     * Information about a single image.
     *
     * @param id image identifier
     * @param width image width
     * @param height image height
     * @param url image url
     */
    public class Cover(
        val id: String? = null,
        val width: Int,
        val height: Int,
        val url: String,
    )
}
