/*
 * Boots the Spring application and, once the context is up, seeds one administrator account whose
 * email and password come from the admin.email and admin.password properties.
 */
package com.valnotra.computer;

import com.valnotra.computer.model.User;
import com.valnotra.computer.model.enums.Role;
import com.valnotra.computer.service.user.UserService;

import java.util.Collections;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.security.crypto.password.PasswordEncoder;

@SpringBootApplication
public class ComputerApplication {

    public static void main(String[] args) {
        SpringApplication.run(ComputerApplication.class, args);
    }

    /**
     * Runs on every startup but inserts only when no user has the configured email, so restarts
     * never duplicate the admin. An existing account keeps its stored password even if the
     * property later changes. The password is encoded before it is saved.
     */
    @Bean
    public CommandLineRunner createAdmin(UserService userService, PasswordEncoder passwordEncoder,
                                         @Value("${admin.email}") String email,
                                         @Value("${admin.password}") String password) {
        return args -> {
            if (userService.findByEmail(email).isEmpty())
                userService.save(User.builder()
                        .email(email)
                        .password(passwordEncoder.encode(password))
                        .roles(Collections.singletonList(Role.ADMIN))
                        .enabled(true)
                        .build());
        };
    }

}
