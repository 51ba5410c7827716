/*
 * Appends ContextMatchRule after the six default main checks and adds no extra checks.
 */
package checks;

import transaction.rules.ContextMatchRule;

public final class BasicCheckSet
  extends CheckSet
{
  public BasicCheckSet()
  {
    addCheck(new ContextMatchRule());
  }
}
