/*
 * A single-call contract for anything that refreshes itself when asked.
 */
package app.overview3

public interface Refreshable {
	fun refresh()
}
