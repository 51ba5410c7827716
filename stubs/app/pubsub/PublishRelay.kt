// RxRelay 2's PublishRelay (com.jakewharton.rxrelay2.PublishRelay) under a project name: the same type as m9.c_2.
package app.pubsub

typealias PublishRelay<T> = m9.c_2<T>
