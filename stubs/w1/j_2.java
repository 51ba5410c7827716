package w1;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;

/**
 * WorkManager's OneTimeWorkRequest under a short name; a_2 is its builder (f: constraints,
 * g: input data, b: build).
 */
public final class j_2 {
  final OneTimeWorkRequest request;

  j_2(OneTimeWorkRequest request) {
    this.request = request;
  }

  public static final class a_2 {
    private final OneTimeWorkRequest.Builder builder;

    public a_2(Class<? extends ListenableWorker> workerClass) {
      builder = new OneTimeWorkRequest.Builder(workerClass);
    }

    public a_2 f(w1.a_2 constraints) {
      builder.setConstraints(constraints.constraints);
      return this;
    }

    public a_2 g(Data inputData) {
      builder.setInputData(inputData);
      return this;
    }

    public j_2 b() {
      return new j_2(builder.build());
    }
  }
}
