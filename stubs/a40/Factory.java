package a40;

/** Dagger's dagger.internal.Factory under a further name, for the factories that name it in full. */
public interface Factory<T> extends d_2<T> {
}
