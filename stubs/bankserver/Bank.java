package bankserver;

import bankserver.GraphQl.Failure;
import bankserver.GraphQl.Obj;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the stand-in of the bank's server (see {@link BankServer}): the bank's state and the
 * GraphQL fields on customers, accounts, balances, transactions, statements, payments (checked,
 * signed and booked on both sides), payment requests, templates, suggestions, search, standing
 * orders and savings goals. {@link Cards} and {@link Services} add the other areas.
 */
final class Bank {

    static final String BANK_CODE = "BLTO";
    static final String BANK_NAME = "Belleto";
    /** The banks by the code in an IBAN's fifth to eighth characters: this one and the other bank of the seed's payees. */
    static final Map<String, String> BANKS = Map.of(BANK_CODE, BANK_NAME, "OTHB", "Other Bank");
    static final long DAY = 86_400_000L;

    static final class User {
        String userId, name, phone, personalCode, pinCode;
        final List<Customer> customers = new ArrayList<>();
    }

    static final class Customer {
        String id, name, kind, legalCode, privateType = "REGULAR", pfm = "ELIGIBLE";
        String aliasPhone, aliasIban;
        /** The unread messages of the customer's message center (read in the internet bank). */
        int unreadMessages;
        User user;
        final Map<String, Boolean> push = new LinkedHashMap<>();
    }

    static final class Account {
        String id, ownerId, iban, alias, currency = "EUR", goalDescription;
        boolean isDefault, savings, roundup;
        BigDecimal balance, credit = BigDecimal.ZERO, goalAmount;
        final List<Tx> txs = new ArrayList<>();
        /** The funds held in other currencies than the account's own, by currency. */
        final Map<String, BigDecimal> otherCurrencies = new LinkedHashMap<>();
    }

    static final class Tx {
        String id, accountId, currency, counterName, counterAccount, description, reference;
        String type = "GENERAL", direction;
        long date, number;
        BigDecimal amount;
        Long categoryId;
    }

    static final class Payment {
        String id, debtorAccountId, creditorName, creditorIban, currency, description, reference;
        String priority = "NORMAL", status, correlationId;
        BigDecimal amount;
    }

    static final class Signature {
        String token, method, status = "IN_PROGRESS", challenge;
        Payment order;
        User user;
    }

    static final class StandingOrder {
        long id;
        String accountId, beneficiaryAccountId, frequency, amountType, currency = "EUR";
        BigDecimal amount, percent;
        long firstPaymentDate, nextDate;
    }

    /** A confirmation waiting for the phone's biometric signature: a login or a payment's. */
    static final class Biometric {
        String sessionId, challenge, controlCode, purpose, mobileAppId, state = "PENDING";
        /** An operation of the internet bank (its message), confirmed on the user's phone; else null. */
        String ibankMessage;
        User user;
        Signature signature;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Biometric> biometrics = new LinkedHashMap<>();
    final Map<User, String> loginMethods = new HashMap<>();
    final Map<String, Customer> customers = new LinkedHashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final Map<String, Signature> signatures = new HashMap<>();
    final Map<String, Map<String, Object>> paymentRequests = new HashMap<>();
    final Map<String, List<Map<String, Object>>> templates = new HashMap<>();
    final List<StandingOrder> standingOrders = new ArrayList<>();
    final Cards cards = new Cards(this);
    final Services services = new Services(this);
    final long today;
    private long sequence = 1000;

    Bank(long now) {
        today = now - Math.floorMod(now, DAY);
        seed();
    }

    String next(String prefix) {
        return prefix + (++sequence);
    }

    // ---- the bank's first customers

    private void seed() {
        User anna = user("123456", "Anna Ozola", "+37120000001", "010180-10001", "246810");
        Customer annaP = customer(anna, "PrivatePerson", "Anna Ozola", null);
        Customer annaS = customer(anna, "SelfEmployedPerson", "Anna Ozola IK", "40000000001");
        Customer design = customer(anna, "Company", "Ozola Design SIA", "40000000002");
        User janis = user("654321", "Janis Berzins", "+37120000002", "020290-10002", "135790");
        Customer janisP = customer(janis, "PrivatePerson", "Janis Berzins", null);

        annaP.unreadMessages = 2;
        Account main = account(annaP, false, "1520.35");
        main.isDefault = true;
        main.otherCurrencies.put("USD", new BigDecimal("250.00"));
        Account saving = account(annaP, true, "300.00");
        saving.goalDescription = "Holiday";
        saving.goalAmount = new BigDecimal("1000");
        Account self = account(annaS, false, "820.00");
        self.isDefault = true;
        Account company = account(design, false, "5400.00");
        company.isDefault = true;
        company.credit = new BigDecimal("2000.00");
        Account janisMain = account(janisP, false, "640.10");
        janisMain.isDefault = true;

        history(main, 40, "2150.00", "Ozola Design SIA", company.iban, "Salary");
        history(main, 33, "-54.20", "Rimi Riga", "", "Groceries");
        history(main, 26, "-41.80", "Circle K", "", "Fuel");
        history(main, 19, "-68.90", "Latvenergo", ibanOf("OTHB", "0000000000101"), "Electricity bill");
        history(main, 12, "-47.35", "Rimi Riga", "", "Groceries");
        history(main, 5, "-25.00", "Janis Berzins", janisMain.iban, "Dinner");
        history(janisMain, 5, "25.00", "Anna Ozola", main.iban, "Dinner");
        history(self, 20, "820.00", "Client SIA", ibanOf("OTHB", "0000000000202"), "Invoice 17");
        // Spent today, so the self-employed customer's current month always has an expense.
        history(self, 0, "-14.60", "Narvesen", "", "Office supplies");
        history(company, 30, "5400.00", "Client SIA", ibanOf("OTHB", "0000000000202"), "Contract 5");

        StandingOrder topUp = new StandingOrder();
        topUp.id = ++sequence;
        topUp.accountId = main.id;
        topUp.beneficiaryAccountId = saving.id;
        topUp.frequency = "MONTHLY";
        topUp.amountType = "FIXED_AMOUNT";
        topUp.amount = new BigDecimal("50.00");
        topUp.firstPaymentDate = today + 3 * DAY;
        topUp.nextDate = topUp.firstPaymentDate;
        standingOrders.add(topUp);

        template(annaP, main, "Electricity", "Latvenergo", ibanOf("OTHB", "0000000000101"), "68.90", "Electricity bill");
        template(annaP, main, "Water", "Rigas Udens", ibanOf("OTHB", "0000000000303"), "21.40", "Water bill");
        template(annaP, main, "Internet", "Tet", ibanOf("OTHB", "0000000000404"), "19.99", "Internet bill");
        template(annaP, main, "Rent", "Janis Liepa", ibanOf("OTHB", "0000000000505"), "450.00", "Flat rent");
        cards.seed(annaP, main, anna);
        services.seed(annaP, design);
    }

