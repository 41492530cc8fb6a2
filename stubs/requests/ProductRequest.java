// Stands in for Play Billing's QueryProductDetailsParams, built from the product list that its builder (TaggedHolder kind 14) holds.
package requests;

import java.util.List;

import app.binding.TaggedHolder;

/**
 * Stands in for Play Billing's QueryProductDetailsParams, built from the product list that its
 * builder (TaggedHolder kind 14) holds.
 */
public final class ProductRequest {

    public final List products;

    public ProductRequest(TaggedHolder builder) {
        this.products = (List) builder.value;
    }
}
