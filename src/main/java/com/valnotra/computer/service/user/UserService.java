/*
 * Declares the user store's operations: save, delete, paged listing, and lookups by id or email
 * that return Optional results.
 */
package com.valnotra.computer.service.user;

import com.valnotra.computer.model.User;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface UserService {

    void save(User user);

    Optional<User> findByEmail(String email);

    Optional<User> findByEmailAndDeletedFalse(String email);

    Optional<User> findById(long id);

    void delete(User user);

    /**
     * Page size, page number and sort order all come from the caller's Pageable.
     */
    Page<User> findAll(Pageable pageable);
}
