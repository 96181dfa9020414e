package app.delivery.api;

import app.api.ApiResponse;

/**
 * Response wrapper whose only payload is one order address, stored as passed with no null check.
 */
public final class DataHolder extends ApiResponse {
    private final ApiOrderAddress data;

    public DataHolder(ApiOrderAddress data) {
        this.data = data;
    }

    public final ApiOrderAddress getData() {
        return this.data;
    }
}
