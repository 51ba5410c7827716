package ma;

import app.db.RelayFactory;

/** RelayFactory (the delete of the active session's table) under its generated short name. */
public final class k_2 {
  private k_2() {
  }

  public static na.b_2 a() {
    return RelayFactory.INSTANCE.createRelay();
  }
}
