package function;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin's function type {@code () -> T} (kotlin.jvm.functions.Function0) under the name that the
 * generated factories give it; a ValueSource is handed on wherever a {@code () -> T} is taken.
 */
public interface ValueSource<T> extends Function0<T> {
}
