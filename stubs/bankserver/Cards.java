/*
 * Keeps an in-memory map of payment cards, each with spending limits and wallet tokens, and seed
 * adds one active card and one card that is not yet issued for a given holder and account.
 * addFields registers three functions on the root object that find a card or token by id, throw a
 * Failure when it is absent, and hand the card's account and the user to the bank's accountOf.
 * They return either a read-only card view, whose rights, replacement offer and token lists follow
 * from the card's state, or an object of commands. The commands change a card's state, contactless
 * or internet-shopping status, or a token's status in place, and return a failure object instead
 * when the current state forbids the change.
 */
package bankserver;

import bankserver.Bank.Account;
import bankserver.Bank.Customer;
import bankserver.Bank.User;
import bankserver.GraphQl.Failure;
import bankserver.GraphQl.Obj;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in of the bank's server (see {@link BankServer}): payment cards, their
 * limits, switches and rights, and the tokens that wallets hold of them.
 */
final class Cards {

    static final class Card {
        String id, number, bin, holderId, accountId, parentType = "DEBIT", typeName = "Debit", typeCode = "41";
        String contactless = "ENABLED", internetShopping = "ACTIVE", state = "ACTIVE", branch;
        long validUntil;
        boolean digitizable = true;
        final List<Limit> limits = new ArrayList<>();
        final List<Token> tokens = new ArrayList<>();
    }

    static final class Limit {
        String service, period;
        BigDecimal limit;
        int maximum;
        boolean active = true;
    }

    static final class Token {
        String reference, cardId, walletId, requestor, status = "ACTIVE", deviceName, deviceType;
    }

    private final Bank bank;
    final Map<String, Card> cards = new LinkedHashMap<>();

    Cards(Bank bank) {
        this.bank = bank;
    }

    void seed(Customer holder, Account account, User user) {
        Card debit = card(holder, account, "535512", "4021");
        debit.validUntil = LocalDate.ofEpochDay(bank.today / Bank.DAY).plusMonths(1).toEpochDay() * Bank.DAY;
        limit(debit, "PURCHASES", "DAY", "1500", 5000);
        limit(debit, "ATM", "DAY", "500", 1000);
        limit(debit, "PURCHASES", "MONTH", "5000", 15000);
        Token token = new Token();
        token.reference = "DWSPMC000000000" + debit.id;
        token.cardId = debit.id;
        token.walletId = "GOOGLE";
        token.requestor = "Google Pay";
        token.deviceName = user.name + "'s phone";
        token.deviceType = "PHONE";
        debit.tokens.add(token);
        Card fresh = card(holder, account, "535512", "7788");
        fresh.state = "NOT_ISSUED";
        fresh.typeCode = "42";
        fresh.typeName = "Youth";
        fresh.branch = "Brivibas iela 1, Riga";
        fresh.validUntil = LocalDate.ofEpochDay(bank.today / Bank.DAY).plusYears(4).toEpochDay() * Bank.DAY;
        limit(fresh, "PURCHASES", "DAY", "1500", 5000);
    }

    private Card card(Customer holder, Account account, String bin, String last) {
        Card card = new Card();
        card.id = bank.next("card-");
        card.bin = bin;
        card.number = bin.substring(0, 4) + " " + bin.substring(4) + "** **** " + last;
        card.holderId = holder.id;
        card.accountId = account.id;
        cards.put(card.id, card);
        return card;
    }

    private static void limit(Card card, String service, String period, String amount, int maximum) {
        Limit limit = new Limit();
        limit.service = service;
        limit.period = period;
        limit.limit = new BigDecimal(amount);
        limit.maximum = maximum;
        card.limits.add(limit);
    }

    List<Obj> cardsOf(Customer customer) {
        List<Obj> out = new ArrayList<>();
        for (Card card : cards.values()) {
            if (bank.accounts.get(card.accountId).ownerId.equals(customer.id) || card.holderId.equals(customer.id)) {
                out.add(card(card));
            }
        }
        return out;
    }

    private Card cardOf(User user, Object cardId) {
        Card card = cards.get(String.valueOf(cardId));
        if (card == null) {
            throw new Failure("Card " + cardId + " not found");
        }
        bank.accountOf(user, card.accountId);
        return card;
    }

    void addFields(Obj root, User user) {
        root.fn("fetchCard", a -> card(cardOf(user, a.get("cardId"))));
        root.fn("card", a -> commands(user, cardOf(user, a.get("cardId"))));
        root.fn("digitizedToken", a -> tokenCommands(user, String.valueOf(a.get("tokenUniqueReference"))));
    }

