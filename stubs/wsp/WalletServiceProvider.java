package wsp;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the wallet service provider that the contactless wallet library (com/sybetra/mtp)
 * calls: a small HTTPS server on loopback (127.0.0.1, a free port) under the library's paths
 * (/wsp/wallet/v{n}/{operation}). start() points the library at it through the setting
 * belleto.wsp.url, and makes its certificate (CN=127.0.0.1, self-signed, kept below) the one that
 * the platform trusts (javax.net.ssl.trustStore), as WspEndpoint asks the platform's trust.
 *
 * It registers wallets (operation register): it recovers the two random keys that the device sent
 * encrypted under the provider's keys (the public key fingerprints the request names, as
 * stubs/com/sybetra/mtp/CryptoServiceStandIn encrypts them: AES-CBC, zero IV), makes the wallet's
 * transport, MAC and data encryption keys and sends them encrypted under the wallet's random key,
 * with the mobile keys, the key set ids, a wallet session code and the remote management address.
 * A registered wallet's operations come sealed under its keys (see sealed); of them it answers a
 * card's eligibility for digitization by its card id and secret (initializeDigitizationWithSecret)
 * , completes a digitization whose receipt it gave and whose terms' asset was accepted
 * (completeDigitization: the token's reference, its details and the product's look, each image an
 * asset of its own) and gives the assets it named (getAsset: the terms as text, the images as plain
 * one-colour PNGs), deletes the wallet's tokens that it names (deleteCards) and keeps the device's
 * new push token (updateDeviceInfo); it refuses the others.
 *
 * Its remote management (/cmsd/paymentapp/1/0/{operation}, the address registration gives) keeps
 * each wallet's mobile keys, sent at registration encrypted under the wallet's mobile random key,
 * and reaches the device by push through the messaging stand-in (FirebaseMessaging.send, to the
 * token the registration or the latest device info update named): after a digitization it pushes a session to provision the new
 * token ('mea_data'), answers provision with the token's Mastercard profile, activates the token
 * once the wallet confirms it ('mea_token_status'), answers replenish with new transaction
 * credentials (session keys derived from the token's master keys by ATC, encrypted under the
 * mobile data encryption key), deletes a token on delete and pushes a session on requestSession.
 * Other paths are answered 404. A card's bank learns from it the token it gave that card on a
 * wallet (tokenOf).
 */
public final class WalletServiceProvider {

