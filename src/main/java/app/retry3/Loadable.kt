/*
 * Declares one method, load, for types that can start loading.
 */
package app.retry3

interface Loadable {

    fun load()
}
