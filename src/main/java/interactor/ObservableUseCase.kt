package interactor

import app.router.StreamProvider
import io.reactivex.Observable

/** A use case without input whose result is a stream: the StreamProvider of that stream. */
typealias ObservableUseCase<T> = StreamProvider<Observable<T>>
