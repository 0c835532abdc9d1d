package com.valnotra.computer.service.jwt;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;

import org.springframework.stereotype.Service;

@Service
public class JwtUtils {

    public String generateToken(String email) {
        // token expires after 24 hours
        return Jwts.builder().setSubject(email)
                .setExpiration(new Date(System.currentTimeMillis() + 86400000L))
                .signWith(SignatureAlgorithm.HS256, "secretkey").compact();
    }

    public String getUsername(String jwt) {
        return ((Claims) Jwts.parser().setSigningKey("secretkey").parseClaimsJws(jwt).getBody()).getSubject();
    }

}
