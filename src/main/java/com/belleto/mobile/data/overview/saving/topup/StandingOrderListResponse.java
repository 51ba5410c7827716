package com.belleto.mobile.data.overview.saving.topup;

import app.standingorder.StandingOrderData;
import com.belleto.mobile.business.overview.saving.topup.StandingOrderFrequency;
import com.squareup.moshi.Json;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import org.threeten.bp.LocalDate;

/**
 * The customer's accounts with their standing orders, as the standing order query fetches them.
 */
public final class StandingOrderListResponse {
  @Json(name = "fetchAccounts")
  List<Account> accounts;

  public List<Account> accounts() {
    return accounts == null ? Collections.<Account>emptyList() : accounts;
  }

  public static final class Account {
    String id;

    List<StandingOrder> standingOrders;

    public String id() {
      return id;
    }

    public List<StandingOrder> standingOrders() {
      return standingOrders == null ? Collections.<StandingOrder>emptyList() : standingOrders;
    }
  }

  public static final class Period {
    StandingOrderFrequency frequency;
  }

  public static final class StandingOrder {
    Long id;

    String beneficiaryAccountId;

    BigDecimal amount;

    String currency;

    BigDecimal percent;

    LocalDate firstPaymentDate;

    Period period;

    StandingOrderAmountType amountType;

    public String beneficiaryAccountId() {
      return beneficiaryAccountId;
    }

    /**
     * The order as it is stored; null when it lacks what every stored order has (its id,
     * beneficiary, first payment date, frequency and amount type).
     */
    public StandingOrderData toStandingOrderData() {
      if (id == null || beneficiaryAccountId == null || firstPaymentDate == null || period == null
          || period.frequency == null || amountType == null) {
        return null;
      }
      return new StandingOrderData(id, beneficiaryAccountId, firstPaymentDate, amountType, amount,
          currency, percent, period.frequency);
    }
  }
}
