/*
 * Creates the push key through the use case's crypto service, under the fixed alias
 * push_key_alias.
 */
package app.factories.search

import functional.util.Either
import java.security.PublicKey
import java.util.concurrent.Callable

class PushKeyCallable(private val enablePush: EnablePushUseCase) : Callable<Either<Throwable, PublicKey>> {
    override fun call(): Either<Throwable, PublicKey> {
        return enablePush.cryptoRepository.createKeyForRemoteCryptography(alias = "push_key_alias")
    }
}
