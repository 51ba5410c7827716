package n9;

import android.app.Application;
import com.jakewharton.threetenabp.AndroidThreeTen;

/** ThreeTenABP's AndroidThreeTen under a short name: a loads the time-zone rules. */
public final class a_2 {
  private a_2() {
  }

  /**
   * Loads the rules once per process, as AndroidThreeTen's own guard means to; under Robolectric a
   * later application instance can meet rules that threetenbp (outside the sandbox) already holds.
   */
  public static void a(Application application) {
    try {
      AndroidThreeTen.init(application);
    } catch (IllegalStateException rulesAlreadyLoaded) {
      // the rules of an earlier application instance of this process stay in use
    }
  }
}
