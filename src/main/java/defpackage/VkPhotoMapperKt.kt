/*
 * Converts ImageSizes into a Photo, copying each size's url, width and height in order.
 */
package defpackage

fun ImageSizes.toPhoto() = Photo(
    sizes().map {
        Photo.Size(
            it.url(),
            it.width(),
            it.height(),
        )
    }
)
