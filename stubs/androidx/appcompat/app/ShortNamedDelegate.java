package androidx.appcompat.app;

import android.content.Context;

/**
 * The AppCompat delegate that AppCompat gets for an app.appcompat.AppCompatDelegate (written in
 * AppCompat's package, where AppCompatDelegate can be extended): the members that the short class
 * names go to it, the rest to the real delegate underneath. Made by its inAppCompat.
 */
public class ShortNamedDelegate extends AppCompatDelegate {
  private final app.appcompat.AppCompatDelegate delegate;
  private final AppCompatDelegate underneath;

  public ShortNamedDelegate(app.appcompat.AppCompatDelegate delegate, AppCompatDelegate underneath) {
    this.delegate = delegate;
    this.underneath = underneath;
  }

  /** AppCompat's addActiveDelegate, for app.appcompat.AppCompatDelegate.c. */
  public static void register(AppCompatDelegate delegate) {
    // AppCompat keeps addActiveDelegate and removeActivityDelegate as package-private statics, so
    // register and unregister are the public way for app.appcompat.AppCompatDelegate, which lives
    // outside this package, to reach them.
    addActiveDelegate(delegate);
  }

  /** AppCompat's removeActivityDelegate, for app.appcompat.AppCompatDelegate.x. */
  public static void unregister(AppCompatDelegate delegate) {
    removeActivityDelegate(delegate);
  }

  @Override
  public void onCreate(android.os.Bundle a0) {
    delegate.q(a0);
  }

  @Override
  public void onDestroy() {
    delegate.r();
  }

  @Override
  public void onPostCreate(android.os.Bundle a0) {
    delegate.s(a0);
  }

  @Override
  public void onPostResume() {
    delegate.t();
  }

  @Override
  public void onSaveInstanceState(android.os.Bundle a0) {
    delegate.u(a0);
  }

  @Override
  public void onStart() {
    delegate.v();
  }

  @Override
  public void onStop() {
    delegate.w();
  }

  @Override
  public boolean requestWindowFeature(int a0) {
    return delegate.z(a0);
  }

  @Override
  public void setContentView(int a0) {
    delegate.A(a0);
  }

  @Override
  public void setContentView(android.view.View a0, android.view.ViewGroup.LayoutParams a1) {
    delegate.C(a0, a1);
  }

  @Override
  public void setTheme(int a0) {
    delegate.D(a0);
  }

  @Override
  public void addContentView(android.view.View a0, android.view.ViewGroup.LayoutParams a1) {
    delegate.d(a0, a1);
  }

  @Override
  public void installViewFactory() {
    delegate.n();
  }

  @Override
  public void invalidateOptionsMenu() {
    delegate.o();
  }

  @Override
  public void setContentView(android.view.View a0) {
    delegate.setContentView(a0);
  }

  @Override
  public void onConfigurationChanged(android.content.res.Configuration a0) {
    delegate.onConfigurationChanged(a0);
  }

  @Override
  public ActionBar getSupportActionBar() {
    return delegate.getSupportActionBar();
  }

  @Override
  public void setTitle(java.lang.CharSequence a0) {
    delegate.setTitle(a0);
  }

  @Override
  public android.view.MenuInflater getMenuInflater() {
    return delegate.getMenuInflater();
  }

  @Override
  public int getLocalNightMode() {
    return delegate.getLocalNightMode();
  }

  @Override
  public <T extends android.view.View> T findViewById(int a0) {
    return delegate.findViewById(a0);
  }

  @Override
  public Context attachBaseContext2(Context context) {
    return delegate.attachBaseContext2(context);
  }

  @Override
  public void setSupportActionBar(androidx.appcompat.widget.Toolbar a0) {
    underneath.setSupportActionBar(a0);
  }

  @Override
  public ActionBarDrawerToggle.Delegate getDrawerToggleDelegate() {
    return underneath.getDrawerToggleDelegate();
  }

  @Override
  public boolean hasWindowFeature(int a0) {
    return underneath.hasWindowFeature(a0);
  }

  @Override
  public androidx.appcompat.view.ActionMode startSupportActionMode(androidx.appcompat.view.ActionMode.Callback a0) {
    return underneath.startSupportActionMode(a0);
  }

  @Override
  public android.view.View createView(android.view.View a0, java.lang.String a1, android.content.Context a2, android.util.AttributeSet a3) {
    return underneath.createView(a0, a1, a2, a3);
  }

  @Override
  public void setHandleNativeActionModesEnabled(boolean a0) {
    underneath.setHandleNativeActionModesEnabled(a0);
  }

  @Override
  public boolean isHandleNativeActionModesEnabled() {
    return underneath.isHandleNativeActionModesEnabled();
  }

  @Override
  public boolean applyDayNight() {
    return underneath.applyDayNight();
  }

  @Override
  public void setLocalNightMode(int a0) {
    underneath.setLocalNightMode(a0);
  }
}