    /** A payment template of the customer: a payment from the account to the creditor. */
    private void template(Customer customer, Account from, String name, String creditor, String iban,
            String amount, String description) {
        Payment payment = new Payment();
        payment.creditorName = creditor;
        payment.creditorIban = iban;
        payment.amount = new BigDecimal(amount);
        payment.currency = "EUR";
        payment.description = description;
        payment.debtorAccountId = from.id;
        Map<String, Object> template = new LinkedHashMap<>();
        template.put("melteVelId", next("tpl-"));
        template.put("melteVelName", name);
        template.put("payment", payment);
        templates.computeIfAbsent(customer.id, k -> new ArrayList<>()).add(template);
    }

    private User user(String userId, String name, String phone, String personalCode, String pin) {
        User user = new User();
        user.userId = userId;
        user.name = name;
        user.phone = phone;
        user.personalCode = personalCode;
        user.pinCode = pin;
        users.put(userId, user);
        return user;
    }

    private Customer customer(User user, String kind, String name, String legalCode) {
        Customer customer = new Customer();
        customer.id = next("c-");
        customer.kind = kind;
        customer.name = name;
        customer.legalCode = legalCode;
        customer.user = user;
        for (String type : List.of("INCOMING_TRANSACTIONS", "OUTGOING_TRANSACTIONS", "SERVICE", "EINVOICE_ARRIVAL")) {
            customer.push.put(type, !"SERVICE".equals(type));
        }
        user.customers.add(customer);
        customers.put(customer.id, customer);
        return customer;
    }

    private Account account(Customer owner, boolean savings, String balance) {
        Account account = new Account();
        account.id = next("a-");
        account.ownerId = owner.id;
        account.savings = savings;
        account.balance = new BigDecimal(balance);
        account.iban = ibanOf(String.format("%013d", accounts.size() + 1));
        accounts.put(account.id, account);
        return account;
    }

    private void history(Account account, int daysAgo, String amount, String name, String iban, String text) {
        Tx tx = tx(account, new BigDecimal(amount), name, iban, text, null);
        tx.date = today - daysAgo * DAY + 10 * 3_600_000L;
        tx.type = iban.isEmpty() ? "POS" : "GENERAL";
        tx.categoryId = services.categorize(tx);
    }

    /** Adds a booked line to the account; its amount is signed, positive money coming in. */
    Tx tx(Account account, BigDecimal amount, String name, String iban, String text, String reference) {
        Tx tx = new Tx();
        tx.id = next("tx-");
        tx.accountId = account.id;
        tx.number = sequence;
        tx.date = System.currentTimeMillis();
        tx.amount = amount;
        tx.currency = account.currency;
        tx.counterName = name;
        tx.counterAccount = iban;
        tx.description = text;
        tx.reference = reference;
        tx.direction = amount.signum() < 0 ? "DEBIT" : "CREDIT";
        account.txs.add(tx);
        return tx;
    }

    // ---- IBANs

    static String ibanOf(String accountNumber) {
        return ibanOf(BANK_CODE, accountNumber);
    }

    static String ibanOf(String bankCode, String accountNumber) {
        String bban = bankCode + accountNumber;
        return "LV" + String.format("%02d", 98 - mod97(bban + "LV00")) + bban;
    }

    static boolean validIban(String iban) {
        String plain = iban == null ? "" : iban.replace(" ", "").toUpperCase(Locale.ROOT);
        // The pattern accepts any length from 14 to 34 characters under any country code and only
        // the mod-97 check follows, whereas the IBAN rules fix one length for each country (21
        // characters for LV, the length ibanOf builds). A number with a valid check digit but the
        // wrong length for its country therefore passes here.
        return plain.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{10,30}")
                && mod97(plain.substring(4) + plain.substring(0, 4)) == 1;
    }

    private static int mod97(String text) {
        StringBuilder digits = new StringBuilder();
        for (char c : text.toCharArray()) {
            digits.append(Character.isDigit(c) ? String.valueOf(c) : String.valueOf(c - 'A' + 10));
        }
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue();
    }

    Account accountByIban(String iban) {
        String plain = iban == null ? "" : iban.replace(" ", "").toUpperCase(Locale.ROOT);
        return accounts.values().stream().filter(a -> a.iban.equals(plain)).findFirst().orElse(null);
    }

    // ---- access

    Customer customerOf(User user, Object customerId) {
        Customer customer = customers.get(String.valueOf(customerId));
        if (customer == null || customer.user != user) {
            throw new Failure("Customer " + customerId + " is not available to this user");
        }
        return customer;
    }

    Account accountOf(User user, Object accountId) {
        Account account = accounts.get(String.valueOf(accountId));
        if (account == null || customers.get(account.ownerId).user != user) {
            throw new Failure("Account " + accountId + " is not available to this user");
        }
        return account;
    }

    List<Account> accountsOf(Customer customer) {
        List<Account> out = new ArrayList<>();
        for (Account account : accounts.values()) {
            if (account.ownerId.equals(customer.id)) {
                out.add(account);
            }
        }
        return out;
    }

