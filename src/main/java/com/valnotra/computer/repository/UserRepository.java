/*
 * User lookups: findByEmail also returns deleted users, while the other two finders see only rows
 * with deleted false; each Optional is empty when no row matches.
 */
package com.valnotra.computer.repository;

import com.valnotra.computer.model.User;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface UserRepository extends JpaRepository<User, Long> {

    Optional<User> findByEmail(String email);

    Page<User> findAllByDeletedFalse(Pageable pageable);

    Optional<User> findByEmailAndDeletedFalse(String email);
}
