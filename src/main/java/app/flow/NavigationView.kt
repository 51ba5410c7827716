/*
 * A view that shows messages, closes itself and streams navigation titles.
 */
package app.flow

public interface NavigationView {
	fun showMessage(message: String)
	fun close()
	fun navigationTitles(): io.reactivex.Observable<String>
}
