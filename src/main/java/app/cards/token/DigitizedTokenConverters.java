/*
 * Exposes six static converters between a card token's device type, status and wallet id and their
 * stored string values. Each forwards to the function of the same name in
 * DigitizedTokenConvertersKt, so Java callers get plain static calls. The private constructor
 * keeps the class from being instantiated.
 */
package app.cards.token;

import com.belleto.mobile.business.cards.token.DigitizedTokenDeviceType;
import com.belleto.mobile.business.cards.token.DigitizedTokenStatus;
import com.belleto.mobile.business.cards.token.WalletId;

/**
 * The converters of DigitizedTokenConverters.kt (compiled as DigitizedTokenConvertersKt) under the
 * name that DigitizedTokenMapper calls them by.
 */
public final class DigitizedTokenConverters {
  private DigitizedTokenConverters() {
  }

  public static DigitizedTokenDeviceType parseDeviceType(String dbValue) {
    return DigitizedTokenConvertersKt.parseDeviceType(dbValue);
  }

  public static DigitizedTokenStatus parseStatus(String dbValue) {
    return DigitizedTokenConvertersKt.parseStatus(dbValue);
  }

  public static WalletId parseWalletId(String dbValue) {
    return DigitizedTokenConvertersKt.parseWalletId(dbValue);
  }

  /**
   * Nothing is checked here: what happens on null or unknown values is left to the called
   * functions.
   */
  public static String deviceTypeToDbValue(DigitizedTokenDeviceType value) {
    return DigitizedTokenConvertersKt.deviceTypeToDbValue(value);
  }

  public static String statusToDbValue(DigitizedTokenStatus value) {
    return DigitizedTokenConvertersKt.statusToDbValue(value);
  }

  public static String walletIdToDbValue(WalletId value) {
    return DigitizedTokenConvertersKt.walletIdToDbValue(value);
  }
}
