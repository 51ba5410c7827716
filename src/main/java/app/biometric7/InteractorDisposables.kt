package app.biometric7

import app.router.RouterInteractor
import io.reactivex.disposables.Disposable

/** Keeps the disposable until the interactor is destroyed, as the login handlers call it. */
fun addDisposableOnMain(interactor: RouterInteractor<*>, disposable: Disposable) =
    interactor.addDisposableOnMain(disposable)
