/*
 * Builds a purchase payload for a free product. The caller supplies only productId, while
 * productType and vendor are fixed constants in the nested purchase object.
 */
package com.renlabex.families.android.model.request.store;

import com.renlabex.families.android.model.Model;

public final class PurchaseFreeRequest extends Model {

  public PurchaseFreeRequest(String productId) {
    this.purchase = new Inner(productId);
  }

  public final Inner purchase;

  public static final class Inner extends Model {
    public Inner(String productId) {
      this.productId = productId;
    }

    public final String productId;
    public final String productType = "artwork_pack";
    public final String vendor = "free";
  }
}