    /** The server's key and certificate (PKCS#12, password "loopback"). */
    private static final String KEYSTORE = "MIIKDgIBAzCCCbgGCSqGSIb3DQEHAaCCCakEggmlMIIJoTCCBagGCSqGSIb3DQEHAaCCBZkEggWVMIIFkTCCBY0GCyqGSIb3DQEMCgECoIIFQDCCBTwwZgYJKoZIhvcNAQUNMFkwOAYJKoZIhvcNAQUMMCsEFESf1xtQiSqK96z6gVT5/gxEaZHpAgInEAIBIDAMBggqhkiG9w0CCQUAMB0GCWCGSAFlAwQBKgQQ+lg3L4t03ExhtD3gCB7chwSCBNAVaINnKnzXb0exMGZ9hy3CKZHvBZYYE1kmSUtagGPi0GW9sKh9o/omUBW5+sVxcplxSlr/6qWe12VV/Cgl0s+vR+L9mPn6v4kCNSCy44kuCbrK0US8flRfGkg5nDWnmdoSkY0tmWel/l/2VAwTOgGbqMYQxlSbSDhsJvHgjqUFZSFFqIepGMtPG1Zfxl+QePer3RZCjIrtymk1Bwd8aNjdS4agVs+u13QTKi49mVy8PNI2EqH15fipry14nGk4W7mWGo+ktg1lBta2ZT4+6OOegDK5j9OUK6W2oxBIebUlYV8p9idwT9E35iu5pTOtd33XIU69QtO4/jXJ3GPiAyGkboEmlcEDvKD3Z21VLLyeKmuv4jKkAdgIvK/rO5tw3iqFIs1RqUJyuqeLwYa7daXPeg1lbM56DWog91NPro0F4RSoUi7D0jO//pFf6i3+w58gIeMUxkNcAdPTAIrVWVTg3VPAS0SYe5iS/UKD2STwgc5IQxuIcZt1m41OZrkcZRYrQ/fKgz8153sfJt8molseI8D9XyHxwrbqKSTKVP6D8fLTLjiufIMojxpVJEH7+So+hQxVbEBZ5eI3l3PRpYK0tENFT2rmK+R0nMBcDvVVHX6FLi6DLP1xtmwphPg6e73XqoMi8UUWkIiAjs0NRE+T7HJUbb0dYx+dYkrYQR3ltZNOhCLxRufdyP6Dw1YrMsl74BIUTflNkSrGFFwI4gvmYb+NjDNJa9gjHxJC9v/y8Z4gS7LVhD2bddmTZ6tVDEjrLjz9PBkUVHDmb5pIe/BXK7oSjBPORvDcYs3cAxvtAVG3GNoTprw9rpi8Xeaxd/t0AOvHpx83o4SbvRlyHXvFoLpGJxCXV5jOHHKRm192k0aYqLN5LRsMauhoghP/VPK/+7hsUYtuVpySfkYxI8LIbD1duaNBB1ZYJpnJkLUZ+DDeIvwh2h9RdZcz/RUw1ycTnX9Q8S7bY0elb0yHUhpLEtOy5Cv7vN2FdT/r4Dt32USbCLUDc0yoXuiGqeVR6+Ba96J0RGf09ZGlUVqyJfgmBRcDmLn9Kup5L04Pv/bem1PADHuMTkrBHZyrWe1HAhyOqa7eo0nvR3ItN7NZOLD75TRZPa6KAl4HdbNWhIwSfoIaxM53A3/SEGJMla0+gGsaEIlJ9p0E3L3UikneCJrB8ODLqKuhrvfUl/4jQorx3kKV1k6fnVNzywKHn/xJontJDvZps/D6AvvX2w+KpochOwOpA/XkhnzMQrkEaOi1YOmz4uKm1lu3aJzotBwBu8PIfXZ8k2emnlpCkS/olwbqg77a3bZlBpbXjDr/CwXJVql4syj2dK5uXEKavHBvTOkg+TZjFo9KFDkzuniFsbSm9OE0p0zX+UYsjwZw9HS4feCWwU9NzXjZIZ5M0kaAWxkoUJnbA0tOHUNY59eBUzbThuI64MABDCxN19ow+G5RgpX+mVzB3MtCxAOn/viztFpzE2gDYt58rKKo+jgAMwUJxgJKmPF4D0FPUwhKyfGNtcFXDiiq97R39CYN0W5lyXue59BgYBN4NRVXpVsNZbYlJRxBcQEy1pSB9+J0eae/NM8n9zAEU+EfefsQ1qpCrlt48/Tb97GbpgVhEKw209GWLVIb60z6QXCz+nZdJhZr9jE6MBUGCSqGSIb3DQEJFDEIHgYAdwBzAHAwIQYJKoZIhvcNAQkVMRQEElRpbWUgMTc5NzM5Nzc0NzEwNzCCA/EGCSqGSIb3DQEHBqCCA+IwggPeAgEAMIID1wYJKoZIhvcNAQcBMGYGCSqGSIb3DQEFDTBZMDgGCSqGSIb3DQEFDDArBBRUxkyurmGuR1kTJK9hVPKGLZuYKQICJxACASAwDAYIKoZIhvcNAgkFADAdBglghkgBZQMEASoEELmspIHgxjyohEqSLB7HAQSAggNg4Ix2io28V/girzZOyNznBaxdJvbalp0HCo20fworAPzC1Oi3BloGOxjhRiNYpUOvLpVNau/1tUxpw3qr7kyQu5glyoSzgUukVJePWiF9ohIA2+slKb1+003pyZPnEaw3DMX5u5I057KjjB8lW9M8WHu4Z3SRxJPRbvTHF/P9JNqjVKAUUOzu/p0WUhO8DMz2FRjf+cgg1qp1OMXIHk/bGwHZXkJVz0v/CxiPldfW0Q68Jc6/kAvgSD8zLbNRnzkDiiknOC65WhSiNHS6oOYOvJr+29nmn98R3poOD9QW1PFoF36zrU27U/XZw7CiGQel8KGSJIpxeBqUaiGzgf4IK0cutO2mECPR2XDHOVMvH74VyyY5KgQ27dONP+QYKrWPjIvYv5fx+tF4F29at4umA4ZwcQKVPZmTM2L9wStvO069a4/0PaGwGri2soMBA5qaWfSCepmGCN1WrpRmUngStG5eYy5we0pCSWvxu6wxgRmscw8g4qvdW+H5TDvDnkmjPXt1Ogx5JPByTD0ucwsdjl183/Vg5Rh87prKdXtanh0D83OZjDnurP90b+q+wUX2tL64xxGn8pepT9rMymBxQ4h9wcsNZmdBmHi2oTusI2KnH+HJPkKy9HQ9LE3D3PUE3geAhyJBHl4ha9dk2qxfk9+EV87Sy8GsUV1cP0LHr3htFPQaiksaxfXFh6k0JNvtSwOo4+p4MLt2S4WtzkxupF5fOhi18608tSJmEGJsP1q6Hjgxk7fMuUoOz4b8NgZd4BvcRzQtk4dOivKAug0ATM/HV8NswZHWpU++qKFfU9Pmnj9D6LTfi5ftiaf+eT6HjqVDJ9Wtbca2qun+Xov29Nh+v/y/4emiHwADd+nBtEZ3Vg+VA24zVfILAktBvc7iZllCJQm6E6ek5Z6gF4nZkb3L69/4Gf8RMY9Obc7H//E2evESlTLYYA3P4xo36nuCmdGpPLMwww4lIyViF5TAqvCsUO8NnApYjgTXjJy/Yj247lvBPVs2irRzBwwPQJNlqBLvhlTJO6RC3QDWdIZPwPtt2u1SYn5yqvRbfj0FnivfYwl0lspCGnP7msHTifPcbgiDcrEtsaEOVpw6shD9G9qGDJ4AcSXxUdchktXNWRNFhmrbt24221UJ4BPfMNmcME0wMTANBglghkgBZQMEAgEFAAQgLa3mbXagjfKs9V0PF9JjW/Z7zgtjwIndi+b8DIVNW+wEFARoDaKgo6bmTA0aitHnb4pXe5KlAgInEA==";
    private static final char[] PASSWORD = "loopback".toCharArray();