    List<Tx> txsOf(Customer customer) {
        List<Tx> out = new ArrayList<>();
        accountsOf(customer).forEach(a -> out.addAll(a.txs));
        return out;
    }

    Tx txOf(User user, Object cursor) {
        for (Customer customer : user.customers) {
            for (Tx tx : txsOf(customer)) {
                if (tx.id.equals(cursor)) {
                    return tx;
                }
            }
        }
        throw new Failure("Transaction " + cursor + " not found");
    }

    // ---- the schema

    /** The root of queries and mutations, as the signed-in user sees it. */
    Obj root(User user) {
        runStandingOrders();
        Obj root = new Obj("Query");
        root.fn("fetchUserProfile", a -> new Obj("UserProfile").put("customer", customer(user.customers.get(0))));
        root.fn("fetchAllCustomers", a -> user.customers.stream().map(this::customer).toList());
        root.fn("fetchCustomer", a -> customer(customerOf(user, a.get("customerId"))));
        root.fn("fetchAccounts", a -> accountsOf(customerOf(user, a.get("customerId"))).stream().map(this::account).toList());
        root.fn("fetchAccount", a -> {
            Account account = accountOf(user, a.get("accountId"));
            if (a.get("customerId") != null && !account.ownerId.equals(a.get("customerId"))) {
                throw new Failure("Account " + account.id + " does not belong to customer " + a.get("customerId"));
            }
            return account(account);
        });
        root.fn("accountsForScoped", a -> user.customers.stream().flatMap(c -> accountsOf(c).stream()).map(this::account).toList());
        root.fn("account", a -> accountCommands(accountOf(user, a.get("id"))));
        root.fn("savingsAccount", a -> savingsCommands(accountOf(user, a.get("accountId"))));
        root.fn("checkPayment", a -> checkPayment(user, order(a.get("paymentOrder"))));
        root.fn("executePayment", a -> executePayment(user, order(a.get("paymentOrder"))));
        root.fn("createPaymentSigningToken", a -> createSigningToken(user, order(a.get("paymentOrder"))));
        root.fn("generateSigningChallenge", a -> signingChallenge(user, a.get("token")));
        root.fn("checkSignatureStatus", a -> signatureStatus(user, a.get("token")));
        root.fn("signWithPin", a -> signWithPin(user, a.get("token"), a.get("pin")));
        root.fn("executeSignedPayment", a -> executeSigned(user, a.get("paymentToken"), a.get("paymentCorrelationId")));
        root.fn("checkPaymentExecutionStatus", a -> executionStatus(user, a.get("paymentId")));
        root.fn("fetchPredefinedPayments", a -> templates.getOrDefault(customerOf(user, a.get("customerId")).id, List.of())
                .stream().map(t -> new Obj("PredefinedPayment").put("melteVelId", t.get("melteVelId"))
                        .put("melteVelName", t.get("melteVelName")).put("payment", payment((Payment) t.get("payment")))).toList());
        root.fn("fetchSuggestedPayments", a -> suggestedPayments(customerOf(user, a.get("customerId"))));
        root.fn("search", a -> new Obj("SearchResult").put("items", search(user, map(a.get("searchRequest")))));
        root.fn("createPaymentRequest", a -> createPaymentRequest(user, a));
        root.fn("fetchPaymentRequest", a -> fetchPaymentRequest(a.get("paymentRequestId")));
        cards.addFields(root, user);
        services.addFields(root, user);
        return root;
    }

    Obj customer(Customer customer) {
        Obj obj = new Obj(customer.kind, "GenericCustomer", "Customer");
        obj.put("id", customer.id).put("name", customer.name).put("pfmOnboardingState", customer.pfm)
                .put("legalCode", customer.legalCode).put("type", customer.privateType);
        obj.fn("accounts", a -> accountsOf(customer).stream().map(this::account).toList());
        obj.fn("transactions", a -> connection(txsOf(customer), a));
        obj.fn("fetchTransaction", a -> transaction(txOf(customer.user, a.get("cursor"))));
        obj.fn("statement", a -> new Obj("Statement").put("totals", totals(customer)));
        obj.fn("cards", a -> cards.cardsOf(customer));
        obj.put("notifications", new Obj("CustomerNotifications").put("unreadCount", customer.unreadMessages));
        obj.fn("pushNotifications", a -> customer.push.entrySet().stream().map(e ->
                new Obj("PushNotificationSetting").put("type", e.getKey()).put("enabled", e.getValue())).toList());
        services.addCustomerFields(obj, customer);
        return obj;
    }

    Obj account(Account account) {
        Obj obj = new Obj(account.savings ? "SavingsAccount" : "CurrentAccount", "Account");
        obj.put("id", account.id).put("ownerId", account.ownerId).put("iban", account.iban).put("alias", account.alias)
                .put("default", account.isDefault).put("mainCurrency", account.currency)
                .put("isRoundupEnabled", account.roundup);
        obj.put("goal", account.goalDescription == null && account.goalAmount == null ? null
                : new Obj("SavingsGoal").put("description", account.goalDescription).put("amount", account.goalAmount));
        List<Obj> operations = new ArrayList<>();
        operations.add(new Obj("InformationOperation"));
        if (!account.savings) {
            operations.add(new Obj("PaymentOperation"));
            operations.add(new Obj("SigningOperation"));
        }
        obj.put("operations", operations);
        BigDecimal reserved = BigDecimal.ZERO;
        List<Obj> balances = new ArrayList<>();
        balances.add(new Obj("Balance").put("currency", account.currency)
                .put("availableFunds", account.balance.add(account.credit).subtract(reserved))
                .put("deposit", account.balance).put("credit", account.credit).put("reserved", reserved));
        account.otherCurrencies.forEach((currency, funds) -> balances.add(new Obj("Balance").put("currency", currency)
                .put("availableFunds", funds).put("deposit", funds).put("credit", BigDecimal.ZERO).put("reserved", reserved)));
        obj.put("balances", balances);
        obj.fn("transactions", a -> connection(account.txs, a));
        obj.fn("standingOrders", a -> standingOrders.stream().filter(o -> o.accountId.equals(account.id)).map(o ->
                new Obj("StandingOrder").put("id", o.id).put("beneficiaryAccountId", o.beneficiaryAccountId)
                        .put("amount", o.amount).put("currency", o.currency).put("percent", o.percent)
                        .put("firstPaymentDate", o.firstPaymentDate).put("amountType", o.amountType)
                        .put("period", new Obj("Period").put("frequency", o.frequency))).toList());
        return obj;
    }

