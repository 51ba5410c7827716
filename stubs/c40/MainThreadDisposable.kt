package c40

/** RxAndroid's io.reactivex.android.MainThreadDisposable under a further name: the same type as c40.a_2. */
typealias MainThreadDisposable = a_2
