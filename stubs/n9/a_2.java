package n9;

import android.app.Application;
import com.jakewharton.threetenabp.AndroidThreeTen;

/** ThreeTenABP's AndroidThreeTen under a short name: a loads the time-zone rules. */
public final class a_2 {
  private a_2() {
  }

  public static void a(Application application) {
    try {
      AndroidThreeTen.init(application);
    } catch (IllegalStateException e) {
      // The rules are set once per process (ThreeTen's ZoneRulesInitializer); an application
      // created again in the same process (Robolectric makes one per test) finds them set.
      if (!"Already initialized".equals(e.getMessage())) {
        throw e;
      }
    }
  }
}
