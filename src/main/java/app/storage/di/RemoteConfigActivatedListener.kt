package app.storage.di

import com.google.android.gms.tasks.OnSuccessListener
import q8.e_2

/**
 * Told when the remote configuration has activated what was fetched (true when the values
 * changed): from then on the repository's getters read the new values from remoteConfig, so
 * nothing is copied.
 */
internal class RemoteConfigActivatedListener(
    private val repository: FirebaseRepository,
    private val remoteConfig: e_2
) : OnSuccessListener<Boolean> {

    override fun onSuccess(activated: Boolean) = Unit
}
