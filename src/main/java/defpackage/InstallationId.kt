/*
 * Holds an optional installation id and auth token behind accessors, and toString prints both
 * values.
 */
package defpackage

data class InstallationId(
  private val fid: String?,
  private val authToken: String?
) {
  fun fidValue(): String? = fid

  fun authTokenValue(): String? = authToken

  override fun toString(): String {
    return "FirebaseInstallationId(fid=${fid}, authToken=${authToken})"
  }
}