    /** The operations of a registered wallet, sealed under its keys. */
    private static final Set<String> OPERATIONS = Set.of("initializeDigitizationWithSecret", "initializeDigitizationWithPan",
        "initializeDigitizationWithEncryptedPan", "initializeDigitizationWithReceipt", "completeDigitization",
        "initializeAuthentication", "completeAuthentication", "getAsset", "updateDeviceInfo", "getTransactionHistory", "deleteCards");

    private final HttpsServer server;
    private final SecureRandom random = new SecureRandom();
    /** The eligibility receipts given: receipt value to the card id and the terms' asset id. */
    private final Map<String, String[]> receipts = new ConcurrentHashMap<>();
    /** The assets named in answers: asset id to its media content. */
    private final Map<String, JsonObject> assets = new ConcurrentHashMap<>();
    /** The registered wallets: wallet (payment app instance) id to its wallet keys and session code. */
    public final Map<String, byte[][]> wallets = new ConcurrentHashMap<>();
    /** The registered wallets' remote management, by wallet id and by their mobile key set id. */
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    /** The digitized cards' tokens, by token unique reference. */
    public final Map<String, Token> tokens = new ConcurrentHashMap<>();
    /** Sends the pushes a moment after the answer that leads to them, as a server's own work does. */
    private final java.util.concurrent.ScheduledExecutorService pushes =
        java.util.concurrent.Executors.newSingleThreadScheduledExecutor(run -> {
            Thread thread = new Thread(run, "wsp-push");
            thread.setDaemon(true);
            return thread;
        });

    /** A registered wallet's remote management: its mobile keys (transport, MAC, data encryption) and push token. */
    private static final class Device {
        final String mobileKeysetId;
        final byte[] transportKey;
        final byte[] macKey;
        final byte[] dataEncryptionKey;
        /** The device's push token, as the registration or its latest device info update gave it. */
        volatile String pushToken;

        Device(String mobileKeysetId, byte[] transportKey, byte[] macKey, byte[] dataEncryptionKey, String pushToken) {
            this.mobileKeysetId = mobileKeysetId;
            this.transportKey = transportKey;
            this.macKey = macKey;
            this.dataEncryptionKey = dataEncryptionKey;
            this.pushToken = pushToken;
        }
    }

    /**
     * A digitized card's token on a wallet: its PAN and expiry, its master keys (MD and UMD), from
     * which each transaction credential's session keys are derived by its ATC, and the last ATC given.
     */
    public static final class Token {
        final Device device;
        /** The card's id at its bank, as the digitization named it. */
        final String cardId;
        final String pan;
        final java.time.YearMonth expiry;
        final byte[] mdMasterKey;
        final byte[] umdMasterKey;
        /** The last ATC given in a transaction credential: as many credentials as it gave. */
        public volatile int atc;

        Token(Device device, String cardId, String pan, java.time.YearMonth expiry, byte[] mdMasterKey, byte[] umdMasterKey) {
            this.device = device;
            this.cardId = cardId;
            this.pan = pan;
            this.expiry = expiry;
            this.mdMasterKey = mdMasterKey;
            this.umdMasterKey = umdMasterKey;
        }
    }

    /** The provider running in this process, which the card's bank asks for the tokens of its cards (null: none). */
    private static volatile WalletServiceProvider running;

    private WalletServiceProvider(HttpsServer server) {
        this.server = server;
    }

