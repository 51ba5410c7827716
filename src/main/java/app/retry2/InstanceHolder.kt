/*
 * Declares InstanceHolder, an empty singleton object with no members or state.
 */
package app.retry2

object InstanceHolder
