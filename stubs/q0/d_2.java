package q0;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import androidx.core.view.GestureDetectorCompat;

/** AndroidX core's GestureDetectorCompat under a short name: a hands it a touch event. */
public final class d_2 {
  private final GestureDetectorCompat detector;

  public d_2(Context context, GestureDetector.OnGestureListener listener) {
    detector = new GestureDetectorCompat(context, listener);
  }

  public boolean a(MotionEvent event) {
    return detector.onTouchEvent(event);
  }
}
