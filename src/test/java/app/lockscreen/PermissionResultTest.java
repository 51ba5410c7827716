package app.lockscreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import com.belleto.mobile.business.device.GrantResult;
import io.reactivex.observers.TestObserver;
import kotlin.Triple;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The answers to a permission request, as MainActivity hands them to PermissionResultRelay: a
 * refusal that Android would explain again is DENIED, one it would not ("don't ask again") is
 * DENIED_PERMANENTLY, each for its own permission and with the request's code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionResultTest {

    @Test
    public void eachAnswerIsReadForItsOwnPermission() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        PermissionResultRelay relay = new PermissionResultRelay();
        TestObserver<Triple<Integer, String[], GrantResult[]>> results = relay.getGrantResultsStream().test();

        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
                Manifest.permission.ACCESS_FINE_LOCATION};
        relay.onRequestPermissionsResult(activity, 7, permissions, new int[] {PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        Triple<Integer, String[], GrantResult[]> result = results.values().get(0);
        assertEquals(7, (int) result.getFirst());
        assertArrayEquals(permissions, result.getSecond());
        assertArrayEquals(new GrantResult[] {GrantResult.GRANTED, GrantResult.DENIED,
                GrantResult.DENIED_PERMANENTLY}, result.getThird());
    }
}
