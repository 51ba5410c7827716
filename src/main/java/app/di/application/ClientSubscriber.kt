/*
 * Builds a Nearby MessagesClient for a Single, either from the repository's application or from
 * the value handed to the second callback, depending on which callback the executor runs.
 */
package app.di.application

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import com.google.android.gms.nearby.Nearby
import com.google.android.gms.nearby.messages.MessagesClient

class ClientSubscriber(private val repository: NearbyMessageRepository) :
    SingleOnSubscribe<MessagesClient> {
    override fun subscribe(
        emitter: SingleEmitter<MessagesClient>
    ) {
        repository.activityManager.executeInActivity(
            {
                emitter.onSuccess(Nearby.getMessagesClient(repository.application))
            },
            {
                emitter.onSuccess(Nearby.getMessagesClient(it))
            }
        )
    }
}
