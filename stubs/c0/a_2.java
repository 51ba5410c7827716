package c0;

import android.app.Activity;
import androidx.core.app.ActivityCompat;

/** AndroidX core's ActivityCompat under a short name: q requests permissions, r asks for a rationale. */
public final class a_2 {
  private a_2() {
  }

  public static void q(Activity activity, String[] permissions, int requestCode) {
    ActivityCompat.requestPermissions(activity, permissions, requestCode);
  }

  public static boolean r(Activity activity, String permission) {
    return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
  }
}
