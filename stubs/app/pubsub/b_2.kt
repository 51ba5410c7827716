// RxRelay 2's BehaviorRelay (com.jakewharton.rxrelay2.BehaviorRelay) under a further short name: the same type as m9.b_2.
package app.pubsub

typealias b_2<T> = m9.b_2<T>
