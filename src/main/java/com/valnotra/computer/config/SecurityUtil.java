/*
 * Reads the logged-in User from the security context; it works only for a request that JwtFilter
 * authenticated, and otherwise the call or the cast fails.
 */
package com.valnotra.computer.config;

import com.valnotra.computer.model.User;

import org.springframework.security.core.context.SecurityContextHolder;

public final class SecurityUtil {

    private SecurityUtil() {
    }

    public static User getCurrentUser() {
        return (User) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
    }
}
