package app.lockscreen;

import io.reactivex.observers.TestObserver;
import kotlin.Unit;
import org.junit.Test;

/**
 * A back press (MainActivity.onBackPressed hands it to ActivitySignalRelay) goes to the screens that
 * listen for it; with none listening, and when a router can go back no further, the activity is
 * asked to finish.
 */
public class BackPressTest {

    @Test
    public void aBackPressGoesToTheListeningScreens() {
        ActivitySignalRelay relay = new ActivitySignalRelay();
        TestObserver<Unit> back = relay.getRestartRequests().test();
        TestObserver<Unit> finish = relay.getResumeRequests().test();

        relay.emitPendingSignal();

        back.assertValueCount(1);
        finish.assertNoValues();
    }

    @Test
    public void withNoScreenListeningABackPressFinishesTheActivity() {
        ActivitySignalRelay relay = new ActivitySignalRelay();
        TestObserver<Unit> finish = relay.getResumeRequests().test();

        relay.emitPendingSignal();
        finish.assertValueCount(1);

        lockscreen.LockScreenClient client = relay;
        client.goBack();
        finish.assertValueCount(2);
    }
}
