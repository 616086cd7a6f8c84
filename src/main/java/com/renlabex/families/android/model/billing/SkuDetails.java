/*
 * Describes one product on offer: its id, its price as a long micros amount and as text, the
 * currency code, type, title and description. The constructor sets every field once. equals and
 * hashCode cover all seven fields, so details with the same values work as the same key in maps
 * and sets. toString prints every field for logging.
 */
package com.renlabex.families.android.model.billing;

import com.google.gson.annotations.SerializedName;
import com.renlabex.families.android.model.Model;

public final class SkuDetails extends Model {

    /**
     * Pins the JSON key to "productId" for Gson, whatever field naming policy applies to the other
     * fields.
     */
    @SerializedName("productId")
    public final String productId;

    public final long priceAmountMicros;
    public final String type;
    public final String price;
    public final String priceCurrencyCode;

    public final String title;
    public final String description;

    public SkuDetails(String productId,
                      long priceAmountMicros,
                      String type,
                      String price,
                      String priceCurrencyCode,
                      String title,
                      String description) {

        this.productId = productId;
        this.priceAmountMicros = priceAmountMicros;
        this.type = type;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
        this.title = title;
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SkuDetails that = (SkuDetails) o;

        // The long amount is compared first with a plain !=. The string fields follow, each
        // compared null-safely.
        if (priceAmountMicros != that.priceAmountMicros) return false;
        if (productId != null ? !productId.equals(that.productId) : that.productId != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        if (priceCurrencyCode != null ? !priceCurrencyCode.equals(that.priceCurrencyCode) : that.priceCurrencyCode != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return description != null ? description.equals(that.description) : that.description == null;
    }

    @Override
    public int hashCode() {
        int result = productId != null ? productId.hashCode() : 0;
        // Folds the 64-bit amount into an int by XOR-ing its high and low halves. For 4290000 the
        // high half is zero, so the fold leaves 4290000 unchanged.
        result = 31 * result + (int) (priceAmountMicros ^ (priceAmountMicros >>> 32));
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (priceCurrencyCode != null ? priceCurrencyCode.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SkuDetails{" +
                "productId='" + productId + '\'' +
                ", priceAmountMicros=" + priceAmountMicros +
                ", type='" + type + '\'' +
                ", price='" + price + '\'' +
                ", priceCurrencyCode='" + priceCurrencyCode + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
