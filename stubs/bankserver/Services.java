package bankserver;

import bankserver.Bank.Account;
import bankserver.Bank.Customer;
import bankserver.Bank.Tx;
import bankserver.Bank.User;
import bankserver.GraphQl.Failure;
import bankserver.GraphQl.Obj;
import com.google.firebase.messaging.FirebaseMessaging;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Part of the stand-in of the bank's server (see {@link BankServer}): spending categories, offers
 * and loan offers, the virtual assistant's chat, registered devices and their keys, push
 * preferences, the phone-number alias, mPOS agreements and the wallet's log. Trusting a device's
 * key (biometric or PIN onboarding) sends the device a TRUSTING_CERTIFICATE_REQUEST push with a
 * challenge, and the onboarding ends once the key's signature of that challenge verifies.
 */
final class Services {

    static final long OTHER = 9;

    /** id, parent, name and the words that put a line in the category. */
    private static final Object[][] CATEGORIES = {
            {1L, null, "Food", ""}, {11L, 1L, "Groceries", "rimi maxima groceries lidl"},
            {12L, 1L, "Restaurants", "dinner lunch cafe restaurant"}, {2L, null, "Transport", ""},
            {21L, 2L, "Fuel", "circle fuel neste"}, {22L, 2L, "Public transport", "ticket bus"},
            {3L, null, "Home", ""}, {31L, 3L, "Utilities", "latvenergo electricity water gas"},
            {4L, null, "Income", ""}, {41L, 4L, "Salary", "salary invoice contract"},
            {5L, null, "Savings", "savings standing order"}, {OTHER, null, "Other", ""},
    };

    static final class Device {
        String mobileAppId, deviceId, name, pushToken, pushKey, biometricKey, keyAlgorithm, onboardingSession, challenge;
        User user;
        boolean trusted;
    }

    static final class Offer {
        String interactionId, propositionId, header, body, touchpoint, container, url;
    }

    static final class Message {
        String type, text;
        long created;
        boolean fromUser;
    }

    private final Bank bank;
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, List<Offer>> offers = new LinkedHashMap<>();
    final Map<String, List<Message>> conversations = new LinkedHashMap<>();
    final Map<String, Customer> conversationOwners = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> mposAgreements = new LinkedHashMap<>();
    final List<String> walletLog = new ArrayList<>();

    Services(Bank bank) {
        this.bank = bank;
    }

    void seed(Customer person, Customer company) {
        offer(person, "OVERVIEW", "TOP", "Save for your goals", "Set aside a share of every salary automatically.", "/savings");
        offer(person, "OVERVIEW", "MIDDLE", "Travel insurance", "Cover for every trip, paid from your account.", "/insurance");
        offer(person, "CARDS", "MIDDLE", "Pay with your phone", "Add your card to a wallet and pay contactless.", "/wallet");
        offer(person, "TRANSFERS", "MIDDLE", "Instant payments", "Money reaches other banks in seconds.", "/instant");
        Map<String, Object> agreement = new LinkedHashMap<>();
        agreement.put("outlet", "Ozola Design studio");
        agreement.put("terminal", "Counter 1");
        mposAgreements.put(company.id, agreement);
    }

    private void offer(Customer customer, String touchpoint, String container, String header, String body, String url) {
        Offer offer = new Offer();
        offer.interactionId = bank.next("nba-");
        offer.propositionId = header.toUpperCase(Locale.ROOT).replace(' ', '_');
        offer.touchpoint = touchpoint;
        offer.container = container;
        offer.header = header;
        offer.body = body;
        offer.url = url;
        offers.computeIfAbsent(customer.id, k -> new ArrayList<>()).add(offer);
    }

    /** A system push of the given type to each of the user's devices that has a push token. */
    void pushToDevices(User user, String type, Map<String, Object> payload) {
        for (Device device : devices.values()) {
            if (device.user == user && device.pushToken != null) {
                FirebaseMessaging.send(device.pushToken, "bank", Map.of("group", "SYSTEM",
                        "type", type, "payload", BankServer.json(payload)));
            }
        }
    }

