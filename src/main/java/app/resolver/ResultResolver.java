/*
 * Declares one call that maps two price result strings to a Sentry ITransaction.
 */
package app.resolver;

import io.sentry.ITransaction;

public interface ResultResolver {
    ITransaction resolve(String cartPriceState, String orderCartPriceResult);
}
