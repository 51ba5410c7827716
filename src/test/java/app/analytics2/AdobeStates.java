package app.analytics2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A Robolectric shadow of the Adobe library's Analytics (the class that AdobeAnalyticsGateway hands
 * the app's page states and actions to): it keeps each tracked state's and action's context data, in order. A test class
 * uses it with {@code @Config(shadows = AdobeStates.class, instrumentedPackages = "com.adobe.mobile")}.
 */
@Implements(value = com.adobe.mobile.Analytics.class, isInAndroidSdk = false)
public class AdobeStates {

    /** The context data of the states tracked so far; a test clears it before it starts the app. */
    public static final List<Map<String, Object>> tracked = new CopyOnWriteArrayList<>();

    /** The context data of the actions (clicks and events) tracked so far, each under "action". */
    public static final List<Map<String, Object>> actions = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void trackState(String state, Map<String, Object> contextData) {
        tracked.add(new HashMap<>(contextData));
    }

    @Implementation
    protected static void trackAction(String action, Map<String, Object> contextData) {
        Map<String, Object> data = new HashMap<>(contextData);
        data.put("action", action);
        actions.add(data);
    }
}
