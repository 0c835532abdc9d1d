/*
 * Access roles that serve directly as Spring Security authorities; each authority string is
 * exactly the constant name, such as ADMIN.
 */
package com.valnotra.computer.model.enums;

import org.springframework.security.core.GrantedAuthority;

public enum  Role implements GrantedAuthority {
    ADMIN,
    ACCOUNTANTS,
    WAREHOUSE_KEEPER,
    EXPERT,
    CUSTOMER;

    @Override
    public String getAuthority() {
        return name();
    }
}
