package z6;

import com.google.crypto.tink.subtle.Validators;

import java.security.GeneralSecurityException;

/** Tink's subtle.Validators under the short name the code uses: b checks a key version. */
public final class u_2 {
    private u_2() {
    }

    /** validateVersion(candidate, maxExpected) */
    public static void b(int candidate, int maxExpected) throws GeneralSecurityException {
        Validators.validateVersion(candidate, maxExpected);
    }
}
