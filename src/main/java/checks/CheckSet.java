/*
 * Turns a TransactionContext into a list of Reason values. The constructor seeds six default main
 * checks, subclasses append more through addCheck or addExtraCheck, and evaluate or evaluateExtra
 * runs one of the two lists through collectReasons.
 */
package checks;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.Reason;

import java.util.ArrayList;
import java.util.List;

import app.reasons.ReasonSource;

import context.TransactionContext;

import transaction.rules.ConditionsOfUseRule;
import transaction.rules.ConsentRule;
import transaction.rules.CredentialsAvailabilityRule;
import transaction.rules.CvmRequirementRule;
import transaction.rules.TransitSupportRule;
import transaction.rules.UmdCvmRule;

public abstract class CheckSet
{
  public List<ReasonSource> extraChecks;
  
  public List<ReasonSource> checks;
  
  public CheckSet()
  {
    extraChecks = new ArrayList<ReasonSource>();
    checks = new ArrayList<ReasonSource>();
    checks.add(new CvmRequirementRule());
    checks.add(new ConsentRule());
    checks.add(new UmdCvmRule());
    checks.add(new CredentialsAvailabilityRule());
    checks.add(new ConditionsOfUseRule());
    checks.add(new TransitSupportRule());
  }
  
  /**
   * Runs every check in list order and keeps each Reason only the first time it appears, matched
   * by equals, so if A gives [X, Y] and B gives [Y, Z] the result is [X, Y, Z]; an empty check
   * list yields an empty result.
   */
  public static List<Reason> collectReasons(final List<ReasonSource> checks, final TransactionContext context)
  {
    final List<Reason> reasons = new ArrayList<Reason>();
    for (ReasonSource check : checks) {
      for (Reason reason : check.reasonsFor(context)) {
        if (!reasons.contains(reason)) {
          reasons.add(reason);
        }
      }
    }
    return reasons;
  }
  
  public final List<Reason> evaluate(final TransactionContext context)
  {
    return collectReasons(checks, context);
  }
  
  public final void addCheck(final ReasonSource check)
  {
    checks.add(check);
  }
  
  public final List<Reason> evaluateExtra(final TransactionContext context)
  {
    return collectReasons(extraChecks, context);
  }
  
  public final void addExtraCheck(final ReasonSource check)
  {
    extraChecks.add(check);
  }
}
