package n;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * AndroidX browser's CustomTabsIntent under a short name: a is its intent, a(context, uri) launches
 * it. Its builder a_2: g sets the start and c the exit animations, a adds the default share menu
 * item, h sets the toolbar and d the navigation bar colour, b builds.
 */
public final class b_2 {
  public final Intent a;
  private final CustomTabsIntent tabs;

  private b_2(CustomTabsIntent tabs) {
    this.tabs = tabs;
    this.a = tabs.intent;
  }

  public void a(Context context, Uri uri) {
    tabs.launchUrl(context, uri);
  }

  @SuppressWarnings("deprecation")
  public static final class a_2 {
    private final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

    public a_2 g(Context context, int enterResId, int exitResId) {
      builder.setStartAnimations(context, enterResId, exitResId);
      return this;
    }

    public a_2 c(Context context, int enterResId, int exitResId) {
      builder.setExitAnimations(context, enterResId, exitResId);
      return this;
    }

    public a_2 a() {
      builder.addDefaultShareMenuItem();
      return this;
    }

    public a_2 h(int color) {
      builder.setToolbarColor(color);
      return this;
    }

    public a_2 d(int color) {
      builder.setNavigationBarColor(color);
      return this;
    }

    public b_2 b() {
      return new b_2(builder.build());
    }
  }
}
