/*
 * Builds a short text summary of an order's products. It keeps only products that have a non-empty
 * name, takes at most maxItemsCount of them, and joins them as "quantity x name". A null list, or
 * a list with no named products, gives an empty string.
 */
package app.order.summary;

import com.bribenor.domain.model.order.DomainUserOrderProduct;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class OrderProductSummary {
    // Joins the first maxItemsCount products that have a name as "quantity x name", separated by ", ".
    public static final String toString(List<DomainUserOrderProduct> products, int maxItemsCount) {
        // A null list skips everything and falls through to the empty string at the end.
        if (products != null) {
            Collection<DomainUserOrderProduct> namedProducts = new ArrayList<>();
            for (DomainUserOrderProduct product : products) {
                String name = product.getName();
                // Products whose name is null or empty are dropped, so they never show as " x
                // null" or a bare quantity.
                if (name != null && name.length() > 0) {
                    namedProducts.add(product);
                }
            }
            // If no product has a name, the collection is set to null, so the code below is
            // skipped and "" is returned.
            if (namedProducts.isEmpty()) {
                namedProducts = null;
            }
            if (namedProducts != null) {
                // Kotlin's take keeps the list order, and a count larger than the size keeps
                // everything. With three named products and maxItemsCount 2, only the first two
                // are kept. A negative count makes take throw, and a count of 0 gives an empty
                // list that reaches the throw below.
                List<DomainUserOrderProduct> limitedProducts = CollectionsKt.take(namedProducts, maxItemsCount);
                if (limitedProducts != null) {
                    // Sizes the list to match the limited products, falling back to 10 only when
                    // the input is not a Collection.
                    List<String> productNamesList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(limitedProducts, 10));
                    for (DomainUserOrderProduct product : limitedProducts) {
                        // A product with quantity 2 named "Pizza" becomes "2 x Pizza".
                        productNamesList.add(product.getQuantity() + " x " + product.getName());
                    }
                    Iterator<String> iterator = productNamesList.iterator();
                    if (!iterator.hasNext()) {
                        // This is only reached when the limited list is empty, which given the
                        // named-product check above means maxItemsCount was 0.
                        throw new UnsupportedOperationException("Empty collection can't be reduced.");
                    }
                    String result = iterator.next();
                    // Each later entry is added after ", ", so "2 x Pizza" and "1 x Cola" become
                    // "2 x Pizza, 1 x Cola".
                    while (iterator.hasNext()) {
                        result = result + ", " + iterator.next();
                    }

                    if (result != null) {
                        return result;
                    }
                }
            }
        }

        return "";
    }
}
