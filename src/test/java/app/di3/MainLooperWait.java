package app.di3;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;

/** The screen tests' wait: idles the main looper until the condition holds or the time is up. */
public final class MainLooperWait {

    private MainLooperWait() {
    }

    public static void idleUntil(long millis, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + millis;
        while (!holds(done) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A condition that reads a view or value not there yet (a NullPointerException) doesn't hold yet. */
    private static boolean holds(BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (NullPointerException notYet) {
            return false;
        }
    }
}
