/*
 * Keeps the six default main checks and adds six extra checks, including ChannelCheck and
 * GeoCheck; evaluateExtra reports reasons in the order these checks are added, with duplicates
 * dropped.
 */
package checks;

import transaction.checks.ChannelCheck;
import transaction.checks.DeviceCheck;
import transaction.checks.GeoCheck;
import transaction.checks.RiskCheck;
import transaction.checks.TokenCheck;
import transaction.checks.VelocityCheck;

public final class FullCheckSet
  extends CheckSet
{
  public FullCheckSet()
  {
    addExtraCheck(new DeviceCheck());
    addExtraCheck(new TokenCheck());
    addExtraCheck(new ChannelCheck());
    addExtraCheck(new RiskCheck());
    addExtraCheck(new GeoCheck());
    addExtraCheck(new VelocityCheck());
  }
}
