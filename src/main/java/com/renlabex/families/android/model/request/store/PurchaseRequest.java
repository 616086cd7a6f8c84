/*
 * Builds a paid purchase payload nested under purchase, carrying the app id, product id, receipt,
 * vendor product id and vendor product type. productType matches the free request, but vendor is a
 * different fixed constant.
 */
package com.renlabex.families.android.model.request.store;

import com.renlabex.families.android.model.Model;

public final class PurchaseRequest extends Model {

  public PurchaseRequest(String appId, String productId, String receipt, String vendorProductId,
          String vendorProductType) {
    this.purchase = new Inner(appId, productId, receipt, vendorProductId, vendorProductType);
  }

  public final Inner purchase;

  public static final class Inner extends Model {
    /**
     * All five parameters are Strings, so swapping two of them still compiles. Arguments must be
     * passed in the order the assignments below expect.
     */
    public Inner(String appId, String productId, String receipt,
            String vendorProductId, String vendorProductType) {
      this.appId = appId;
      this.productId = productId;
      this.receipt = receipt;
      this.vendorProductId = vendorProductId;
      this.vendorProductType = vendorProductType;
    }

    public final String appId;
    public final String productId;
    public final String productType = "artwork_pack";
    public final String receipt;
    public final String vendor = "google_play";
    public final String vendorProductId;
    public final String vendorProductType;
  }
}
