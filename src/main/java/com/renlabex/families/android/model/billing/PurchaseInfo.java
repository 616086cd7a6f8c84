/*
 * Holds a purchase token under both names the store data may use, so either spelling can be read
 * into it. Only purchaseToken has an explicit JSON name. equals and hashCode cover both fields and
 * are null-safe, so two infos match only when both tokens match.
 */
package com.renlabex.families.android.model.billing;

import com.google.gson.annotations.SerializedName;
import com.renlabex.families.android.model.Model;

/**
 * Purchase data returned by the store. Older data names the token "token", newer data
 * "purchaseToken"; Purchase.token() takes whichever is set.
 */
public final class PurchaseInfo extends Model {

    public final String token;

    /**
     * Gson reads and writes this field under the key purchaseToken, whatever field naming policy
     * is in use.
     */
    @SerializedName("purchaseToken")
    public final String purchaseToken;

    public PurchaseInfo(String token, String purchaseToken) {
        this.token = token;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PurchaseInfo that = (PurchaseInfo) o;

        if (token != null ? !token.equals(that.token) : that.token != null) return false;
        return purchaseToken != null ? purchaseToken.equals(that.purchaseToken) : that.purchaseToken == null;
    }

    @Override
    public int hashCode() {
        int result = token != null ? token.hashCode() : 0;
        result = 31 * result + (purchaseToken != null ? purchaseToken.hashCode() : 0);
        return result;
    }
}
