/*
 * Holds the outcome of one billing purchase: a product id, a response code, parsed purchase info,
 * a type and a signature, all fixed at construction. The two shared instances, ERROR and
 * CANCELLED, use the codes -1001 and -1003, with "(null)" as product id and no info, type or
 * signature. equals and hashCode use the same five fields, so purchases that are equal also hash
 * alike, and token() takes its value from info.
 */
package com.renlabex.families.android.model.billing;

import com.renlabex.families.android.model.Model;
import com.renlabex.families.android.utility.Objects;

public final class Purchase extends Model {

    public static final int RESPONSE_PURCHASE_GENERAL_FAILURE = -1001;
    public static final int RESPONSE_START_PURCHASE_FAILED = -1002;
    public static final int RESPONSE_PURCHASE_CANCELLED = -1003;

    public static final int RESPONSE_ALREADY_PURCHASED = 7;

    /**
     * Both sentinels leave info null, so token() cannot be called on them.
     */
    public static final Purchase ERROR = new Purchase("(null)", RESPONSE_PURCHASE_GENERAL_FAILURE, null, null, null);
    public static final Purchase CANCELLED = new Purchase("(null)", RESPONSE_PURCHASE_CANCELLED, null, null, null);

    public final String productId;
    public final int responseCode;
    public final PurchaseInfo info;

    public final String type;
    public final String signature;

    public Purchase(String productId, int responseCode, PurchaseInfo info, String type, String signature) {
        this.productId = productId;
        this.responseCode = responseCode;
        this.info = info;

        this.type = type;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Purchase purchase = (Purchase) o;

        // Each reference field is compared null-safely: two nulls match, but a null and a non-null
        // do not.
        if (responseCode != purchase.responseCode) return false;
        if (productId != null ? !productId.equals(purchase.productId) : purchase.productId != null) return false;
        if (info != null ? !info.equals(purchase.info) : purchase.info != null) return false;
        if (type != null ? !type.equals(purchase.type) : purchase.type != null) return false;
        return signature != null ? signature.equals(purchase.signature) : purchase.signature == null;
    }

    @Override
    public int hashCode() {
        int result = productId != null ? productId.hashCode() : 0;
        // For a null productId, responseCode 7 and all other fields null, the steps give 0, 7,
        // 217, 6727 and 208537.
        result = 31 * result + responseCode;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (signature != null ? signature.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Purchase{" +
                "productId='" + productId + '\'' +
                ", responseCode=" + responseCode +
                ", info=" + info +
                ", type='" + type + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }

    /**
     * Reads info without a null check, so the purchase must have been built with info. The
     * candidates token, purchaseToken and the literal "(null)" go to Objects.firstNonNull in that
     * order.
     */
    public String token() {
        return Objects.firstNonNull(info.token, info.purchaseToken, "(null)");
    }
}
