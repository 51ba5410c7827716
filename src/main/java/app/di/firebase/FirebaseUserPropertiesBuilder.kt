/*
 * Turns a triple of last logged-in user id, bleeding-edge flag and employee flag into one
 * Completable source. That source sets three analytics user properties through the interactor's
 * repository and then asks for a remote-config update; as an RxJava Function it can serve a
 * flatMapCompletable step.
 */
package app.di.firebase

import io.reactivex.CompletableSource
import b50.b_2
import com.belleto.mobile.business.firebase.FirebaseInteractorImpl
import functional.util.Absent
import functional.util.Optional
import functional.util.Some
import io.reactivex.functions.Function

internal class FirebaseUserPropertiesBuilder(
    private val firebaseInteractor: FirebaseInteractorImpl
) : Function<Triple<Optional<String>, Boolean, Boolean>, CompletableSource> {

    override fun apply(t: Triple<Optional<String>, Boolean, Boolean>): CompletableSource {
        val (lastLoggedInUserId, bleedingEdgeEnabled, isEmployee) = t

        val firebaseRepository = firebaseInteractor.firebaseRepository
        val cryptoService = firebaseInteractor.cryptoRepository
        val remoteConfigUpdater = firebaseInteractor.remoteConfigUpdateStream

        // An absent id becomes the empty string, which is still hashed and sent as the user id
        // property.
        val userId = when (lastLoggedInUserId) {
            is Some -> lastLoggedInUserId.value
            is Absent -> ""
        }

        // The properties are built, and the id hashed, as soon as apply runs; andThen subscribes
        // to the wrapped update only after setUserProperties completes, so a failed write skips
        // the update.
        return firebaseRepository.setUserProperties(
            UserProperty.HashedUserIdProperty(userId, cryptoService::hashValue),
            UserProperty.BooleanUserProperty("bleeding_edge_user", bleedingEdgeEnabled),
            UserProperty.BooleanUserProperty("belleto_employee", isEmployee)
        ).andThen(b_2.a {
            remoteConfigUpdater.updateRemoteConfigIfNeeded()
        })
    }
}
