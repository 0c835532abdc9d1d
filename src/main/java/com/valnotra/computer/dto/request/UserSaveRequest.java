/*
 * Immutable body for creating a user, filled by Jackson through the annotated constructor.
 * Validation on the getters requires email, password, role and enable. Firstname, lastname,
 * nationalCode and phoneNumber may be absent and then stay null. Each braced key names the message
 * text that a failed check reports.
 */
package com.valnotra.computer.dto.request;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.valnotra.computer.model.enums.Role;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class UserSaveRequest implements Serializable {
    private final String email;
    private final String password;
    private final String firstname;
    private final String lastname;
    private final String nationalCode;
    private final String phoneNumber;
    /**
     * A single role, though User keeps a list of roles.
     */
    private final Role role;
    /**
     * Boxed so an omitted field stays null and fails its check, rather than quietly becoming
     * false.
     */
    private final Boolean enable;

    @JsonCreator
    public UserSaveRequest(String email, String password, String firstname, String lastname,
                           String nationalCode, String phoneNumber, Role role, Boolean enable) {
        this.email = email;
        this.password = password;
        this.firstname = firstname;
        this.lastname = lastname;
        this.nationalCode = nationalCode;
        this.phoneNumber = phoneNumber;
        this.role = role;
        this.enable = enable;
    }

    @NotNull(message = "{email.is.null}")
    public String getEmail() {
        return this.email;
    }

    @NotNull(message = "{password.is.null}")
    public String getPassword() {
        return this.password;
    }

    public String getFirstname() {
        return this.firstname;
    }

    public String getLastname() {
        return this.lastname;
    }

    public String getNationalCode() {
        return this.nationalCode;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    @NotNull(message = "{role.is.null}")
    public Role getRole() {
        return this.role;
    }

    @NotNull(message = "{enable.is.null}")
    public Boolean getEnable() {
        return this.enable;
    }
}
