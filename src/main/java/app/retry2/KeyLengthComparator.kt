/*
 * Orders map entries by key length, longest first; values are ignored.
 */
package app.retry2

object KeyLengthComparator : Comparator<Map.Entry<String, Long>> {

  override fun compare(o1: Map.Entry<String, Long>, o2: Map.Entry<String, Long>): Int {
    return o2.key.length - o1.key.length
  }
}
