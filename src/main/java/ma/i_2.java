package ma;

import app.db.SubjectFactory;

/** SubjectFactory (the delete of the scoped session's table) under its generated short name. */
public final class i_2 {
  private i_2() {
  }

  public static na.b_2 a() {
    return SubjectFactory.INSTANCE.createSubject();
  }
}
