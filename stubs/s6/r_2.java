package s6;

import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.shaded.protobuf.f_2;

import java.security.GeneralSecurityException;
import java.util.concurrent.ConcurrentHashMap;

import x6.x_2;

/**
 * Tink's Registry under the short name and member names the code uses, for the key managers
 * registered here (h_2): q registers one, o makes a new key from a template, i makes a
 * primitive from a serialized key.
 */
public final class r_2 {
    private static final ConcurrentHashMap<String, h_2<?>> MANAGERS = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Boolean> NEW_KEY_ALLOWED = new ConcurrentHashMap<>();

    private r_2() {
    }

    /** registerKeyManager(manager, newKeyAllowed) */
    public static synchronized void q(h_2<?> manager, boolean newKeyAllowed) throws GeneralSecurityException {
        String typeUrl = manager.c();
        h_2<?> existing = MANAGERS.get(typeUrl);
        if (existing != null && existing.getClass() != manager.getClass()) {
            throw new GeneralSecurityException("typeUrl (" + typeUrl + ") is already registered with " + existing.getClass().getName() + ", cannot be re-registered with " + manager.getClass().getName());
        }
        MANAGERS.put(typeUrl, manager);
        // The flag is overwritten on each registration, so registering again with newKeyAllowed
        // true turns key creation back on for this type. Tink's Registry instead throws a
        // GeneralSecurityException once new keys for a type have been disallowed and a later
        // registration asks to allow them.
        NEW_KEY_ALLOWED.put(typeUrl, newKeyAllowed);
    }

    private static h_2<?> manager(String typeUrl) throws GeneralSecurityException {
        h_2<?> manager = MANAGERS.get(typeUrl);
        if (manager == null) {
            throw new GeneralSecurityException("No key manager found for key type " + typeUrl);
        }
        return manager;
    }

    /** newKey(template) */
    public static MessageLite o(x_2 template) throws GeneralSecurityException {
        String typeUrl = template.S();
        if (!Boolean.TRUE.equals(NEW_KEY_ALLOWED.get(typeUrl))) {
            manager(typeUrl);
            throw new GeneralSecurityException("newKey-operation not permitted for key type " + typeUrl);
        }
        return newKey(manager(typeUrl).e(), template.getValue());
    }

    private static <F extends MessageLite, K> K newKey(h_2.a_2<F, K> factory, f_2 serializedFormat) throws GeneralSecurityException {
        F format;
        try {
            format = factory.c(serializedFormat);
        } catch (java.io.IOException e) {
            throw new GeneralSecurityException("Failures parsing proto of type " + factory.getKeyFormatClass().getName(), e);
        }
        factory.d(format);
        return factory.a(format);
    }

    /** getPrimitive(typeUrl, serializedKey, primitiveClass) */
    public static <P> P i(String typeUrl, byte[] serializedKey, Class<P> primitiveClass) throws GeneralSecurityException {
        return primitive(manager(typeUrl), serializedKey, primitiveClass);
    }

    private static <K extends MessageLite, P> P primitive(h_2<K> manager, byte[] serializedKey, Class<P> primitiveClass) throws GeneralSecurityException {
        K key;
        try {
            key = manager.g(f_2.h(serializedKey));
        } catch (java.io.IOException e) {
            throw new GeneralSecurityException("Failures parsing proto of type " + manager.getKeyClass().getName(), e);
        }
        manager.i(key);
        return manager.getPrimitive(key, primitiveClass);
    }
}
