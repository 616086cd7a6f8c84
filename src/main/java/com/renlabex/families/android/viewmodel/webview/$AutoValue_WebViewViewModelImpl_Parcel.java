/*
 * Holds the URL and chrome-actions flag of the web view parcel and gives it value semantics:
 * equality, hash code and the readable string all derive from just these two fields.
 */
package com.renlabex.families.android.viewmodel.webview;

abstract class $AutoValue_WebViewViewModelImpl_Parcel extends WebViewViewModelImpl.Parcel {

  private final String url;
  private final boolean allowChromeActions;

  $AutoValue_WebViewViewModelImpl_Parcel(
      String url,
      boolean allowChromeActions) {
    this.url = url;
    this.allowChromeActions = allowChromeActions;
  }

  @Override
  String url() {
    return url;
  }

  @Override
  boolean allowChromeActions() {
    return allowChromeActions;
  }

  @Override
  public String toString() {
    return "Parcel{"
        + "url=" + url + ", "
        + "allowChromeActions=" + allowChromeActions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WebViewViewModelImpl.Parcel) {
      WebViewViewModelImpl.Parcel that = (WebViewViewModelImpl.Parcel) o;
      // Accepts any Parcel subtype and compares through its accessors; a null url equals only
      // another null url.
      return ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
           && (this.allowChromeActions == that.allowChromeActions());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying and then xoring, with int overflow simply wrapping
    // around; the boolean contributes 1231 for true or 1237 for false, as Boolean.hashCode does.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (url == null) ? 0 : url.hashCode();
    h$ *= 1000003;
    h$ ^= allowChromeActions ? 1231 : 1237;
    return h$;
  }

}