    Obj transaction(Tx tx) {
        Customer owner = customers.get(accounts.get(tx.accountId).ownerId);
        Obj obj = new Obj("ONBOARDED".equals(owner.pfm) ? "PfmTransaction" : "AccountTransaction", "Transaction");
        obj.put("accountId", tx.accountId).put("transactionDate", tx.date).put("transactionBankDate", tx.date)
                .put("transactionNumber", String.valueOf(tx.number)).put("transactionPart", "1")
                .put("amount", tx.amount.abs()).put("currency", tx.currency).put("counterPartyName", tx.counterName)
                .put("counterPartyAccount", tx.counterAccount).put("description", tx.description)
                .put("referenceNumber", tx.reference).put("transactionType", tx.type)
                .put("paymentType", "TRANSACTION").put("direction", tx.direction).put("numberOfTransactions", 1)
                .put("categoryId", tx.categoryId).put("splitCategories", List.of());
        obj.fn("suggestedCategories", a -> services.suggestCategories(tx));
        return obj;
    }

    /** A page of transactions, newest first: first/after page forward, before gives the newer ones. */
    Obj connection(List<Tx> all, Map<String, Object> args) {
        List<Tx> txs = new ArrayList<>(all);
        Object filter = args.get("filter");
        if (filter instanceof Map && ((Map<?, ?>) filter).get("keyword") != null) {
            String keyword = String.valueOf(((Map<?, ?>) filter).get("keyword")).toLowerCase(Locale.ROOT);
            txs.removeIf(t -> !(t.counterName + " " + t.description + " " + t.reference + " " + t.amount.toPlainString())
                    .toLowerCase(Locale.ROOT).contains(keyword));
        }
        txs.sort(NEWEST_FIRST);
        int from = 0;
        int to = txs.size();
        if (args.get("after") != null) {
            from = position(txs, args.get("after"), 1);
        }
        if (args.get("before") != null) {
            to = position(txs, args.get("before"), 0);
        }
        if (args.get("first") != null) {
            to = Math.min(to, from + Math.max(0, ((Number) args.get("first")).intValue()));
        }
        List<Tx> page = txs.subList(from, Math.max(from, to));
        List<Obj> edges = new ArrayList<>();
        for (Tx tx : page) {
            edges.add(new Obj("TransactionEdge").put("node", transaction(tx)).put("cursor", tx.id));
        }
        return new Obj("TransactionConnection").put("edges", edges).put("pageInfo", new Obj("PageInfo")
                .put("startCursor", page.isEmpty() ? null : page.get(0).id)
                .put("endCursor", page.isEmpty() ? null : page.get(page.size() - 1).id)
                .put("hasNextPage", to < txs.size()));
    }

    private static final Comparator<Tx> NEWEST_FIRST =
            Comparator.comparingLong((Tx t) -> t.date).thenComparingLong(t -> t.number).reversed();

    /**
     * Where a cursor stands in txs (newest first): past its own transaction (offset 1) or at it; a
     * cursor of another list (a customer's accounts paged together) stands where its transaction
     * would, among the newer ones of this list.
     */
    private int position(List<Tx> txs, Object cursor, int offset) {
        for (int i = 0; i < txs.size(); i++) {
            if (txs.get(i).id.equals(cursor)) {
                return i + offset;
            }
        }
        for (Account account : accounts.values()) {
            for (Tx at : account.txs) {
                if (at.id.equals(cursor)) {
                    return (int) txs.stream().filter(t -> NEWEST_FIRST.compare(t, at) < 0).count();
                }
            }
        }
        throw new Failure("Unknown cursor " + cursor);
    }

    private Obj totals(Customer customer) {
        Obj totals = new Obj("StatementTotals");
        totals.fn("forDateRange", a -> {
            Map<?, ?> range = map(a.get("dateRange"));
            long from = ((Number) range.get("from")).longValue();
            long to = ((Number) range.get("toInclusive")).longValue() + DAY;
            return periodTotals(customer, t -> t.date >= from && t.date < to, true);
        });
        totals.fn("byMonth", a -> {
            List<Obj> months = new ArrayList<>();
            YearMonth now = YearMonth.from(LocalDate.ofEpochDay(today / DAY));
            for (int i = ((Number) a.get("nrOfMonths")).intValue() - 1; i >= 0; i--) {
                YearMonth month = now.minusMonths(i);
                Obj obj = periodTotals(customer, t -> YearMonth.from(Instant.ofEpochMilli(t.date)
                        .atZone(ZoneOffset.UTC)).equals(month), false);
                months.add(obj.put("month", month.getMonth().name()));
            }
            return months;
        });
        return totals;
    }

    /**
     * Income and spending of the customer's own-currency lines, expenses split by category; spending
     * is told as the lines' own negative amounts (the app shows its absolute value).
     */
    private Obj periodTotals(Customer customer, Predicate<Tx> inPeriod, boolean byCategory) {
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal expenses = BigDecimal.ZERO;
        Map<Long, BigDecimal> categories = new LinkedHashMap<>();
        for (Tx tx : txsOf(customer)) {
            if (!inPeriod.test(tx) || isOwnTransfer(customer, tx)) {
                continue;
            }
            if (tx.amount.signum() > 0) {
                income = income.add(tx.amount);
            } else {
                expenses = expenses.add(tx.amount);
                categories.merge(tx.categoryId == null ? Services.OTHER : tx.categoryId, tx.amount, BigDecimal::add);
            }
        }
        Obj spent = new Obj("Expenses").put("amount", expenses);
        if (byCategory) {
            spent.put("categories", categories.entrySet().stream().map(e -> new Obj("CategoryExpense")
                    .put("id", e.getKey()).put("currency", "EUR").put("amount", e.getValue())).toList());
        }
        return new Obj("PeriodTotals").put("currency", "EUR").put("income", income).put("expenses", spent);
    }