    private Obj card(Card card) {
        Account account = bank.accounts.get(card.accountId);
        Customer holder = bank.customers.get(card.holderId);
        boolean active = "ACTIVE".equals(card.state);
        Obj obj = new Obj("Card");
        obj.put("cardId", card.id).put("number", card.number).put("bin", card.bin).put("validUntil", card.validUntil)
                .put("holder", new Obj("CardHolder").put("id", holder.id).put("name", holder.name))
                .put("account", new Obj("CardAccount").put("id", account.id).put("ownerId", account.ownerId))
                .put("parentType", card.parentType)
                .put("cardType", new Obj("CardType").put("id", card.typeCode).put("type", card.typeName)
                        .put("artURL", "").put("contactless", !"NOT_ALLOWED".equals(card.contactless))
                        .put("foregroundColor", "#FFFFFF"))
                .put("contactlessStatus", card.contactless).put("internetShoppingStatus", card.internetShopping)
                .put("state", card.state).put("digitizable", card.digitizable && active)
                .put("deliveryMethod", card.branch == null ? null : new Obj("Branch").put("address", card.branch));
        obj.fn("digitizedCardId", a -> wsp.WalletServiceProvider.tokenOf(String.valueOf(a.get("appInstanceId")), card.id));
        obj.put("services", card.limits.stream().map(l -> new Obj("CardService").put("active", l.active)
                .put("limit", l.limit).put("limitMaximum", l.maximum).put("limitCurrency", account.currency)
                .put("cardService", l.service).put("period", l.period)).toList());
        boolean expiring = card.validUntil - bank.today < 60 * Bank.DAY;
        obj.put("replacement", expiring && active
                ? new Obj("Replaceable").put("url", "/cards/" + card.id + "/replace") : new Obj("NotReplaceable"));
        obj.put("userRights", new Obj("CardUserRights").put("activate", "NOT_ISSUED".equals(card.state))
                .put("toggleBlock", !"NOT_ISSUED".equals(card.state)).put("changeLimits", active)
                .put("toggleWallet", active && card.digitizable)
                .put("toggleContactless", active && !"NOT_ALLOWED".equals(card.contactless))
                .put("toggleInternetShopping", active).put("checkPin", active));
        obj.put("cachedDigitizedTokens", card.tokens.stream().filter(t -> !"DELETED".equals(t.status))
                .map(t -> new Obj("CachedDigitizedToken").put("cardId", card.id).put("tokenUniqueReference", t.reference)
                        .put("walletId", t.walletId).put("status", "ACTIVE".equals(t.status) ? "ACTIVE" : "INACTIVE")).toList());
        obj.put("digitizedTokens", card.tokens.stream().map(t -> new Obj("DigitizedToken")
                .put("tokenUniqueReference", t.reference).put("tokenRequestorConsumerFacingEntityName", t.requestor)
                .put("tokenRequestorName", t.requestor).put("walletId", t.walletId).put("status", t.status)
                .put("device", new Obj("Device").put("name", t.deviceName).put("type", t.deviceType))).toList());
        return obj;
    }

    private static Obj failure(String code, String message) {
        return Bank.failure(code, message);
    }

    private Obj commands(User user, Card card) {
        Obj obj = new Obj("CardCommands");
        obj.fn("block", a -> {
            if (!"ACTIVE".equals(card.state)) {
                return failure("INVALID_STATE", "Only an active card can be blocked");
            }
            card.state = "BLOCKED";
            return Bank.success("The card is blocked");
        });
        obj.fn("unblock", a -> {
            if (!"BLOCKED".equals(card.state)) {
                return failure("INVALID_STATE", "The card is not blocked");
            }
            card.state = "ACTIVE";
            return Bank.success("The card is unblocked");
        });
        obj.fn("enableContactless", a -> contactless(card, "ENABLED"));
        obj.fn("disableContactless", a -> contactless(card, "DISABLED"));
        obj.fn("enableInternetShopping", a -> internetShopping(card, "ACTIVE"));
        obj.fn("disableInternetShopping", a -> internetShopping(card, "BLOCKED"));
        obj.fn("generateDigitizationCredentials", a -> {
            if (!"ACTIVE".equals(card.state) || !card.digitizable) {
                return new Obj("CardDigitizationCredentialsGenerationFailure").put("error", new Obj("Error")
                        .put("code", "NOT_DIGITIZABLE").put("message", "This card can't be added to a wallet"));
            }
            if (!bank.services.isDeviceOf(user, String.valueOf(a.get("mobileAppId")))) {
                return new Obj("CardDigitizationCredentialsGenerationFailure").put("error", new Obj("Error")
                        .put("code", "UNKNOWN_DEVICE").put("message", "This device is not registered"));
            }
            String secret = UUID.randomUUID().toString().replace("-", "");
            return new Obj("CardDigitizationCredentialsGenerationSuccess").put("cardId", card.id).put("secret", secret);
        });
        return obj;
    }

    private static Obj contactless(Card card, String status) {
        if ("NOT_ALLOWED".equals(card.contactless) || !"ACTIVE".equals(card.state)) {
            return failure("NOT_ALLOWED", "Contactless payments can't be changed for this card");
        }
        card.contactless = status;
        return Bank.success("ENABLED".equals(status) ? "Contactless payments enabled" : "Contactless payments disabled");
    }

    private static Obj internetShopping(Card card, String status) {
        if (!"ACTIVE".equals(card.state)) {
            return failure("INVALID_STATE", "Internet shopping can't be changed for an inactive card");
        }
        card.internetShopping = status;
        return Bank.success("ACTIVE".equals(status) ? "Internet shopping enabled" : "Internet shopping disabled");
    }

    private Obj tokenCommands(User user, String reference) {
        Token token = null;
        for (Card card : cards.values()) {
            for (Token t : card.tokens) {
                if (t.reference.equals(reference)) {
                    cardOf(user, card.id);
                    token = t;
                }
            }
        }
        if (token == null) {
            throw new Failure("Token " + reference + " not found");
        }
        Token t = token;
        Obj obj = new Obj("DigitizedTokenCommands");
        obj.fn("suspend", a -> move(t, "ACTIVE", "SUSPENDED", "The token is suspended"));
        obj.fn("unsuspend", a -> move(t, "SUSPENDED", "ACTIVE", "The token is active again"));
        obj.fn("delete", a -> "DELETED".equals(t.status) ? failure("INVALID_STATE", "The token is already deleted")
                : move(t, t.status, "DELETED", "The token is deleted"));
        return obj;
    }

    private static Obj move(Token token, String from, String to, String message) {
        if (!from.equals(token.status)) {
            return failure("INVALID_STATE", "The token is " + token.status.toLowerCase());
        }
        token.status = to;
        return Bank.success(message);
    }
}
