package b40

/*
 * RxJava 2's io.reactivex types under the further names that Kotlin files here give them: each is
 * the short-named type (an io.reactivex type itself), so its short-named operators are at hand.
 */

typealias Observable<T> = o_2<T>
typealias Single<T> = w_2<T>
typealias Single2<T> = w_2<T>
typealias Completable = b_2
typealias Maybe<T> = j_2<T>
typealias ObservableSource<T> = s_2<T>
typealias Observer<T> = u_2<T>
typealias SingleOnSubscribe<T> = z_2<T>
typealias SingleEmitter<T> = x_2<T>
typealias MaybeEmitter<T> = k_2<T>