    private boolean isOwnTransfer(Customer customer, Tx tx) {
        Account other = accountByIban(tx.counterAccount);
        return other != null && other.ownerId.equals(customer.id);
    }

    // ---- account and savings commands

    static Obj success(String message) {
        return new Obj("Success").put("message", message);
    }

    static Obj failure(String code, String message) {
        return new Obj("Failure").put("error", new Obj("Error").put("code", code).put("message", message));
    }

    private Obj accountCommands(Account account) {
        Obj obj = new Obj("AccountCommands");
        obj.fn("setAlias", a -> {
            String alias = (String) a.get("alias");
            if (alias != null && alias.length() > 35) {
                return failure("ALIAS_TOO_LONG", "The name can have at most 35 characters");
            }
            account.alias = alias == null || alias.isBlank() ? null : alias.trim();
            return success("Account name saved");
        });
        obj.fn("setDefault", a -> {
            accountsOf(customers.get(account.ownerId)).forEach(other -> other.isDefault = other == account);
            return success("Default account changed");
        });
        return obj;
    }

    private Obj savingsCommands(Account account) {
        if (!account.savings) {
            throw new Failure("Account " + account.id + " is not a savings account");
        }
        Obj obj = new Obj("SavingsAccountCommands");
        obj.fn("setGoal", a -> {
            BigDecimal amount = decimal(a.get("amount"));
            if (amount != null && amount.signum() <= 0) {
                return failure("INVALID_AMOUNT", "The goal must be greater than zero");
            }
            account.goalDescription = (String) a.get("description");
            account.goalAmount = amount;
            return success("Goal saved");
        });
        obj.fn("enableRoundup", a -> {
            account.roundup = true;
            return success("Round-up enabled");
        });
        obj.fn("disableRoundup", a -> {
            account.roundup = false;
            return success("Round-up disabled");
        });
        obj.fn("withdraw", a -> {
            BigDecimal amount = decimal(a.get("amount"));
            if (amount == null || amount.signum() <= 0) {
                return failure("INVALID_AMOUNT", "The amount must be greater than zero");
            }
            if (amount.compareTo(account.balance) > 0) {
                return failure("INSUFFICIENT_FUNDS", "The savings account holds only " + account.balance + " " + account.currency);
            }
            Account target = accountsOf(customers.get(account.ownerId)).stream().filter(x -> !x.savings)
                    .min(Comparator.comparing((Account x) -> !x.isDefault)).orElse(null);
            if (target == null) {
                return failure("NO_CURRENT_ACCOUNT", "There is no current account to withdraw to");
            }
            transfer(account, target, amount, "Savings withdrawal", null);
            return success("Withdrawn " + amount.toPlainString() + " " + account.currency);
        });
        return obj;
    }

    /** Moves money between two accounts of this bank, a line on each. */
    void transfer(Account from, Account to, BigDecimal amount, String text, String reference) {
        from.balance = from.balance.subtract(amount);
        to.balance = to.balance.add(amount);
        Tx out = tx(from, amount.negate(), customers.get(to.ownerId).name, to.iban, text, reference);
        Tx in = tx(to, amount, customers.get(from.ownerId).name, from.iban, text, reference);
        out.categoryId = services.categorize(out);
        in.categoryId = services.categorize(in);
    }

    /** Books the standing orders that fell due since the last request, as many times as due. */
    private void runStandingOrders() {
        long now = System.currentTimeMillis();
        for (StandingOrder order : standingOrders) {
            while (order.nextDate <= now) {
                Account from = accounts.get(order.accountId);
                Account to = accounts.get(order.beneficiaryAccountId);
                BigDecimal amount = "PERCENT".equals(order.amountType)
                        ? from.balance.multiply(order.percent).divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN)
                        : order.amount;
                if (amount.signum() > 0 && amount.compareTo(from.balance.add(from.credit)) <= 0) {
                    transfer(from, to, amount, "Standing order " + order.id, null);
                }
                LocalDate date = LocalDate.ofEpochDay(order.nextDate / DAY);
                date = switch (order.frequency) {
                    case "DAILY" -> date.plusDays(1);
                    case "WEEKLY" -> date.plusWeeks(1);
                    case "QUARTERLY" -> date.plusMonths(3);
                    case "SEMIANNUALLY" -> date.plusMonths(6);
                    case "YEARLY" -> date.plusYears(1);
                    default -> date.plusMonths(1);
                };
                order.nextDate = date.toEpochDay() * DAY;
            }
        }
    }

    // ---- payments

    /** Reads a payment order as the app writes it (all values come as strings). */
    Payment order(Object value) {
        Map<?, ?> in = map(value);
        Payment p = new Payment();
        p.debtorAccountId = string(in, "debtorAccountId", "sender");
        p.amount = decimal(string(in, "amount", "amount"));
        p.currency = string(in, "currency", "currency");
        p.creditorName = string(in, "creditorName", "recipientName");
        p.creditorIban = string(in, "creditorAccountIban", "recipientAccount");
        p.creditorIban = p.creditorIban == null ? null : p.creditorIban.replace(" ", "").toUpperCase(Locale.ROOT);
        p.description = string(in, "description", "message");
        p.reference = string(in, "referenceNumber", "reference");
        String priority = string(in, "paymentPriority", "priority");
        p.priority = priority == null ? "NORMAL" : priority;
        p.correlationId = string(in, "paymentCorrelationId", "paymentCorrelationId");
        return p;
    }

    private static String string(Map<?, ?> in, String name, String otherName) {
        Object value = in.containsKey(name) ? in.get(name) : in.get(otherName);
        return value == null || "null".equals(value) || "".equals(value) ? null : String.valueOf(value);
    }

