package com.adobe.mobile;

/** The Adobe Mobile library's Visitor under a short name: a appends the visitor's ids to a url. */
public final class x_2 {
  private x_2() {
  }

  public static String a(String url) {
    return Visitor.appendToURL(url);
  }
}
