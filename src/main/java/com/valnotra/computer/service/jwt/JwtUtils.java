package com.valnotra.computer.service.jwt;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.impl.crypto.MacProvider;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.Date;

import javax.crypto.spec.SecretKeySpec;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class JwtUtils {
    private final Key key;

    // signs with the setting jwt.secret; without it, with a random key made at start-up, so tokens end with the run
    public JwtUtils(@Value("${jwt.secret:}") String secret) {
        key = secret.isEmpty() ? MacProvider.generateKey(SignatureAlgorithm.HS256)
                : new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), SignatureAlgorithm.HS256.getJcaName());
    }

    public String generateToken(String email) {
        // token expires after 24 hours
        return Jwts.builder().setSubject(email)
                .setExpiration(new Date(System.currentTimeMillis() + 86400000L))
                .signWith(SignatureAlgorithm.HS256, key).compact();
    }

    /**
     * Returns the email set as subject by generateToken. Parsing throws if the token has expired
     * or its signature does not match this key, so tokens from another secret or an earlier
     * random-key run are refused.
     */
    public String getUsername(String jwt) {
        return Jwts.parser().setSigningKey(key).parseClaimsJws(jwt).getBody().getSubject();
    }

}
