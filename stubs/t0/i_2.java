package t0;

import android.widget.TextView;
import androidx.core.widget.TextViewCompat;

/** AndroidX core's TextViewCompat under a short name: j sets the auto-size text type. */
public final class i_2 {
  private i_2() {
  }

  public static void j(TextView textView, int autoSizeTextType) {
    TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, autoSizeTextType);
  }
}
