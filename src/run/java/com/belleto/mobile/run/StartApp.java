package com.belleto.mobile.run;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start (README): runs the app in Robolectric, its host here. Robolectric creates the
 * application named in the manifest (BelletoApplication) after the bank's server stand-in starts on
 * loopback; this opens MainActivity as Android would,
 * lets the main looper run, prints the texts of the visible screen and writes a PNG screenshot.
 * It is not a test: JUnit only drives Robolectric's sandbox.
 */
public final class StartApp {

    public static void main(String[] args) throws Exception {
        // The bank's server (stubs/bankserver) on loopback: the app's configuration reads its address.
        bankserver.BankServer.startForApp();
        // The wallet service provider (stubs/wsp) on loopback, which the wallet library registers with.
        wsp.WalletServiceProvider.start();
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static Application providersCreatedFor;

    /**
     * Android's part that Robolectric leaves out: the manifest's content providers, created once in the
     * application's process before its first activity opens (androidx.startup's InitializationProvider
     * starts WorkManager through its meta-data). The start and the from-start tests call it.
     * Robolectric runs one application after another in one JVM, where Android would start a new
     * process: androidx.startup's and WorkManager's static instances of an earlier application are let
     * go first, so that WorkManager is the current application's.
     */
    @SuppressWarnings("unchecked")
    public static void createProviders() {
        Application application = RuntimeEnvironment.getApplication();
        if (providersCreatedFor == application) {
            return;
        }
        providersCreatedFor = application;
        try {
            for (String earlier : new String[] {"androidx.startup.AppInitializer.sInstance",
                    "androidx.work.impl.WorkManagerImpl.sDelegatedInstance",
                    "androidx.work.impl.WorkManagerImpl.sDefaultInstance"}) {
                int dot = earlier.lastIndexOf('.');
                Field field = Class.forName(earlier.substring(0, dot)).getDeclaredField(earlier.substring(dot + 1));
                field.setAccessible(true);
                field.set(null, null);
            }
            ProviderInfo[] providers = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @LooperMode(LooperMode.Mode.PAUSED)
    public static class Run {

        @Test
        @SuppressWarnings("unchecked")
        public void start() throws Exception {
            Class<? extends Activity> main =
                    (Class<? extends Activity>) Class.forName("com.belleto.mobile.app.MainActivity");
            createProviders();
            Activity activity = Robolectric.buildActivity(main).setup().get();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

            View root = activity.getWindow().getDecorView();
            System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
            printTexts(root);

            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String file = System.getProperty("start.screenshot", "target/start.png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file);
        }

        private static void printTexts(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.length() > 0) {
                    System.out.println("  " + text);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}
