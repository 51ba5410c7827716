/*
 * Uses a test application that, when asked to inject the push service, fills its handler sets and
 * replaces its error tracker with a proxy that records logged throwables. Robolectric sets up the
 * real service, which then receives one message and one token. The recorded lists show which
 * handlers ran and what was logged.
 */
package com.belleto.mobile.data.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.di.bindings2.PushListenerInjector;
import app.di.firebase.FirebaseAnalyticsTracker;
import com.google.firebase.messaging.RemoteMessage;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import push.PushDataListener;

/**
 * A push message delivered to the service goes, after the application injected the service, to every
 * message handler; one that throws is logged and does not stop the others.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PushMessageDeliveryTest.InjectingApplication.class)
public class PushMessageDeliveryTest {

    public static class InjectingApplication extends Application implements PushListenerInjector {
        /**
         * One entry per handler call: source:type for messages and token:value for tokens.
         */
        final List<String> received = new ArrayList<>();
        final List<Throwable> logged = new ArrayList<>();

        @Override
        public void injectPushListener(PushMessageListenerService service) {
            // Insertion order is kept, so the throwing handler runs before the recording one; the
            // second still being reached shows one failure does not stop the others.
            Set<PushDataListener> handlers = new LinkedHashSet<>();
            handlers.add((source, data) -> { throw new IllegalStateException("broken handler"); });
            handlers.add((source, data) -> received.add(source + ":" + data.get("type")));
            service.messageHandlers = handlers;
            service.instanceIdHandlers = Collections.singleton(token -> received.add("token:" + token));
            // Every call on the proxy returns null; only logError's first argument is recorded.
            service.firebaseRepository = (FirebaseAnalyticsTracker) Proxy.newProxyInstance(
                    getClassLoader(), new Class<?>[] {FirebaseAnalyticsTracker.class}, (proxy, method, args) -> {
                        if (method.getName().equals("logError")) logged.add((Throwable) args[0]);
                        return null;
                    });
        }
    }

    @Test
    public void aMessageReachesEveryHandlerAndAFailingOneIsLogged() {
        // Robolectric creates this class from the @Config, so the cast gives back the same
        // instance the service was injected from.
        InjectingApplication app = (InjectingApplication) RuntimeEnvironment.getApplication();
        PushMessageListenerService service = Robolectric.setupService(PushMessageListenerService.class);

        service.onMessageReceived(new RemoteMessage("bank", Map.of("group", "USER", "type", "PAYMENT")));
        service.onNewToken("t1");

        assertEquals(List.of("bank:PAYMENT", "token:t1"), app.received);
        assertEquals(1, app.logged.size());
        // The logged throwable wraps the handler's exception rather than being it, so the check
        // looks at its cause.
        assertTrue(app.logged.get(0).getCause() instanceof IllegalStateException);
    }
}
