package app.analytics2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A Robolectric shadow of the Adobe library's Analytics (the class that AdobeAnalyticsGateway hands
 * the app's page states to): it keeps each tracked state's context data, in order. A test class
 * uses it with {@code @Config(shadows = AdobeStates.class, instrumentedPackages = "com.adobe.mobile")}.
 */
@Implements(value = com.adobe.mobile.Analytics.class, isInAndroidSdk = false)
public class AdobeStates {

    /** The context data of the states tracked so far; a test clears it before it starts the app. */
    public static final List<Map<String, Object>> tracked = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void trackState(String state, Map<String, Object> contextData) {
        tracked.add(new HashMap<>(contextData));
    }
}
