/*
 * Holds the single MAX column of the maximum-insertion-index query; it is nullable because SQL MAX
 * over zero rows yields NULL.
 */
package notification.data

public data class MaxInsertionIndex(
  public val MAX: String?
) {
  override fun toString(): String = """
  |MaxInsertionIndex [
  |  MAX: $MAX
  |]
  """.trimMargin()
}
