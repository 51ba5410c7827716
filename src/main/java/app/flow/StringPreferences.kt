/*
 * A string preference, exposed both as observables and as Optional snapshots, plus
 * navigation-named aliases for setting and observing it.
 */
package app.flow

import functional.util.Optional

public interface StringPreferences {
	fun valuesFlow(): Optional<String>
	fun getValue(): io.reactivex.Observable<String>
	fun setValue(data: String)
	fun getDefaultValue(): io.reactivex.Observable<String>
	fun defaultValuesFlow(): Optional<String>

	/** The members under the names that the navigation's interactors call them by. */
	fun setLastSelectedNavigationItemKey(navigationItemKey: String) = setValue(navigationItemKey)
	/**
	 * Both observe aliases read the default-value stream, while the reselects alias reads
	 * getValue, so the two can emit differently.
	 */
	fun observeSelectedNavigationItemKey(): io.reactivex.Observable<String> = getDefaultValue()
	fun observeValue(): io.reactivex.Observable<String> = getDefaultValue()
	fun observeSelectedNavigationReselects(): io.reactivex.Observable<String> = getValue()
}
