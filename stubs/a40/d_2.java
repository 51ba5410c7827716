package a40;

/**
 * Dagger's dagger.internal.Factory under the short name that the generated factories implement:
 * each one is also an f50.a_2, so it can be handed to the factories that take f50.a_2 providers
 * as well as to dagger.internal.DoubleCheck and to code that takes a javax.inject.Provider.
 */
public interface d_2<T> extends dagger.internal.Factory<T>, f50.a_2<T> {
}