    private static Obj paymentError(String field, String message) {
        return new Obj("PaymentError").put("referenceField", field).put("message", message);
    }

    /** The rule checks on an order; an empty list lets it through. */
    List<Obj> validate(User user, Payment p) {
        List<Obj> errors = new ArrayList<>();
        Account debtor = accounts.get(p.debtorAccountId);
        if (debtor == null || customers.get(debtor.ownerId).user != user || debtor.savings) {
            errors.add(paymentError("DEBTOR_ACCOUNT_ID", "Choose an account that you can pay from"));
        }
        if (p.amount == null || p.amount.signum() <= 0) {
            errors.add(paymentError("AMOUNT", "The amount must be greater than zero"));
        } else if (p.amount.scale() > 2) {
            errors.add(paymentError("AMOUNT", "The amount can have at most two decimals"));
        } else if (debtor != null && p.amount.compareTo(debtor.balance.add(debtor.credit)) > 0) {
            errors.add(paymentError("AMOUNT", "Insufficient funds"));
        }
        if (debtor != null && p.currency != null && !p.currency.equals(debtor.currency)) {
            errors.add(paymentError("CURRENCY", "Payments can be made in " + debtor.currency + " only"));
        }
        if (!validIban(p.creditorIban)) {
            errors.add(paymentError("CREDITOR_ACCOUNT_IBAN", "Invalid account number"));
        } else if (p.creditorIban.substring(4, 8).equals(BANK_CODE) && accountByIban(p.creditorIban) == null) {
            errors.add(paymentError("CREDITOR_ACCOUNT_IBAN", "There is no such account in " + BANK_NAME));
        } else if (debtor != null && p.creditorIban.equals(debtor.iban)) {
            errors.add(paymentError("CREDITOR_ACCOUNT_IBAN", "The recipient account is the same as the payer's"));
        }
        if (p.creditorName == null || p.creditorName.isBlank()) {
            errors.add(paymentError("CREDITOR_NAME", "Enter the recipient's name"));
        }
        // A transfer between the customer's own accounts needs no payment details.
        Account creditor = validIban(p.creditorIban) ? accountByIban(p.creditorIban) : null;
        boolean ownTransfer = debtor != null && creditor != null && java.util.Objects.equals(creditor.ownerId, debtor.ownerId);
        if (!ownTransfer && (p.description == null || p.description.isBlank()) && p.reference == null) {
            errors.add(paymentError("DESCRIPTION", "Enter the payment details"));
        } else if (p.description != null && p.description.length() > 140) {
            errors.add(paymentError("DESCRIPTION", "The details can have at most 140 characters"));
        }
        return errors;
    }

    private boolean needsSigning(User user, Payment p) {
        Account creditor = accountByIban(p.creditorIban);
        return creditor == null || customers.get(creditor.ownerId).user != user;
    }

    private List<String> priorities(Payment p) {
        boolean instant = "EUR".equals(p.currency == null ? "EUR" : p.currency)
                && p.creditorIban != null && p.creditorIban.startsWith("LV") && accountByIban(p.creditorIban) == null
                && p.amount != null && p.amount.compareTo(new BigDecimal("15000")) <= 0;
        return instant ? List.of("NORMAL", "INSTANT") : List.of("NORMAL");
    }

    private BigDecimal fee(Payment p) {
        if (accountByIban(p.creditorIban) != null) {
            return new BigDecimal("0.00");
        }
        return "INSTANT".equals(p.priority) ? new BigDecimal("0.50") : new BigDecimal("0.15");
    }

    private Obj checkPayment(User user, Payment p) {
        List<Obj> errors = validate(user, p);
        Obj obj = new Obj("PaymentCheck").put("errors", errors).put("needsSigning", needsSigning(user, p));
        Account creditor = validIban(p.creditorIban) ? accountByIban(p.creditorIban) : null;
        String correctName = creditor == null ? null : customers.get(creditor.ownerId).name;
        obj.put("paymentCorrection", new Obj("PaymentCorrection").put("creditorName",
                new Obj("CreditorCorrectionSuccess").put("newCreditorName",
                        correctName != null && !correctName.equalsIgnoreCase(String.valueOf(p.creditorName)) ? correctName : null)));
        obj.put("fee", validIban(p.creditorIban)
                ? new Obj("PaymentFeeSuccess").put("amount", fee(p)).put("currency", "EUR")
                : new Obj("PaymentFeeFailure").put("errors", List.of(paymentError("CREDITOR_ACCOUNT_IBAN", "Invalid account number"))));
        obj.put("destinationBank", validIban(p.creditorIban)
                ? new Obj("DestinationBankSuccess").put("bank", new Obj("Bank").put("name", bankName(p.creditorIban)))
                : new Obj("DestinationBankFailure").put("errors", List.of(paymentError("CREDITOR_ACCOUNT_IBAN", "Invalid account number"))));
        obj.put("availablePaymentPriorities", new Obj("AvailablePaymentPrioritiesSuccess")
                .put("availablePaymentPriorities", priorities(p)));
        return obj;
    }

    private Obj executionFailure(List<Obj> errors) {
        return new Obj("PaymentExecutionFailure").put("errors", errors);
    }

    private Obj executePayment(User user, Payment p) {
        List<Obj> errors = validate(user, p);
        if (errors.isEmpty() && needsSigning(user, p)) {
            errors.add(paymentError("PAYMENT", "This payment must be signed"));
        }
        return errors.isEmpty() ? book(p) : executionFailure(errors);
    }

