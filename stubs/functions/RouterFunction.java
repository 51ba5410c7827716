package functions;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin's function type {@code () -> R} (kotlin.jvm.functions.Function0) under the name that the
 * generated factories give it (app.network.di.ParamProviderFactory); a RouterFunction is handed on
 * wherever a {@code () -> R} is taken.
 */
public interface RouterFunction<R> extends Function0<R> {
}
