/*
 * JPA entity for a user that is also the Spring Security principal: email is the username, roles
 * are the authorities, and enabled decides whether the account is active. Expiry and lock checks
 * always pass, so only enabled, plus the deleted filter in the service lookup, can shut a user
 * out.
 */
package com.valnotra.computer.model;

import com.valnotra.computer.model.enums.Role;

import java.util.Collection;
import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

@Entity
@Table(name = Schema.APPLICATION_USER, schema = Schema.SCHEMA_NAME)
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class User extends BaseEntity implements UserDetails {

    private String email;

    private String password;

    private String firstname;

    private String lastname;

    private String nationalCode;

    private String phoneNumber;

    /**
     * Primitive, so a builder that omits it yields false; Lombok's isEnabled getter fulfils
     * UserDetails.isEnabled.
     */
    private boolean enabled;

    /**
     * Fetched eagerly so the authorities are already loaded when JwtFilter reads them; each role
     * is stored by name in its own table.
     */
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(schema = Schema.SCHEMA_NAME)
    @Enumerated(EnumType.STRING)
    private List<Role> roles;

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        // This compiles only because Role implements GrantedAuthority; it returns null if roles
        // was never set.
        return roles;
    }

    @Override
    public String getUsername() {
        return email;
    }

    @Override
    public boolean isAccountNonExpired() {
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        return true;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }
}