    /**
     * Books an order: the payer's account is charged the amount and the fee, a payee in this bank
     * is credited. A company's payment waits for its second signer, unbooked.
     */
    Obj book(Payment p) {
        if (p.correlationId != null) {
            for (Payment done : payments.values()) {
                if (p.correlationId.equals(done.correlationId)) {
                    return new Obj("PaymentExecutionSuccess").put("paymentId", done.id);
                }
            }
        }
        p.id = next("pay-");
        payments.put(p.id, p);
        Account debtor = accounts.get(p.debtorAccountId);
        if ("Company".equals(customers.get(debtor.ownerId).kind)) {
            p.status = "NEEDS_ACCEPTANCE";
            return new Obj("PaymentExecutionSuccessNeedsSecondSignature").put("paymentId", p.id);
        }
        Account creditor = accountByIban(p.creditorIban);
        if (creditor != null) {
            transfer(debtor, creditor, p.amount, p.description, p.reference);
        } else {
            debtor.balance = debtor.balance.subtract(p.amount);
            Tx out = tx(debtor, p.amount.negate(), p.creditorName, p.creditorIban, p.description, p.reference);
            out.categoryId = services.categorize(out);
        }
        BigDecimal fee = fee(p);
        if (fee.signum() > 0) {
            debtor.balance = debtor.balance.subtract(fee);
            tx(debtor, fee.negate(), BANK_NAME, "", "Payment fee", null).categoryId = Services.OTHER;
        }
        p.status = "SUCCESS";
        return new Obj("PaymentExecutionSuccess").put("paymentId", p.id);
    }

    private Obj createSigningToken(User user, Payment p) {
        List<Obj> errors = validate(user, p);
        if (!errors.isEmpty()) {
            return new Obj("PaymentSigningTokenFailure").put("errors", errors);
        }
        Signature s = new Signature();
        s.token = next("sign-");
        s.order = p;
        s.user = user;
        signatures.put(s.token, s);
        return new Obj("PaymentSigningTokenSuccess").put("paymentToken", s.token);
    }

    private Signature signature(User user, Object token) {
        Signature s = signatures.get(String.valueOf(token));
        if (s == null || s.user != user) {
            throw new Failure("Unknown signing token");
        }
        return s;
    }

    Biometric startBiometric(User user, String purpose, String controlCode, String mobileAppId) {
        Biometric b = new Biometric();
        b.sessionId = next("bs-");
        b.challenge = java.util.UUID.randomUUID().toString();
        b.controlCode = controlCode;
        b.purpose = purpose;
        b.mobileAppId = mobileAppId;
        b.user = user;
        biometrics.put(b.sessionId, b);
        return b;
    }

    /** The signing method follows the way the user signed in ({@link BankServer} records it). */
    private Obj signingChallenge(User user, Object token) {
        Signature s = signature(user, token);
        s.method = loginMethods.getOrDefault(user, "SMART_ID");
        s.challenge = String.format("%04d", Math.floorMod(s.token.hashCode(), 10_000));
        String message = "Confirm the payment of " + s.order.amount.toPlainString() + " " + s.order.currency
                + " to " + s.order.creditorName + " if the code is " + s.challenge;
        if ("SIMPLE_ID".equals(s.method)) {
            // Simple-ID: the user's phone is asked for the biometric signature by a SIGNING_REQUEST push.
            Biometric b = startBiometric(user, "SIGNING", s.challenge, null);
            b.signature = s;
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("challenge", b.challenge);
            payload.put("message", message);
            payload.put("controlCode", s.challenge);
            payload.put("sessionId", b.sessionId);
            services.pushToDevices(user, "SIGNING_REQUEST", payload);
        }
        return new Obj("SigningChallengeGenerationSuccess").put("challengeCode", s.challenge)
                .put("message", message).put("signingMethod", s.method);
    }

    /** Mobile-ID and Smart-ID: the stand-in's user confirms on the phone by the first poll. */
    private Obj signatureStatus(User user, Object token) {
        Signature s = signature(user, token);
        if (("MOBILE_ID".equals(s.method) || "SMART_ID".equals(s.method)) && "IN_PROGRESS".equals(s.status)) {
            s.status = "SIGNED";
        }
        if ("FAILED".equals(s.status)) {
            // The app reads a signature's status as IN_PROGRESS or SIGNED; a refused one comes back as errors.
            return new Obj("SignatureFailure").put("errors", List.of(new Obj("Error")
                    .put("code", "SIGNING_FAILED").put("message", "The payment was not signed")));
        }
        return new Obj("SignatureStatusSuccess").put("status", s.status);
    }

    private Obj signWithPin(User user, Object token, Object pin) {
        Signature s = signature(user, token);
        if (!user.pinCode.equals(pin)) {
            s.status = "FAILED";
            return new Obj("SignatureFailure").put("errors", List.of(new Obj("Error")
                    .put("code", "WRONG_CODE").put("message", "The code from the PIN calculator is wrong")));
        }
        s.status = "SIGNED";
        return new Obj("SignatureSuccess").put("status", s.status);
    }

    private Obj executeSigned(User user, Object token, Object correlationId) {
        Signature s = signature(user, token);
        if (!"SIGNED".equals(s.status)) {
            return executionFailure(List.of(paymentError("PAYMENT", "The payment is not signed")));
        }
        List<Obj> errors = validate(user, s.order);
        if (!errors.isEmpty() && s.order.id == null) {
            return executionFailure(errors);
        }
        s.order.correlationId = correlationId == null ? s.token : String.valueOf(correlationId);
        return book(s.order);
    }

    private Obj executionStatus(User user, Object paymentId) {
        Payment p = payments.get(String.valueOf(paymentId));
        if (p == null || customers.get(accounts.get(p.debtorAccountId).ownerId).user != user) {
            return new Obj("PaymentExecutionStatusFailure").put("errors", List.of(new Obj("Error")
                    .put("code", "NOT_FOUND").put("message", "Payment " + paymentId + " not found")));
        }
        return new Obj("PaymentExecutionStatusSuccess").put("status", "SUCCESS".equals(p.status) ? "SUCCESS" : "IN_PROGRESS");
    }

    Obj payment(Payment p) {
        return new Obj("Payment").put("creditorName", p.creditorName).put("creditorAccountIban", p.creditorIban)
                .put("amount", p.amount).put("currency", p.currency).put("description", p.description)
                .put("referenceNumber", p.reference).put("debtorAccountId", p.debtorAccountId);
    }

