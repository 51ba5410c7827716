/*
 * Single-method callback that receives an enabled or disabled flag.
 */
package app.di.overview

interface EnabledListener {

    fun setEnabled(enabled: Boolean)
}
