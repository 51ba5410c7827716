package f1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preference library's PreferenceManager under a short name: a gives the default shared
 * preferences (the same file that android.preference.PreferenceManager, to which it hands on, and
 * androidx.preference name).
 */
public final class b_2 {
  private b_2() {
  }

  @SuppressWarnings("deprecation")
  public static SharedPreferences a(Context context) {
    return android.preference.PreferenceManager.getDefaultSharedPreferences(context);
  }
}
