package androidx.appcompat.app;

import android.content.Context;
import kotlin.jvm.functions.Function1;

/**
 * An AppCompatDelegate that hands every call on to the activity's own delegate and passes the
 * base context through {@code wrap} before AppCompat sees it (written in AppCompat's package, where
 * AppCompatDelegate can be extended). Made by c.h_2.
 */
public class ContextWrappingDelegate extends AppCompatDelegate {
  private final AppCompatDelegate superDelegate;
  private final Function1<Context, Context> wrap;

  public ContextWrappingDelegate(AppCompatDelegate superDelegate, Function1<Context, Context> wrap) {
    this.superDelegate = superDelegate;
    this.wrap = wrap;
  }

  @Override
  public Context attachBaseContext2(Context context) {
    return superDelegate.attachBaseContext2(wrap.invoke(context));
  }

  @Override
  public androidx.appcompat.app.ActionBar getSupportActionBar() {
    return superDelegate.getSupportActionBar();
  }

  @Override
  public void setSupportActionBar(androidx.appcompat.widget.Toolbar a0) {
    superDelegate.setSupportActionBar(a0);
  }

  @Override
  public android.view.MenuInflater getMenuInflater() {
    return superDelegate.getMenuInflater();
  }

  @Override
  public void onCreate(android.os.Bundle a0) {
    superDelegate.onCreate(a0);
  }

  @Override
  public void onPostCreate(android.os.Bundle a0) {
    superDelegate.onPostCreate(a0);
  }

  @Override
  public void onConfigurationChanged(android.content.res.Configuration a0) {
    superDelegate.onConfigurationChanged(a0);
  }

  @Override
  public void onStart() {
    superDelegate.onStart();
  }

  @Override
  public void onStop() {
    superDelegate.onStop();
  }

  @Override
  public void onPostResume() {
    superDelegate.onPostResume();
  }

  @Override
  public void setTheme(int a0) {
    superDelegate.setTheme(a0);
  }

  @Override
  public <T extends android.view.View> T findViewById(int a0) {
    return superDelegate.findViewById(a0);
  }

  @Override
  public void setContentView(android.view.View a0) {
    superDelegate.setContentView(a0);
  }

  @Override
  public void setContentView(int a0) {
    superDelegate.setContentView(a0);
  }

  @Override
  public void setContentView(android.view.View a0, android.view.ViewGroup.LayoutParams a1) {
    superDelegate.setContentView(a0, a1);
  }

  @Override
  public void addContentView(android.view.View a0, android.view.ViewGroup.LayoutParams a1) {
    superDelegate.addContentView(a0, a1);
  }

  @Override
  public void attachBaseContext(android.content.Context a0) {
    superDelegate.attachBaseContext(a0);
  }

  @Override
  public void setTitle(java.lang.CharSequence a0) {
    superDelegate.setTitle(a0);
  }

  @Override
  public void invalidateOptionsMenu() {
    superDelegate.invalidateOptionsMenu();
  }

  @Override
  public void onDestroy() {
    superDelegate.onDestroy();
  }

  @Override
  public androidx.appcompat.app.ActionBarDrawerToggle.Delegate getDrawerToggleDelegate() {
    return superDelegate.getDrawerToggleDelegate();
  }

  @Override
  public boolean requestWindowFeature(int a0) {
    return superDelegate.requestWindowFeature(a0);
  }

  @Override
  public boolean hasWindowFeature(int a0) {
    return superDelegate.hasWindowFeature(a0);
  }

  @Override
  public androidx.appcompat.view.ActionMode startSupportActionMode(androidx.appcompat.view.ActionMode.Callback a0) {
    return superDelegate.startSupportActionMode(a0);
  }

  @Override
  public void installViewFactory() {
    superDelegate.installViewFactory();
  }

  @Override
  public android.view.View createView(android.view.View a0, java.lang.String a1, android.content.Context a2, android.util.AttributeSet a3) {
    return superDelegate.createView(a0, a1, a2, a3);
  }

  @Override
  public void setHandleNativeActionModesEnabled(boolean a0) {
    superDelegate.setHandleNativeActionModesEnabled(a0);
  }

  @Override
  public boolean isHandleNativeActionModesEnabled() {
    return superDelegate.isHandleNativeActionModesEnabled();
  }

  @Override
  public void onSaveInstanceState(android.os.Bundle a0) {
    superDelegate.onSaveInstanceState(a0);
  }

  @Override
  public boolean applyDayNight() {
    return superDelegate.applyDayNight();
  }

  @Override
  public void setLocalNightMode(int a0) {
    superDelegate.setLocalNightMode(a0);
  }

  @Override
  public int getLocalNightMode() {
    return superDelegate.getLocalNightMode();
  }
}
