package app.push2

import app.factories.search.PushRepository
import push.PushTokenListener

class PushTokenRefreshListener(
    private val pushRepository: PushRepository
) : PushTokenListener {

    /**
     * The token value is ignored; any refresh re-enables push for the user and leaves the token
     * pending until the session's sync has sent it to the bank.
     */
    override fun onToken(refreshedToken: String) {
        pushRepository.setUserPushEnabled(true)
        pushRepository.setHasPendingPushToken(true)
    }
}
