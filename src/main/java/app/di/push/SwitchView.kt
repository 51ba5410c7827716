/*
 * Toggle contract: sets the checked state and streams checked values.
 */
package app.di.push

import io.reactivex.Observable

interface SwitchView {
    fun setChecked(checked: Boolean)
    fun observeChecked(): Observable<Boolean>
}
