package a40;

/** Dagger's dagger.internal.Preconditions under a further name: d checks a @Provides result. */
public final class Preconditions {
  private Preconditions() {
  }

  public static <T> T d(T reference) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
  }
}
