package app.pubsub

/*
 * RxRelay 2 (com.jakewharton.rxrelay2) under the further names that files here give it in this
 * package: each is the short-named relay in m9, which is an o_2 and hands on to RxRelay.
 */

typealias BehaviorRelay<T> = m9.b_2<T>
typealias BehaviorRelay2<T> = m9.b_2<T>
/** The overview root node's relay of its shown node: a flow that asks after the overview showed gets it (a behaviour relay). */
typealias EventRelay<T> = m9.b_2<T>
typealias ActionSubject<T> = io.reactivex.subjects.PublishSubject<T>

/** The relay type that the list plug-in renderers take: the project's own SubjectBase (an Observable and a Consumer), which its PublishSubject extends. */
typealias Relay<T> = SubjectBase<T>
