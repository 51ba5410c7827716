/*
 * Supplies ChallengeInteractorImpl instances: each get call resolves a ChallengeInfo and a
 * ChallengeActions, and newInstance builds the interactor from them.
 */
package app.challenge;

import com.belleto.mobile.business.challenge.ChallengeInteractorImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeInteractorFactory implements Factory<ChallengeInteractorImpl> {
  /**
   * Yields a ChallengeInfo despite the name repositoryProvider; resultProvider likewise yields
   * ChallengeActions.
   */
  public final Provider<ChallengeInfo> repositoryProvider;

  public final Provider<ChallengeActions> resultProvider;

  public ChallengeInteractorFactory(Provider<ChallengeInfo> repositoryProvider,
      Provider<ChallengeActions> resultProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resultProvider = resultProvider;
  }

  public static ChallengeInteractorFactory create(Provider<ChallengeInfo> repositoryProvider,
      Provider<ChallengeActions> resultProvider) {
    return new ChallengeInteractorFactory(repositoryProvider, resultProvider);
  }

  /**
   * Arguments are passed in the same order as the interactor constructor's parameters, info first.
   */
  public static ChallengeInteractorImpl newInstance(ChallengeInfo repositoryProvider,
      ChallengeActions resultProvider) {
    return new ChallengeInteractorImpl(repositoryProvider, resultProvider);
  }

  @Override
  public ChallengeInteractorImpl get() {
    // ChallengeInfo is requested before ChallengeActions, following the argument order.
    return newInstance(repositoryProvider.get(), resultProvider.get());
  }
}
