/*
 * Component holding a profile's identifier and an optional name.
 */
package defpackage

public class ProfileInfo(
    val profileId: String,
    val name: String?,
) : Component
