package app.delivery.api;

import app.api.ApiResponse;

/**
 * Response wrapper whose only payload is the delivery methods data, stored as passed with no null check.
 */
public final class DataHolder extends ApiResponse {
    private final Data data;

    public DataHolder(Data data) {
        this.data = data;
    }

    public final Data getData() {
        return this.data;
    }
}