    /**
     * The token that the running provider gave the card (its bank's card id) on the wallet (its
     * payment app instance id), as a provider tells the card's bank; null where that wallet holds none.
     */
    public static String tokenOf(String walletId, String cardId) {
        WalletServiceProvider provider = running;
        Device device = provider == null ? null : provider.devices.get(walletId);
        return device == null ? null : provider.tokens.entrySet().stream()
            .filter(token -> token.getValue().device == device && cardId.equals(token.getValue().cardId))
            .map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /** Starts the provider on a free loopback port and points the wallet library at it. */
    public static WalletServiceProvider start() throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new ByteArrayInputStream(Base64.getDecoder().decode(KEYSTORE)), PASSWORD);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        // The platform's trusted authorities: this certificate.
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("wsp", keys.getCertificate(keys.aliases().nextElement()));
        File trustFile = File.createTempFile("wsp-trust", ".p12");
        trustFile.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(trustFile)) {
            trust.store(out, PASSWORD);
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        WalletServiceProvider provider = new WalletServiceProvider(server);
        server.createContext("/wsp/wallet/", provider::handle);
        server.createContext("/cmsd/paymentapp/1/0/", provider::remoteManagement);
        server.start();
        System.setProperty("belleto.wsp.url", provider.url());
        running = provider;
        return provider;
    }

    /** Whether the remote management's pushes go to this push token (a registration's or a device info update's). */
    public boolean pushesTo(String pushToken) {
        return devices.values().stream().anyMatch(device -> pushToken.equals(device.pushToken));
    }

    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        running = null;
        pushes.shutdownNow();
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String operation = path.substring(path.lastIndexOf('/') + 1);
        String answer = null;
        try (InputStream in = exchange.getRequestBody()) {
            JsonObject request = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if ("register".equals(operation)) {
                answer = register(request);
            } else if (OPERATIONS.contains(operation)) {
                answer = sealed(request, operation);
            }
        } catch (RuntimeException | GeneralSecurityException e) {
            answer = envelope(null, "[{\"code\":\"INVALID_REQUEST\",\"message\":\"" + e.getClass().getSimpleName() + "\"}]");
        }
        byte[] body = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String register(JsonObject request) throws GeneralSecurityException {
        JsonObject data = request.getAsJsonObject("data");
        byte[] walletRandomKey = aesCbc(Cipher.DECRYPT_MODE, hex(data.get("publicKeyFingerprintWallet").getAsString()),
            hex(data.get("rgkWallet").getAsString()));
        byte[] mobileRandomKey = aesCbc(Cipher.DECRYPT_MODE, hex(data.get("publicKeyFingerprintCms").getAsString()),
            hex(data.get("rgkCms").getAsString()));
        byte[] sessionCode = randomBytes(16);
        // transport, MAC and data encryption keys, then the session code
        byte[][] walletKeys = {randomBytes(16), randomBytes(16), randomBytes(16), sessionCode};
        String walletId = request.get("paymentAppInstanceId").getAsString();
        wallets.put(walletId, walletKeys);
        // The remote management's keys, sent encrypted under the wallet's mobile random key; pushes
        // go to the device's messaging token that the request names.
        Device device = new Device(UUID.randomUUID().toString(), randomBytes(16), randomBytes(16), randomBytes(16),
            data.has("rnsInfo") ? data.getAsJsonObject("rnsInfo").get("gcmRegistrationId").getAsString() : null);
        devices.put(walletId, device);
        devices.put(device.mobileKeysetId, device);

        JsonObject answer = new JsonObject();
        answer.addProperty("mobileKeysetId", device.mobileKeysetId);
        answer.add("mobileKeys", keys(aesCbc(Cipher.ENCRYPT_MODE, mobileRandomKey, device.transportKey),
            aesCbc(Cipher.ENCRYPT_MODE, mobileRandomKey, device.macKey), aesCbc(Cipher.ENCRYPT_MODE, mobileRandomKey, device.dataEncryptionKey)));
        answer.addProperty("walletKeysetId", UUID.randomUUID().toString());
        answer.add("walletKeys", keys(aesCbc(Cipher.ENCRYPT_MODE, walletRandomKey, walletKeys[0]),
            aesCbc(Cipher.ENCRYPT_MODE, walletRandomKey, walletKeys[1]), aesCbc(Cipher.ENCRYPT_MODE, walletRandomKey, walletKeys[2])));
        answer.addProperty("walletSessionCode", HexFormat.of().formatHex(sessionCode));
        answer.addProperty("remoteManagementUrl", url() + "/cmsd");
        return envelope(answer.toString(), null);
    }

    /**
     * An operation of a registered wallet: its data comes sealed under the wallet's keys (as
     * SecureMessenger seals it through the crypto stand-in's computeMacWithCounter: counter, HMAC
     * under the MAC key over the wallet's session key, the counter and the body, the body AES-CBC
     * under the transport key), and the answer goes back sealed the same way (HMAC, then the body).
     * The wallet's session key is the one the device made of the session code at registration.
     */
    private String sealed(JsonObject request, String operation) throws GeneralSecurityException {
        byte[][] keys = wallets.get(request.get("paymentAppInstanceId").getAsString());
        if (keys == null) {
            return envelope(null, error("WALLET_NOT_REGISTERED"));
        }
        byte[] session = aesCbc(Cipher.ENCRYPT_MODE, keys[3], keys[1], keys[0]);
        byte[] message = Base64.getDecoder().decode(request.get("data").getAsString());
        byte[] count = Arrays.copyOf(message, 4);
        byte[] body = Arrays.copyOfRange(message, 36, message.length);
        if (!MessageDigest.isEqual(Arrays.copyOfRange(message, 4, 36), hmac(keys[1], session, count, body))) {
            return envelope(null, error("INVALID_MAC"));
        }
        JsonObject data = JsonParser.parseString(new String(aesCbc(Cipher.DECRYPT_MODE, keys[0], body),
            StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject answer;
        if ("initializeDigitizationWithSecret".equals(operation)) {
            if (!data.has("cardId") || !data.has("cardSecret") || data.get("cardSecret").getAsString().isEmpty()) {
                return envelope(null, error("CARD_NOT_ELIGIBLE"));
            }
            answer = eligibility(data.get("cardId").getAsString());
        } else if ("completeDigitization".equals(operation)) {
            String[] card = data.has("eligibilityReceipt")
                ? receipts.get(data.getAsJsonObject("eligibilityReceipt").get("value").getAsString()) : null;
            if (card == null) {
                return envelope(null, error("INVALID_ELIGIBILITY_RECEIPT"));
            }
            if (!data.has("tacAssetId") || !card[1].equals(data.get("tacAssetId").getAsString())) {
                return envelope(null, error("TAC_NOT_ACCEPTED"));
            }
            answer = digitized(card[0], devices.get(request.get("paymentAppInstanceId").getAsString()));
        } else if ("getAsset".equals(operation)) {
            JsonObject asset = data.has("assetId") ? assets.get(data.get("assetId").getAsString()) : null;
            if (asset == null) {
                return envelope(null, error("ASSET_NOT_FOUND"));
            }
            com.google.gson.JsonArray contents = new com.google.gson.JsonArray();
            contents.add(asset);
            answer = new JsonObject();
            answer.add("mediaContents", contents);
        } else if ("updateDeviceInfo".equals(operation)) {
            // The device's new push token: the remote management's pushes go to it from now on.
            if (data.has("rnsInfo")) {
                devices.get(request.get("paymentAppInstanceId").getAsString()).pushToken =
                    data.getAsJsonObject("rnsInfo").get("gcmRegistrationId").getAsString();
            }
            answer = new JsonObject();
        } else if ("deleteCards".equals(operation)) {
            // The wallet's tokens named are deleted: the remote management refuses them from now on.
            Device device = devices.get(request.get("paymentAppInstanceId").getAsString());
            com.google.gson.JsonArray references = data.getAsJsonArray("tokenUniqueReferences");
            for (com.google.gson.JsonElement reference : references) {
                Token token = tokens.get(reference.getAsString());
                if (token == null || token.device != device) {
                    return envelope(null, error("INVALID_TOKEN_UNIQUE_REFERENCE"));
                }
            }
            references.forEach(reference -> tokens.remove(reference.getAsString()));
            answer = new JsonObject();
        } else {
            return envelope(null, error("OPERATION_NOT_SUPPORTED"));
        }
        byte[] sealedBody = aesCbc(Cipher.ENCRYPT_MODE, keys[0], answer.toString().getBytes(StandardCharsets.UTF_8));
        byte[] sealedAnswer = ByteBuffer.allocate(32 + sealedBody.length).put(hmac(keys[1], session, sealedBody))
            .put(sealedBody).array();
        return envelope("\"" + Base64.getEncoder().encodeToString(sealedAnswer) + "\"", null);
    }

    /** A card's eligibility for digitization: a receipt valid for 30 minutes and the terms' asset. */
    private JsonObject eligibility(String cardId) {
        JsonObject receipt = new JsonObject();
        receipt.addProperty("value", UUID.randomUUID().toString());
        receipt.addProperty("validForMinutes", 30);
        String terms = asset("text/plain", ("Terms and conditions of adding card " + cardId + " to this wallet.")
            .getBytes(StandardCharsets.UTF_8), 0);
        receipts.put(receipt.get("value").getAsString(), new String[] {cardId, terms});
        JsonObject answer = new JsonObject();
        answer.add("eligibilityReceipt", receipt);
        answer.addProperty("tacAssetId", terms);
        answer.addProperty("securityCodeApplicable", false);
        answer.addProperty("paymentNetwork", "MASTERCARD");
        return answer;
    }

    /**
     * An approved digitization: a new token of the card (a Mastercard PAN of its own, valid three
     * years, with its master keys), its details and the product's look. A moment later the remote
     * management pushes the wallet a session to provision the token's profile.
     */
    private JsonObject digitized(String cardId, Device device) {
        StringBuilder pan = new StringBuilder("5");
        for (int i = 0; i < 14; i++) {
            pan.append(random.nextInt(10));
        }
        pan.append(luhn(pan));
        java.time.YearMonth expiry = java.time.YearMonth.now().plusYears(3);
        String tokenUniqueReference = "DWSPMC" + UUID.randomUUID().toString().replace("-", "").toUpperCase();
        tokens.put(tokenUniqueReference, new Token(device, cardId, pan.toString(), expiry, randomBytes(16), randomBytes(16)));
        JsonObject token = new JsonObject();
        token.addProperty("tokenPanSuffix", pan.substring(pan.length() - 4));
        String digits = cardId.replaceAll("\\D", "");
        token.addProperty("accountPanSuffix", digits.length() >= 4 ? digits.substring(digits.length() - 4)
            : String.format("%04d", random.nextInt(10000)));
        token.addProperty("tokenExpiry", expiry.format(java.time.format.DateTimeFormatter.ofPattern("MMyy")));
        token.addProperty("dsrpCapable", false);
        JsonObject product = new JsonObject();
        product.addProperty("brandLogoAssetId", asset("image/png", png(0xFFEB001B), 1));
        product.addProperty("issuerLogoAssetId", asset("image/png", png(0xFF1A4C8B), 1));
        product.addProperty("iconAssetId", asset("image/png", png(0xFF1A4C8B), 1));
        product.addProperty("cardBackgroundCombinedAssetId", asset("image/png", png(0xFF1A4C8B), 1));
        product.addProperty("isCoBranded", false);
        product.addProperty("foregroundColor", "FFFFFF");
        product.addProperty("issuerName", "Belleto");
        product.addProperty("shortDescription", "Debit card");
        JsonObject answer = new JsonObject();
        answer.addProperty("decision", "APPROVED");
        answer.addProperty("tokenUniqueReference", tokenUniqueReference);
        answer.add("tokenInfo", token);
        answer.add("productConfig", product);
        answer.add("authenticationMethods", new com.google.gson.JsonArray());
        pushSession(device, tokenUniqueReference, true);
        return answer;
    }

    /**
     * The remote management (the address that registration gave, /cmsd, then /paymentapp/1/0/):
     * requests come as plain JSON, answers go sealed under the wallet's mobile keys as the library's
     * commands open them (decryptPayload: a 32-byte HMAC-SHA256 under the MAC key over the body, then
     * the body, AES-CBC under the transport key). requestSession answers at once and pushes the
     * session a moment later; provision gives the token's card profile; replenish gives new
     * transaction credentials; delete deletes the token; the results' notices are acknowledged.
     * Unknown tokens or key sets are refused (400), other paths 404.
     */
    private void remoteManagement(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String operation = path.substring(path.lastIndexOf('/') + 1);
        byte[] body;
        int status = 200;
        try (InputStream in = exchange.getRequestBody()) {
            JsonObject request = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            body = remoteOperation(operation, request);
            status = body == null ? 404 : 200;
        } catch (RuntimeException | GeneralSecurityException e) {
            body = null;
            status = 400;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private byte[] remoteOperation(String operation, JsonObject request) throws GeneralSecurityException {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseId", UUID.randomUUID().toString());
        if ("requestSession".equals(operation)) {
            Device device = devices.get(request.get("mobileKeysetId").getAsString());
            pushSession(device, null, false);
            return sealed(device, answer);
        }
        Token token = tokens.get(request.get("tokenUniqueReference").getAsString());
        switch (operation) {
            case "provision":
                answer.add("cardProfile", cardProfile(token));
                return sealed(token.device, answer);
            case "notifyProvisioningResult":
                // Once the wallet holds the profile, the token is active ('mea_token_status').
                if ("SUCCESS".equals(request.has("result") ? request.get("result").getAsString() : null)) {
                    JsonObject status = new JsonObject();
                    status.addProperty("tokenUniqueReference", request.get("tokenUniqueReference").getAsString());
                    status.addProperty("status", "ACTIVE");
                    push(token.device, "mea_token_status", status.toString());
                }
                return sealed(token.device, answer);
            case "replenish":
                answer.add("transactionCredentials", credentials(token));
                return sealed(token.device, answer);
            case "notifyReplenishResult":
                return sealed(token.device, answer);
            case "delete":
                // The token is deleted: later requests for it are refused.
                tokens.remove(request.get("tokenUniqueReference").getAsString());
                return sealed(token.device, answer);
            default:
                return null;
        }
    }

    /** A remote management answer sealed under the wallet's mobile keys (see remoteManagement). */
    private static byte[] sealed(Device device, JsonObject answer) throws GeneralSecurityException {
        byte[] body = aesCbc(Cipher.ENCRYPT_MODE, device.transportKey, answer.toString().getBytes(StandardCharsets.UTF_8));
        return ByteBuffer.allocate(32 + body.length).put(hmac(device.macKey, body)).put(body).array();
    }

    /**
     * Pushes the wallet a remote management session (its code, valid ten minutes), through the
     * messaging service to the device's token, as the library reads it ('mea_data': the mobile key
     * set's id and the session data sealed under the mobile keys, in Base64); with a pending action
     * to provision the token named.
     */
    private void pushSession(Device device, String tokenUniqueReference, boolean provision) {
        JsonObject session = new JsonObject();
        session.addProperty("version", "1.0");
        session.addProperty("sessionCode", HexFormat.of().formatHex(randomBytes(16)));
        session.addProperty("expiryTimestamp", java.time.Instant.now().plusSeconds(600)
            .truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        session.addProperty("validForSeconds", 600);
        if (provision) {
            session.addProperty("pendingAction", "PROVISION");
        }
        if (tokenUniqueReference != null) {
            session.addProperty("tokenUniqueReference", tokenUniqueReference);
        }
        session.addProperty("sessionFingerprint", UUID.randomUUID().toString());
        JsonObject data = new JsonObject();
        data.addProperty("mobileKeysetId", device.mobileKeysetId);
        try {
            data.addProperty("encryptedData", Base64.getEncoder().encodeToString(sealed(device, session)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        data.addProperty("responseHost", "127.0.0.1");
        push(device, "mea_data", data.toString());
    }

    /** Sends the wallet's device one push (its data under the key given), a moment after now. */
    private void push(Device device, String key, String value) {
        pushes.schedule(() -> com.google.firebase.messaging.FirebaseMessaging.send(device.pushToken, "wsp", Map.of(key, value)),
            500, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * The token's Mastercard profile (M/Chip, contactless): its PPSE and payment application's
     * answers, its processing options (online with cardholder verification, no offline data
     * authentication) and its one record (the token's track 2 data, PAN, expiry, country, CDOL1).
     */
    private static JsonObject cardProfile(Token token) {
        String aid = "A0000000041010";
        String ppseFci = tlv("6F", tlv("84", HexFormat.of().formatHex("2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII)))
            + tlv("A5", tlv("BF0C", tlv("61", tlv("4F", aid) + tlv("87", "01")))));
        String paymentFci = tlv("6F", tlv("84", aid)
            + tlv("A5", tlv("50", HexFormat.of().formatHex("MASTERCARD".getBytes(StandardCharsets.US_ASCII))) + tlv("87", "01")));
        String pan = token.pan + (token.pan.length() % 2 == 0 ? "" : "F");
        String expiry = token.expiry.format(java.time.format.DateTimeFormatter.ofPattern("yyMM"));
        String track2 = token.pan + "D" + expiry + "201" + "0000000000000";
        // CDOL1: amount, other amount, terminal country, TVR, currency, date, type, UN, terminal
        // type, data authentication code, ICC dynamic number, CVM results (43 bytes)
        String cdol1 = "9F02069F03069F1A0295055F2A029A039C019F37049F35019F45029F4C089F3403";
        String record = tlv("70", tlv("57", track2 + (track2.length() % 2 == 0 ? "" : "F")) + tlv("5A", pan)
            + tlv("5F24", token.expiry.atEndOfMonth().format(java.time.format.DateTimeFormatter.ofPattern("yyMMdd"))) + tlv("5F28", "0428") + tlv("5F34", "00") + tlv("8C", cdol1)
            + tlv("9F08", "0002") + tlv("9F42", "0978"));
        JsonObject common = new JsonObject();
        common.addProperty("digitizedCardId", HexFormat.of().formatHex(sha256(token.pan.getBytes(StandardCharsets.US_ASCII)), 0, 8));
        common.addProperty("pan", pan);
        common.addProperty("cardCountryCode", "0428");
        common.addProperty("productType", "DEBIT");
        common.addProperty("isTransactionIdRequired", false);
        common.addProperty("accountType", "DEBIT");
        JsonObject records = new JsonObject();
        records.addProperty("sfi", "0C");
        records.addProperty("recordNumber", 1);
        records.addProperty("recordValue", record);
        com.google.gson.JsonArray recordList = new com.google.gson.JsonArray();
        recordList.add(records);
        JsonObject contactless = new JsonObject();
        contactless.addProperty("aid", aid);
        contactless.addProperty("ppseFci", ppseFci);
        contactless.addProperty("paymentFci", paymentFci);
        // AIP: cardholder verification, terminal risk management, EMV mode; AFL: SFI 1, record 1
        contactless.addProperty("gpoResponse", tlv("77", tlv("82", "1880") + tlv("94", "08010100")));
        contactless.add("records", recordList);
        contactless.addProperty("cdol1RelatedDataLength", 43);
        contactless.addProperty("issuerApplicationData", "0110A00000220000000000000000000000FF");
        contactless.addProperty("cvmModel", "CDCVM_ALWAYS");
        contactless.addProperty("umdGeneration", "VALIDATED_ON_CDCVM");
        JsonObject mchip = new JsonObject();
        mchip.add("commonData", common);
        mchip.add("contactlessPaymentData", contactless);
        JsonObject profile = new JsonObject();
        profile.addProperty("version", "V2");
        profile.addProperty("paymentNetwork", "MASTERCARD");
        profile.add("mchipCardProfile", mchip);
        return profile;
    }

    /**
     * A replenishment's transaction credentials: for each of the next ATCs, the contactless MD
     * session key and the UMD single-use and session keys (each derived from the token's master key
     * and the ATC), AES-CBC encrypted under the wallet's data encryption key, with the ICC dynamic
     * number, valid thirty days.
     */
    private com.google.gson.JsonArray credentials(Token token) throws GeneralSecurityException {
        com.google.gson.JsonArray credentials = new com.google.gson.JsonArray();
        long now = System.currentTimeMillis() / 1000;
        synchronized (token) {
            for (int i = 0; i < CREDENTIALS; i++) {
                int atc = ++token.atc;
                byte[] counter = ByteBuffer.allocate(2).putShort((short) atc).array();
                JsonObject credential = new JsonObject();
                credential.addProperty("atc", atc);
                credential.addProperty("idn", HexFormat.of().formatHex(randomBytes(8)));
                credential.addProperty("contactlessMdSessionKey", HexFormat.of().formatHex(aesCbc(Cipher.ENCRYPT_MODE,
                    token.device.dataEncryptionKey, Arrays.copyOf(hmac(token.mdMasterKey, counter), 16))));
                byte[] umdSessionKey = Arrays.copyOf(hmac(token.umdMasterKey, counter), 16);
                credential.addProperty("contactlessUmdSingleUseKey", HexFormat.of().formatHex(aesCbc(Cipher.ENCRYPT_MODE,
                    token.device.dataEncryptionKey, umdSessionKey)));
                credential.addProperty("contactlessUmdSessionKey", HexFormat.of().formatHex(aesCbc(Cipher.ENCRYPT_MODE,
                    token.device.dataEncryptionKey, umdSessionKey)));
                credential.addProperty("startDate", now);
                credential.addProperty("expiryDate", now + 30L * 24 * 3600);
                credential.addProperty("numberOfTransactions", 1);
                credentials.add(credential);
            }
        }
        return credentials;
    }

    /** The number of transaction credentials that a replenishment gives. */
    private static final int CREDENTIALS = 5;

    /** A BER-TLV data object (hex): the tag, its length, the value. */
    private static String tlv(String tag, String value) {
        int length = value.length() / 2;
        return tag + (length < 0x80 ? String.format("%02X", length) : String.format("81%02X", length)) + value;
    }

    /** The Luhn check digit of the digits. */
    private static int luhn(CharSequence digits) {
        int sum = 0;
        for (int i = digits.length() - 1, doubled = 1; i >= 0; i--, doubled ^= 1) {
            int digit = (digits.charAt(i) - '0') * (doubled + 1);
            sum += digit > 9 ? digit - 9 : digit;
        }
        return (10 - sum % 10) % 10;
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps an asset to give by its id (getAsset), and returns that id. */
    private String asset(String type, byte[] data, int size) {
        String id = UUID.randomUUID().toString();
        JsonObject content = new JsonObject();
        content.addProperty("type", type);
        content.addProperty("data", Base64.getEncoder().encodeToString(data));
        content.addProperty("width", size);
        content.addProperty("height", size);
        assets.put(id, content);
        return id;
    }

    /** A one-pixel PNG of one colour (ARGB): the plain placeholder of the product's images. */
    private static byte[] png(int argb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, argb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static String error(String code) {
        return "[{\"emitter\":\"WSP\",\"code\":\"" + code + "\",\"category\":\"REQUEST\"}]";
    }

    private static byte[] hmac(byte[] key, byte[]... parts) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        for (byte[] part : parts) {
            mac.update(part);
        }
        return mac.doFinal();
    }

    private static JsonObject keys(byte[] transportKey, byte[] macKey, byte[] dataEncryptionKey) {
        JsonObject keys = new JsonObject();
        keys.addProperty("transportKey", HexFormat.of().formatHex(transportKey));
        keys.addProperty("macKey", HexFormat.of().formatHex(macKey));
        keys.addProperty("dataEncryptionKey", HexFormat.of().formatHex(dataEncryptionKey));
        return keys;
    }

    private static String envelope(String data, String errors) {
        return "{\"responseId\":\"" + UUID.randomUUID() + "\"" + (data != null ? ",\"data\":" + data : "")
            + (errors != null ? ",\"errors\":" + errors : "") + "}";
    }

    private byte[] randomBytes(int length) {
        byte[] out = new byte[length];
        random.nextBytes(out);
        return out;
    }

    private static byte[] hex(String hex) {
        return HexFormat.of().parseHex(hex);
    }

    private static byte[] aesCbc(int mode, byte[] key, byte[] data) throws GeneralSecurityException {
        return aesCbc(mode, key, new byte[16], data);
    }

    private static byte[] aesCbc(int mode, byte[] key, byte[] iv, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
