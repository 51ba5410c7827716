/*
 * Declares loading an authentication node by id, signalled through a Unit Observable.
 */
package app.flow

public interface AuthenticationNodeLoader {
	fun loadAuthenticationNode(nodeId: String): io.reactivex.Observable<kotlin.Unit>
}
