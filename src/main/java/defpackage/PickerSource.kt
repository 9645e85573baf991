/*
 * Enumerates three picker sources: GALLERY, CAMERA and BOTH.
 */
package defpackage

enum class PickerSource {
    GALLERY, CAMERA, BOTH
}
