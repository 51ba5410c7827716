package n9;

import android.app.Application;
import com.jakewharton.threetenabp.AndroidThreeTen;

/** ThreeTenABP's AndroidThreeTen under a short name: a loads the time-zone rules. */
public final class a_2 {
  private a_2() {
  }

  public static void a(Application application) {
    AndroidThreeTen.init(application);
  }
}
