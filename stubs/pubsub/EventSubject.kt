package pubsub

/** RxRelay 2's PublishRelay under a further name: the short-named relay m9.c_2 (as app.pubsub.c_2 is). */
typealias EventSubject<T> = m9.c_2<T>
