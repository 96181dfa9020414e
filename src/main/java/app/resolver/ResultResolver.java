package app.resolver;

import io.sentry.i1_2;

public interface ResultResolver {
    /**
     * Both arguments are Strings, so a call with them swapped still compiles; keep this order.
     */
    i1_2 resolve(String cartPriceState, String orderCartPriceResult);
}
