/*
 * Immutable login body that Jackson fills through the annotated constructor; validation rejects a
 * missing email or password, and each braced key names the message text it reports.
 */
package com.valnotra.computer.dto.request;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class UserLoginRequest implements Serializable {
    private final String email;
    private final String password;

    @JsonCreator
    public UserLoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @NotNull(message = "{email.is.null}")
    public String getEmail() {
        return this.email;
    }

    @NotNull(message = "{password.is.null}")
    public String getPassword() {
        return this.password;
    }
}
