package b40;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets Retrofit services return the short-named RxJava 2 types (w_2 Single, o_2 Observable,
 * b_2 Completable, j_2 Maybe): asks the next factory (RxJava2CallAdapterFactory) for the real type
 * and wraps what it gives with the short name's from().
 */
public final class RetrofitCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        final Class<?> real;
        if (raw == w_2.class) {
            real = Single.class;
        } else if (raw == o_2.class) {
            real = Observable.class;
        } else if (raw == b_2.class) {
            real = Completable.class;
        } else if (raw == j_2.class) {
            real = Maybe.class;
        } else {
            return null;
        }
        Type realType = returnType instanceof ParameterizedType
                ? parameterized(real, ((ParameterizedType) returnType).getActualTypeArguments())
                : real;
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> delegate =
                (CallAdapter<Object, Object>) retrofit.nextCallAdapter(this, realType, annotations);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object adapt(Call<Object> call) {
                Object adapted = delegate.adapt(call);
                if (real == Single.class) {
                    return w_2.from((Single<Object>) adapted);
                } else if (real == Observable.class) {
                    return o_2.from((Observable<Object>) adapted);
                } else if (real == Completable.class) {
                    return b_2.from((Completable) adapted);
                }
                return j_2.from((Maybe<Object>) adapted);
            }
        };
    }

    private static ParameterizedType parameterized(final Class<?> raw, final Type[] arguments) {
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return arguments.clone();
            }

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }
}
