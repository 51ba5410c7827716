package a40;

/** Dagger's dagger.internal.Preconditions under a short name: d checks a @Provides result. */
public final class h_2 {
  private h_2() {
  }

  public static <T> T d(T reference) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
  }
}
