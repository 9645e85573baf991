/*
 * Holds a profile's id, name, nickname and optional image string as a ProfileSource.
 */
package defpackage

class ProfileInfo3(
    val id: String,
    val name: String,
    val nickName: String,
    val image: String?
) : ProfileSource
