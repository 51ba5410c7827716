package app.flow

import functional.util.Optional

/**
 * String preference exposed as current and default values, each synchronously and as a stream.
 */
public interface StringPreferences {
	fun valuesFlow(): Optional<String>
	fun getValue(): io.reactivex.Observable<String>
	fun setValue(data: String)
	fun getDefaultValue(): io.reactivex.Observable<String>
	fun defaultValuesFlow(): Optional<String>
}
