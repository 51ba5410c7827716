package app.appcompat;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.ShortNamedDelegate;

/**
 * AppCompat's AppCompatDelegate under short names: the members that app.appcompat's delegates
 * override and call. AppCompat sees such a delegate through androidx.appcompat.app.ShortNamedDelegate
 * (inAppCompat); of(real) is a real AppCompat delegate under these names.
 */
public abstract class AppCompatDelegate {
  /** The delegate that stands for this one in AppCompat's list of active delegates (x, c). */
  androidx.appcompat.app.AppCompatDelegate appCompat;

  /** onCreate */
  public abstract void q(Bundle savedInstanceState);

  /** onDestroy */
  public abstract void r();

  /** onPostCreate */
  public abstract void s(Bundle savedInstanceState);

  /** onPostResume */
  public abstract void t();

  /** onSaveInstanceState */
  public abstract void u(Bundle outState);

  /** onStart */
  public abstract void v();

  /** onStop */
  public abstract void w();

  /** requestWindowFeature */
  public abstract boolean z(int featureId);

  /** setContentView(int) */
  public abstract void A(int resId);

  /** setContentView(View, LayoutParams) */
  public abstract void C(View view, ViewGroup.LayoutParams params);

  /** setTheme */
  public abstract void D(int themeResId);

  /** addContentView */
  public abstract void d(View view, ViewGroup.LayoutParams params);

  /** installViewFactory */
  public abstract void n();

  /** invalidateOptionsMenu */
  public abstract void o();

  public abstract void setContentView(View view);

  public abstract void onConfigurationChanged(Configuration newConfig);

  public abstract androidx.appcompat.app.ActionBar getSupportActionBar();

  public abstract void setTitle(CharSequence title);

  public abstract MenuInflater getMenuInflater();

  public abstract int getLocalNightMode();

  public abstract <T extends View> T findViewById(int id);

  public Context attachBaseContext2(Context context) {
    return context;
  }

  /** removeActivityDelegate */
  public static void x(AppCompatDelegate delegate) {
    // AppCompat's own removeActivityDelegate takes the delegate it is given. This one instead
    // removes delegate.appCompat, the AppCompat delegate that inAppCompat (its ShortNamedDelegate)
    // or of (the real delegate) stored there.
    ShortNamedDelegate.unregister(delegate.appCompat);
  }

  /** addActiveDelegate */
  public static void c(AppCompatDelegate delegate) {
    // In the same way, this adds delegate.appCompat to AppCompat's list of active delegates, not
    // the short-named delegate passed in.
    ShortNamedDelegate.register(delegate.appCompat);
  }

  /** AppCompat's delegate over this one, with underneath for the members that this one lacks. */
  public final androidx.appcompat.app.AppCompatDelegate inAppCompat(
      androidx.appcompat.app.AppCompatDelegate underneath) {
    return appCompat = new ShortNamedDelegate(this, underneath);
  }

  /** The real delegate under these names. */
  public static AppCompatDelegate of(final androidx.appcompat.app.AppCompatDelegate real) {
    AppCompatDelegate delegate = new AppCompatDelegate() {
      @Override public void q(Bundle savedInstanceState) { real.onCreate(savedInstanceState); }
      @Override public void r() { real.onDestroy(); }
      @Override public void s(Bundle savedInstanceState) { real.onPostCreate(savedInstanceState); }
      @Override public void t() { real.onPostResume(); }
      @Override public void u(Bundle outState) { real.onSaveInstanceState(outState); }
      @Override public void v() { real.onStart(); }
      @Override public void w() { real.onStop(); }
      @Override public boolean z(int featureId) { return real.requestWindowFeature(featureId); }
      @Override public void A(int resId) { real.setContentView(resId); }
      @Override public void C(View view, ViewGroup.LayoutParams params) { real.setContentView(view, params); }
      @Override public void D(int themeResId) { real.setTheme(themeResId); }
      @Override public void d(View view, ViewGroup.LayoutParams params) { real.addContentView(view, params); }
      @Override public void n() { real.installViewFactory(); }
      @Override public void o() { real.invalidateOptionsMenu(); }
      @Override public void setContentView(View view) { real.setContentView(view); }
      @Override public void onConfigurationChanged(Configuration newConfig) { real.onConfigurationChanged(newConfig); }
      @Override public androidx.appcompat.app.ActionBar getSupportActionBar() { return real.getSupportActionBar(); }
      @Override public void setTitle(CharSequence title) { real.setTitle(title); }
      @Override public MenuInflater getMenuInflater() { return real.getMenuInflater(); }
      @Override public int getLocalNightMode() { return real.getLocalNightMode(); }
      @Override public <T extends View> T findViewById(int id) { return real.findViewById(id); }
      @Override public Context attachBaseContext2(Context context) { return real.attachBaseContext2(context); }
    };
    delegate.appCompat = real;
    return delegate;
  }
}
