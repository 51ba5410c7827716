package d50

/** RxJava 2's io.reactivex.subjects.MaybeSubject under a further name: the same type as d50.b_2. */
typealias MaybeSubject<T> = b_2<T>
