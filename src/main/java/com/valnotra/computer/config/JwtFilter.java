/*
 * Authenticates each request from a bearer token before the rest of the filter chain runs. The
 * text after the prefix goes to jwtUtils for a username. The user is then reloaded through
 * userDetailsService, checked for account status, and stored in the security context with its
 * authorities. Any failure is swallowed, so the request goes on unauthenticated and the
 * authorization rules further down refuse it where needed.
 */
package com.valnotra.computer.config;

import com.valnotra.computer.service.jwt.JwtUtils;

import io.jsonwebtoken.JwtException;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpHeaders;
import org.springframework.security.authentication.AccountStatusUserDetailsChecker;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.web.filter.OncePerRequestFilter;

@RequiredArgsConstructor
public class JwtFilter extends OncePerRequestFilter {
    private static final String BEARER = "Bearer ";
    /**
     * Holds no state and is shared by all requests; for a locked, disabled or expired account it
     * throws an AccountStatusException, which is a kind of AuthenticationException and so is
     * caught below.
     */
    private static final AccountStatusUserDetailsChecker ACCOUNT_STATUS = new AccountStatusUserDetailsChecker();

    private final JwtUtils jwtUtils;
    private final UserDetailsService userDetailsService;

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        String header = request.getHeader(HttpHeaders.AUTHORIZATION);
        if (header != null && header.startsWith(BEARER)) {
            try {
                UserDetails user = userDetailsService.loadUserByUsername(jwtUtils.getUsername(header.substring(BEARER.length())));
                ACCOUNT_STATUS.check(user);
                // Credentials stay null because the token already proved identity; the
                // three-argument constructor marks the token as authenticated.
                SecurityContextHolder.getContext().setAuthentication(
                        new UsernamePasswordAuthenticationToken(user, null, user.getAuthorities()));
            } catch (JwtException | IllegalArgumentException | AuthenticationException e) {
                // a bad or expired token, or a user no longer there or disabled, leaves the request unauthenticated
            }
        }
        // This sits outside both the if and the try, so requests with no header or a refused token
        // still continue down the chain.
        chain.doFilter(request, response);
    }
}
