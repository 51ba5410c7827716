/*
 * Holds an expiry time with its origin, tier and source in final fields, exposed through getters,
 * and tests the time against a caller's clock value.
 */
package expiry;

public class ExpiringEntry
  implements Expirable
{
 
  public final long expiresAt;
  
  public final Origin origin ;
  
  public final Tier tier;

  public final Source source;
  
  public ExpiringEntry(long expiresAt, Origin origin, Tier tier, Source source, int p, int i) {
    this.expiresAt = expiresAt;
    this.origin = origin;
    this.tier = tier;
    this.source = source;
  }
  @Override
  public Source getSource() {
    return source;
  }
  @Override
  public Tier getTier() {
    return tier;
  }
  public Origin getOrigin() {
    return origin;
  }
  public long getExpiresAt() {
    return expiresAt;
  }
  /**
   * An entry counts as expired only strictly after expiresAt: with expiresAt 1000, now 1000 gives
   * false and now 1001 gives true.
   */
  public boolean isExpired(long now) {
    return  expiresAt < now;
  }
}
