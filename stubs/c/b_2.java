package c;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/** AppCompat's AppCompatActivity under a short name: y() is its getDelegate(). */
public class b_2 extends AppCompatActivity {
  public AppCompatDelegate y() {
    return super.getDelegate();
  }

  @Override
  public AppCompatDelegate getDelegate() {
    return y();
  }
}
