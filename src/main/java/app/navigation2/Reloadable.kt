/*
 * A single-call contract for anything that can reload itself on demand.
 */
package app.navigation2

public interface Reloadable {
	fun reload()
}
