/*
 * Holds a user profile's display name and an optional photo value.
 */
package com.galnorix.vmp.ui.activity.main

public class UserProfileState(
    public val name: String,
    public val photo: String?,
)