    /**
     * A user push of the given type to each of the user's devices with push on: its JSON encrypted
     * with the device's push key (RSA, OAEP with SHA-256 and MGF1 over SHA-1, as the app decrypts it).
     * Returns how many devices it was sent to.
     */
    int pushToUser(User user, String type, String json) {
        int sent = 0;
        for (Device device : devices.values()) {
            if (device.user == user && device.pushKey != null && device.pushToken != null) {
                try {
                    Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
                    cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
                            new X509EncodedKeySpec(Base64.getDecoder().decode(device.pushKey))),
                            new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
                    String payload = Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
                    if (FirebaseMessaging.send(device.pushToken, "bank", Map.of("group", "USER", "type", type,
                            "payload", payload))) {
                        sent++;
                    }
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException("The device's push key can't encrypt: " + device.mobileAppId, e);
                }
            }
        }
        return sent;
    }

    boolean isDeviceOf(User user, String mobileAppId) {
        Device device = devices.get(mobileAppId);
        return device != null && device.user == user;
    }

    // ---- categories

    /** The first category whose words occur in the line's counterparty or details. */
    Long categorize(Tx tx) {
        String text = (tx.counterName + " " + tx.description).toLowerCase(Locale.ROOT);
        for (Object[] category : CATEGORIES) {
            for (String word : ((String) category[3]).split(" ")) {
                if (!word.isEmpty() && text.contains(word)) {
                    return (Long) category[0];
                }
            }
        }
        return tx.amount.signum() > 0 ? 4L : OTHER;
    }

    /** Categories other lines of the same counterparty had, then the rule's own choice. */
    List<Obj> suggestCategories(Tx tx) {
        Set<Long> ids = new LinkedHashSet<>();
        for (Account account : bank.accounts.values()) {
            for (Tx other : account.txs) {
                if (other != tx && other.categoryId != null && other.counterName.equalsIgnoreCase(tx.counterName)) {
                    ids.add(other.categoryId);
                }
            }
        }
        ids.add(categorize(tx));
        ids.remove(tx.categoryId);
        return ids.stream().map(id -> new Obj("SuggestedCategory").put("categoryId", id)).toList();
    }

    private static boolean knownCategory(long id) {
        for (Object[] category : CATEGORIES) {
            if ((Long) category[0] == id) {
                return true;
            }
        }
        return false;
    }

    // ---- fields

    void addCustomerFields(Obj obj, Customer customer) {
        obj.fn("nextBestActions", a -> offers.getOrDefault(customer.id, List.of()).stream()
                .filter(o -> o.touchpoint.equals(a.get("touchPoint"))).map(this::offer).toList());
        obj.fn("aliasOnboardingStatus", a -> aliasStatus(customer));
    }

    void addFields(Obj root, User user) {
        Customer own = user.customers.get(0);
        root.fn("pfmCategories", a -> {
            List<Obj> out = new ArrayList<>();
            for (Object[] c : CATEGORIES) {
                out.add(new Obj("PfmCategory").put("id", c[0]).put("parentId", c[1]).put("localizedCategoryName", c[2]));
            }
            return out;
        });
        root.fn("pfmTransaction", a -> {
            Tx tx = bank.txOf(user, a.get("cursor"));
            return new Obj("PfmTransactionCommands").fn("updateCategory", b -> {
                long id = Bank.decimal(b.get("newCategoryId")).longValue();
                if (!knownCategory(id)) {
                    return Bank.failure("UNKNOWN_CATEGORY", "Category " + id + " doesn't exist");
                }
                tx.categoryId = id;
                return Bank.success("Category changed");
            });
        });
        root.fn("onboardPfm", a -> setPfm(user, "ONBOARDED"));
        root.fn("offboardPfm", a -> setPfm(user, "ELIGIBLE"));
        root.fn("sendNbaFeedback", a -> feedback(user, a));
        root.fn("fetchLoanOffers", a -> loanOffers(bank.customerOf(user, a.get("customerId"))));
        root.fn("chat", a -> chat(own));
        root.fn("activateMobileApp", a -> activate(user, a));
        root.fn("activatePushNotifications", a -> {
            Device device = deviceOf(user, a.get("mobileAppId"));
            if (String.valueOf(a.get("publicKey")).isBlank()) {
                return new Obj("PushNotificationsActivationFailure").put("error", error("INVALID_KEY", "The key is empty"));
            }
            device.pushKey = String.valueOf(a.get("publicKey"));
            return new Obj("PushNotificationsActivationSuccess").put("message", "Push notifications enabled");
        });
        root.fn("disablePushNotifications", a -> {
            deviceOf(user, a.get("mobileAppId")).pushKey = null;
            return new Obj("DisablingNotificationsSuccess").put("message", "Push notifications disabled");
        });
        root.fn("initiateBiometricOnboarding", a -> {
            Device device = deviceOf(user, a.get("mobileAppId"));
            Object key = Bank.map(a.get("publicKey")).get("value");
            if (key == null || String.valueOf(key).isBlank()) {
                return new Obj("BiometricOnboardingInitiationFailure").put("error", error("INVALID_KEY", "The key is empty"));
            }
            device.biometricKey = String.valueOf(key);
            device.keyAlgorithm = String.valueOf(Bank.map(a.get("publicKey")).get("keyGenerationAlgorithm"));
            device.trusted = false;
            device.onboardingSession = bank.next("bio-");
            device.challenge = UUID.randomUUID().toString();
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("challenge", device.challenge);
            payload.put("message", "Trust this device's key");
            payload.put("controlCode", String.valueOf(Math.abs(device.challenge.hashCode()) % 10000));
            payload.put("sessionId", device.onboardingSession);
            FirebaseMessaging.send(device.pushToken, "bank", Map.of("group", "SYSTEM",
                    "type", "TRUSTING_CERTIFICATE_REQUEST", "payload", BankServer.json(payload)));
            return new Obj("BiometricOnboardingInitiationSuccess").put("onboardingSessionId", device.onboardingSession);
        });
        root.fn("finalizeBiometricOnboarding", a -> {
            Object hash = Bank.map(a.get("keySignature")).get("hash");
            for (Device device : devices.values()) {
                if (device.user == user && String.valueOf(a.get("onboardingSessionId")).equals(device.onboardingSession)
                        && hash != null && signs(device, String.valueOf(hash),
                        String.valueOf(Bank.map(a.get("keySignature")).get("signingHashAlgorithm")))) {
                    device.trusted = true;
                    device.onboardingSession = null;
                    return new Obj("BiometricOnboardingFinalizationSuccess").put("message", "Biometric sign-in enabled");
                }
            }
            return new Obj("BiometricOnboardingFinalizationFailure").put("error", error("UNKNOWN_SESSION", "The onboarding session is not known"));
        });
        root.fn("logPaymentAuthentication", a -> {
            walletLog.add(a.get("payload") + (a.get("signature") == null ? "" : " " + a.get("signature")));
            return Bank.success("Logged");
        });
        root.fn("fetchMPosAgreement", a -> mpos(bank.customerOf(user, a.get("customerId"))));
        root.fn("alias", a -> alias(user, String.valueOf(a.get("iban")), String.valueOf(a.get("phoneNumber"))));
        root.fn("customer", a -> {
            Customer customer = bank.customerOf(user, a.get("customerId"));
            return new Obj("CustomerCommands").fn("pushNotifications", b -> {
                for (Object setting : (List<?>) b.get("settings")) {
                    Map<?, ?> s = Bank.map(setting);
                    String type = String.valueOf(s.get("type"));
                    if (!customer.push.containsKey(type)) {
                        return new Obj("ModifyPushNotificationGraphQLSettingsResultFailure")
                                .put("error", error("UNKNOWN_TYPE", "Unknown notification type " + type));
                    }
                    customer.push.put(type, Boolean.parseBoolean(String.valueOf(s.get("enabled"))));
                }
                return new Obj("ModifyPushNotificationGraphQLSettingsResultSuccess").put("message", "Preferences saved");
            });
        });
    }

    private static Obj error(String code, String message) {
        return new Obj("Error").put("code", code).put("message", message);
    }

    private Obj setPfm(User user, String state) {
        for (Customer customer : user.customers) {
            if ("INELIGIBLE".equals(customer.pfm)) {
                return Bank.failure("INELIGIBLE", "Spending overview is not available to " + customer.name);
            }
        }
        user.customers.forEach(c -> c.pfm = state);
        return Bank.success("ONBOARDED".equals(state) ? "Spending overview enabled" : "Spending overview disabled");
    }

    private Obj offer(Offer offer) {
        List<Obj> actions = List.of(
                new Obj("NextBestActionAction").put("text", "Find out more")
                        .put("url", System.getProperty(BankServer.URL_PROPERTY, "") + offer.url)
                        .put("type", "POSITIVE").put("outcome", "ACCEPTED"),
                new Obj("NextBestActionAction").put("text", "Not now").put("url", null)
                        .put("type", "NEGATIVE").put("outcome", "DECLINED"));
        return new Obj("NextBestActionResponse").put("interactionId", offer.interactionId)
                .put("propositionId", offer.propositionId).put("header", offer.header).put("body", offer.body)
                .put("disclaimer", null).put("image", null).put("containerType", offer.container).put("actions", actions);
    }

    /** An accepted or declined offer is not shown again; a read one stays. */
    private Obj feedback(User user, Map<String, Object> a) {
        for (Customer customer : user.customers) {
            List<Offer> list = offers.getOrDefault(customer.id, new ArrayList<>());
            for (Offer offer : list) {
                if (offer.interactionId.equals(a.get("interactionId")) && offer.propositionId.equals(a.get("propositionId"))) {
                    if (!"READ".equals(a.get("outcome"))) {
                        list.remove(offer);
                    }
                    return Bank.success("Feedback received");
                }
            }
        }
        return Bank.failure("UNKNOWN_OFFER", "The offer is not known");
    }

    /** A small loan as large as the income of the last 90 days, in hundreds, at most 5000. */
    private List<Obj> loanOffers(Customer customer) {
        BigDecimal income = BigDecimal.ZERO;
        for (Tx tx : bank.txsOf(customer)) {
            Account from = bank.accountByIban(tx.counterAccount);
            boolean own = from != null && from.ownerId.equals(customer.id);
            if (tx.amount.signum() > 0 && !own && tx.date > bank.today - 90 * Bank.DAY) {
                income = income.add(tx.amount);
            }
        }
        BigDecimal amount = income.divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN).multiply(BigDecimal.valueOf(100))
                .min(new BigDecimal("5000")).setScale(2, RoundingMode.DOWN);
        if (amount.compareTo(new BigDecimal("300")) < 0) {
            return List.of();
        }
        return List.of(new Obj("LoanOffer").put("offerId", "loan-" + customer.id).put("offerType", "SMALL_LOAN")
                .put("amount", amount));
    }

    // ---- the virtual assistant

    private Obj chat(Customer customer) {
        Obj chat = new Obj("Chat");
        chat.fn("startConversation", a -> {
            String id = bank.next("conv-");
            conversations.put(id, new ArrayList<>());
            conversationOwners.put(id, customer);
            Message first = say(id, true, "CHAT_LINE", String.valueOf(a.get("message")));
            return new Obj("StartConversationSuccess").put("id", id).put("initialMessage", stamp(first));
        });
        chat.fn("conversation", a -> conversation(customer, String.valueOf(a.get("id"))));
        return chat;
    }

    private Obj conversation(Customer customer, String id) {
        List<Message> messages = conversations.get(id);
        if (messages == null || conversationOwners.get(id) != customer) {
            throw new Failure("Conversation " + id + " not found");
        }
        Obj obj = new Obj("Conversation");
        obj.fn("send", a -> {
            if (messages.stream().anyMatch(m -> "CHAT_CLOSED".equals(m.type))) {
                return Bank.failure("CLOSED", "The conversation is closed");
            }
            Message sent = say(id, true, "CHAT_LINE", String.valueOf(a.get("message")));
            return new Obj("MessageSendingSuccess").put("message", stamp(sent));
        });
        obj.fn("perform", a -> stamp(say(id, true, "CHAT_LINE", a.get("action") + " " + a.get("payload"))));
        obj.fn("close", a -> {
            say(id, false, "CHAT_CLOSED", "The conversation is closed");
            return Bank.success("Closed");
        });
        obj.fn("receive", a -> {
            long after = a.get("lastReceivedMessageDate") == null ? 0 : ((Number) a.get("lastReceivedMessageDate")).longValue();
            return messages.stream().filter(m -> !m.fromUser && m.created > after).map(m -> stamp(m)
                    .put("agentAlias", "Assistant").put("type", m.type)
                    .put("paragraphs", m.text.isEmpty() ? List.of() : List.of(new Obj("Paragraph").put("type", "TEXT").put("value", m.text)))
                    .put("actions", List.of())).toList();
        });
        return obj;
    }

    private static Obj stamp(Message message) {
        return new Obj("ChatMessage").put("created", message.created).put("admitted", message.created);
    }

    /** Records a message; the assistant answers each of the user's from what the bank holds. */
    private Message say(String id, boolean fromUser, String type, String text) {
        List<Message> messages = conversations.get(id);
        Message message = new Message();
        message.type = type;
        message.text = text;
        message.fromUser = fromUser;
        long last = messages.isEmpty() ? 0 : messages.get(messages.size() - 1).created;
        message.created = Math.max(System.currentTimeMillis(), last + 1);
        messages.add(message);
        if (fromUser) {
            say(id, false, "VA_ANSWER", answer(conversationOwners.get(id), text.toLowerCase(Locale.ROOT)));
        }
        return message;
    }

    private String answer(Customer customer, String question) {
        if (question.contains("balance") || question.contains("account")) {
            StringBuilder out = new StringBuilder("Your accounts:");
            for (Account account : bank.accountsOf(customer)) {
                out.append(' ').append(account.iban).append(' ').append(account.balance.toPlainString())
                        .append(' ').append(account.currency).append('.');
            }
            return out.toString();
        }
        if (question.contains("card")) {
            long blocked = bank.cards.cards.values().stream().filter(c -> "BLOCKED".equals(c.state)
                    && bank.accounts.get(c.accountId).ownerId.equals(customer.id)).count();
            return "You can block, unblock and set limits of your cards under Cards. Blocked cards: " + blocked + ".";
        }
        return "A consultant will answer your question \"" + question + "\" shortly.";
    }

    // ---- devices, alias, mPOS

    private Obj activate(User user, Map<String, Object> a) {
        for (Device device : devices.values()) {
            if (device.user == user && device.deviceId.equals(a.get("deviceId"))) {
                device.name = String.valueOf(a.get("deviceName"));
                device.pushToken = String.valueOf(a.get("firebaseInstanceId"));
                return new Obj("MobileApp").put("mobileAppId", device.mobileAppId);
            }
        }
        Device device = new Device();
        device.mobileAppId = bank.next("app-");
        device.deviceId = String.valueOf(a.get("deviceId"));
        device.name = String.valueOf(a.get("deviceName"));
        device.pushToken = String.valueOf(a.get("firebaseInstanceId"));
        device.user = user;
        devices.put(device.mobileAppId, device);
        return new Obj("MobileApp").put("mobileAppId", device.mobileAppId);
    }

    /** Whether hash is the device key's signature of the device's pending challenge. */
    private static boolean signs(Device device, String hash, String algorithm) {
        try {
            Signature signature = Signature.getInstance(algorithm);
            signature.initVerify(KeyFactory.getInstance(device.keyAlgorithm)
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(device.biometricKey))));
            signature.update(device.challenge.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(hash));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    private Device deviceOf(User user, Object mobileAppId) {
        Device device = devices.get(String.valueOf(mobileAppId));
        if (device == null || device.user != user) {
            throw new Failure("Mobile app " + mobileAppId + " is not registered");
        }
        return device;
    }

    private Obj aliasStatus(Customer customer) {
        if (customer.aliasIban != null) {
            return new Obj("Completed").put("iban", customer.aliasIban).put("phoneNumber", customer.aliasPhone);
        }
        if (!"PrivatePerson".equals(customer.kind)) {
            return new Obj("Ineligible").put("reason", "Only private persons can link a phone number");
        }
        if (customer.user.phone == null) {
            return new Obj("PhoneNumberIsMissing").put("message", "Add your phone number in the internet bank");
        }
        return new Obj("Eligible").put("phoneNumber", customer.user.phone);
    }

    private Obj alias(User user, String iban, String phone) {
        Account account = bank.accountByIban(iban);
        Customer customer = account == null ? null : bank.customers.get(account.ownerId);
        Obj commands = new Obj("AliasCommands");
        commands.fn("create", a -> {
            if (customer == null || customer.user != user || account.savings) {
                return new Obj("AliasCommandFailure").put("message", "Choose one of your current accounts");
            }
            if (user.phone == null || !phone.replaceAll("[^0-9]", "").equals(user.phone.replaceAll("[^0-9]", ""))) {
                return new Obj("AliasCommandFailure").put("message", "The phone number is not yours");
            }
            for (Customer other : bank.customers.values()) {
                if (other != customer && user.phone.equals(other.aliasPhone)) {
                    return new Obj("AliasCommandFailure").put("message", "The phone number is already linked");
                }
            }
            customer.aliasIban = account.iban;
            customer.aliasPhone = user.phone;
            return new Obj("AliasCommandSuccess");
        });
        commands.fn("delete", a -> {
            if (customer == null || customer.user != user || !account.iban.equals(customer.aliasIban)) {
                return new Obj("AliasCommandFailure").put("message", "The account is not linked to a phone number");
            }
            customer.aliasIban = null;
            customer.aliasPhone = null;
            return new Obj("AliasCommandSuccess");
        });
        return commands;
    }

    private Obj mpos(Customer customer) {
        Map<String, Object> agreement = mposAgreements.get(customer.id);
        if (agreement == null) {
            // a customer without an mPOS agreement has none
            return null;
        }
        Obj terminal = new Obj("Terminal").put("id", "t-" + customer.id).put("name", agreement.get("terminal"))
                .put("softId", "SOFT-" + customer.legalCode);
        Obj outlet = new Obj("Outlet").put("id", "o-" + customer.id).put("name", agreement.get("outlet"))
                .put("terminals", List.of(terminal));
        return new Obj("MPosAgreement").put("companyRegNr", customer.legalCode).put("outlets", List.of(outlet));
    }
}