    /** Past payees, most often paid first (the rank: how many payments), with their last payment as the pattern. */
    private List<Obj> suggestedPayments(Customer customer) {
        Map<String, List<Tx>> byPayee = new LinkedHashMap<>();
        for (Tx tx : txsOf(customer)) {
            if (tx.amount.signum() < 0 && validIban(tx.counterAccount)) {
                byPayee.computeIfAbsent(tx.counterAccount, k -> new ArrayList<>()).add(tx);
            }
        }
        List<List<Tx>> ranked = new ArrayList<>(byPayee.values());
        ranked.sort(Comparator.comparingInt((List<Tx> l) -> -l.size())
                .thenComparingLong(l -> -l.stream().mapToLong(t -> t.date).max().getAsLong()));
        List<Obj> out = new ArrayList<>();
        for (List<Tx> list : ranked) {
            Tx last = list.stream().max(Comparator.comparingLong(t -> t.date)).get();
            out.add(new Obj("SuggestedPayment").put("bradaZoCreditorBank", bankName(last.counterAccount))
                    .put("bradaZoRank", list.size()).put("bradaZoType", last.reference != null ? "INVOICE" : "REGULAR")
                    .put("payment", payment(paymentLike(last))));
        }
        return out;
    }

    private Payment paymentLike(Tx tx) {
        Payment p = new Payment();
        p.creditorName = tx.counterName;
        p.creditorIban = tx.counterAccount;
        p.amount = tx.amount.abs();
        p.currency = tx.currency;
        p.description = tx.description;
        p.reference = tx.reference;
        p.debtorAccountId = tx.accountId;
        return p;
    }

    /** The bank of a valid IBAN: its name where the bank is known, else its code. */
    static String bankName(String iban) {
        // The bank code is always taken from the fifth to eighth characters, which is where
        // Latvian IBANs carry it. The IBAN rules set the place and size of the bank identifier
        // separately for each country, so for IBANs of other countries these four characters may
        // not be a bank code.
        String code = iban.replace(" ", "").toUpperCase(Locale.ROOT).substring(4, 8);
        return BANKS.getOrDefault(code, code);
    }

    /** Past payees matching the keyword, and this bank's customers by name or phone alias. */
    private List<Obj> search(User user, Map<?, ?> request) {
        Customer customer = customerOf(user, request.get("customerId"));
        String keyword = String.valueOf(request.get("keyword")).trim().toLowerCase(Locale.ROOT);
        boolean phone = "PHONE".equals(request.get("hint"));
        List<Obj> items = new ArrayList<>();
        if (keyword.isEmpty()) {
            return items;
        }
        if (!phone) {
            Map<String, Tx> payees = new LinkedHashMap<>();
            for (Tx tx : txsOf(customer)) {
                if (tx.amount.signum() < 0 && validIban(tx.counterAccount)
                        && (tx.counterName + " " + tx.counterAccount).toLowerCase(Locale.ROOT).contains(keyword)) {
                    payees.putIfAbsent(tx.counterAccount, tx);
                }
            }
            payees.values().forEach(tx -> items.add(new Obj("PaymentItem")
                    .put("bankName", bankName(tx.counterAccount)).put("payment", payment(paymentLike(tx)))));
        }
        String digits = keyword.replaceAll("[^0-9]", "");
        for (Customer other : customers.values()) {
            boolean match = phone
                    ? other.aliasPhone != null && !digits.isEmpty() && other.aliasPhone.replaceAll("[^0-9]", "").endsWith(digits)
                    : other.user != user && other.name.toLowerCase(Locale.ROOT).contains(keyword);
            Account target = other.aliasIban != null && phone ? accountByIban(other.aliasIban)
                    : accountsOf(other).stream().filter(a -> a.isDefault).findFirst().orElse(null);
            if (match && target != null) {
                items.add(new Obj("CustomerItem").put("name", other.name).put("iban", target.iban));
            }
        }
        return items;
    }

    private Obj createPaymentRequest(User user, Map<String, Object> a) {
        Account account = accountByIban(String.valueOf(a.get("creditorAccount")));
        BigDecimal amount = decimal(a.get("amount"));
        List<Obj> errors = new ArrayList<>();
        if (account == null || customers.get(account.ownerId).user != user) {
            errors.add(new Obj("Error").put("code", "INVALID_ACCOUNT").put("message", "Choose one of your accounts"));
        }
        if (amount == null || amount.signum() <= 0) {
            errors.add(new Obj("Error").put("code", "INVALID_AMOUNT").put("message", "The amount must be greater than zero"));
        }
        if (!errors.isEmpty()) {
            return new Obj("CreatePaymentRequestFailure").put("errors", errors);
        }
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("creditorName", customers.get(account.ownerId).name);
        request.put("creditorAccount", account.iban);
        request.put("amount", amount);
        request.put("currency", a.get("currency"));
        request.put("description", a.get("description"));
        String id = next("req-");
        paymentRequests.put(id, request);
        return new Obj("CreatePaymentRequestSuccess").put("paymentRequestId", id);
    }

    private Obj fetchPaymentRequest(Object id) {
        Map<String, Object> request = paymentRequests.get(String.valueOf(id));
        if (request == null) {
            return new Obj("FetchPaymentRequestFailure").put("errors", List.of(new Obj("Error")
                    .put("code", "NOT_FOUND").put("message", "The payment request was not found")));
        }
        Obj obj = new Obj("PaymentRequest");
        request.forEach(obj::put);
        return new Obj("FetchPaymentRequestSuccess").put("paymentRequest", obj);
    }

    // ---- values

    static Map<?, ?> map(Object value) {
        if (!(value instanceof Map)) {
            throw new Failure("Expected an input object");
        }
        return (Map<?, ?>) value;
    }

    static BigDecimal decimal(Object value) {
        if (value == null || "null".equals(value) || "".equals(value)) {
            return null;
        }
        try {
            return new BigDecimal(String.valueOf(value));
        } catch (NumberFormatException e) {
            throw new Failure("Not a number: " + value);
        }
    }
}
