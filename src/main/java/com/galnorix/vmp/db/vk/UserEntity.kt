/*
 * Carries one UserEntity row as getById builds it by default, and only photo200 may be null.
 */
package com.galnorix.vmp.db.vk

data class UserEntity(
  val id: String,
  val firstName: String,
  val lastName: String,
  val screenName: String,
  val photo200: String?,
)
