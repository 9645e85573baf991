/*
 * Holds an ad selection id and its config with value equality over both fields; hashCode folds
 * them with the multiplier 31, so equal requests hash alike.
 */
package defpackage

class ReportImpressionRequest {
  var adSelectionId: Long = 0

  /**
   * Must be set before equals, hashCode or toString runs, since each reads it and an unset
   * lateinit throws.
   */
  lateinit var adSelectionConfig: AdSelectionConfig

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ReportImpressionRequest) {
      return false
    }
    return (this.adSelectionId == other.adSelectionId &&
      this.adSelectionConfig == other.adSelectionConfig)
  }

  override fun hashCode(): Int {
    var result = adSelectionId.hashCode()
    result = 31 * result + adSelectionConfig.hashCode()
    return result
  }

  override fun toString(): String {
    return "ReportImpressionRequest: adSelectionId=$adSelectionId, adSelectionConfig=$adSelectionConfig"
  }
}
