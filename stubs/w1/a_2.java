package w1;

import androidx.work.Constraints;
import androidx.work.NetworkType;

/** WorkManager's Constraints under a short name; a_3 is its builder (b: network type, a: build). */
public final class a_2 {
  final Constraints constraints;

  a_2(Constraints constraints) {
    this.constraints = constraints;
  }

  public static final class a_3 {
    private final Constraints.Builder builder = new Constraints.Builder();

    public a_3 b(NetworkType networkType) {
      builder.setRequiredNetworkType(networkType);
      return this;
    }

    public a_2 a() {
      return new a_2(builder.build());
    }
  }
}
