/*
 * Immutable login reply that pairs an id with a token string, exposed through plain getters.
 */
package com.valnotra.computer.dto.response;

import java.io.Serializable;

public class LoginSaveResponse implements Serializable {
    private final long id;
    private final String token;

    public long getId() { return this.id; }

    public String getToken() {
        return this.token;
    }

    public LoginSaveResponse(final long id, final String token) {
        this.id = id;
        this.token = token;
    }
}
