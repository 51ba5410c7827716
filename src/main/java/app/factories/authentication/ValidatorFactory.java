/*
 * Creates AcquireSessionUseCase objects from a SessionStateStore and two mappers from SessionState
 * to Completable. get() resolves the three providers and forwards them to newInstance, which calls
 * the use case constructor.
 */
package app.factories.authentication;

import dagger.internal.Factory;
import app.router.ResultMapper;
import io.reactivex.Completable;
import javax.inject.Provider;
import factory.session.SessionState;
import factory.session.SessionStateStore;

public final class ValidatorFactory implements Factory<AcquireSessionUseCase> {
  public final Provider<SessionStateStore> sourceProvider;

  /**
   * leftProvider and rightProvider have the same generic type, so only their position tells them
   * apart. Left becomes the second constructor argument and right the third.
   */
  public final Provider<ResultMapper<SessionState, Completable>> leftProvider;

  public final Provider<ResultMapper<SessionState, Completable>> rightProvider;

  public ValidatorFactory(Provider<SessionStateStore> sourceProvider,
      Provider<ResultMapper<SessionState, Completable>> leftProvider,
      Provider<ResultMapper<SessionState, Completable>> rightProvider) {
    this.sourceProvider = sourceProvider;
    this.leftProvider = leftProvider;
    this.rightProvider = rightProvider;
  }

  @Override
  public AcquireSessionUseCase get() {
    return newInstance(sourceProvider.get(), leftProvider.get(), rightProvider.get());
  }

  public static ValidatorFactory create(Provider<SessionStateStore> sourceProvider,
      Provider<ResultMapper<SessionState, Completable>> leftProvider,
      Provider<ResultMapper<SessionState, Completable>> rightProvider) {
    return new ValidatorFactory(sourceProvider, leftProvider, rightProvider);
  }

  public static AcquireSessionUseCase newInstance(SessionStateStore store,
      ResultMapper<SessionState, Completable> result,
      ResultMapper<SessionState, Completable> validator) {
    // Both mappers pass through raw ResultMapper casts, and they share one type, so a swapped
    // order would still compile. Keep the order as result, then validator.
    return new AcquireSessionUseCase(store, (ResultMapper) result, (ResultMapper) validator);
  }
}
