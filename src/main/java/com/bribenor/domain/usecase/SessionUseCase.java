package com.bribenor.domain.usecase;

import app.domain.result.Callback;

import java.util.Map;

public interface SessionUseCase {

    /**
     * The result comes back through the callback rather than a return value, as with
     * processPayload.
     */
    void updateToken(String token, Callback callback);

    /**
     * @param payload json map
     * @param callback success/error callback to return result
     *
     *                 Receives data sent by push
     */
    void processPayload(Map<String, String> payload, Callback callback);

    void updateLanguage();
}
