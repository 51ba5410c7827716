/*
 * Keeps the six default main checks and adds DeviceCheck, TokenCheck, RiskCheck and VelocityCheck
 * as extra checks, in that order, which sets the order of evaluateExtra's reasons.
 */
package checks;

import transaction.checks.DeviceCheck;
import transaction.checks.RiskCheck;
import transaction.checks.TokenCheck;
import transaction.checks.VelocityCheck;

public final class ExtendedCheckSet
  extends CheckSet
{
  public ExtendedCheckSet()
  {
    addExtraCheck(new DeviceCheck());
    addExtraCheck(new TokenCheck());
    addExtraCheck(new RiskCheck());
    addExtraCheck(new VelocityCheck());
  }
}
