package s6;

import com.google.crypto.tink.KmsClient;
import com.google.crypto.tink.KmsClients;

import java.security.GeneralSecurityException;

/**
 * Tink's KmsClients under the short name the code uses: a(keyUri) finds the registered KMS
 * client for the key, whose b(keyUri) gives the remote key's Aead. It hands on to Tink's.
 */
public final class n_2 {
    private final KmsClient client;

    private n_2(KmsClient client) {
        this.client = client;
    }

    /** KmsClients.get */
    public static n_2 a(String keyUri) throws GeneralSecurityException {
        return new n_2(KmsClients.get(keyUri));
    }

    /** KmsClient.getAead */
    public a_2 b(String keyUri) throws GeneralSecurityException {
        return a_2.of(client.getAead(keyUri));
    }
}
