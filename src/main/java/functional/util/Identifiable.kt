/*
 * Requires implementers to expose a read-only String id.
 */
package functional.util

interface Identifiable {
  val id: String
}
