/*
 * Thin layer over UserRepository that is also the UserDetailsService JwtFilter uses. Deletion is
 * soft: it sets the deleted flag and saves. The list and loadUserByUsername skip deleted users,
 * while findByEmail and findById still return them.
 */
package com.valnotra.computer.service.user;

import com.valnotra.computer.model.User;
import com.valnotra.computer.repository.UserRepository;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class UserServiceImpl implements UserService, UserDetailsService {
    private final UserRepository userRepository;

    @Override
    public void save(User user) {
        userRepository.save(user);
    }

    @Override
    public Optional<User> findByEmail(String email) {
        return userRepository.findByEmail(email);
    }

    @Override
    public Optional<User> findByEmailAndDeletedFalse(String email) {
        return userRepository.findByEmailAndDeletedFalse(email);
    }

    @Override
    public Optional<User> findById(long id) {
        return userRepository.findById(id);
    }

    @Override
    public void delete(User user) {
        // The row stays, so any lookup that does not filter on deleted still finds it.
        user.setDeleted(Boolean.TRUE);
        userRepository.save(user);
    }

    @Override
    public Page<User> findAll(Pageable pageable) {
        return userRepository.findAllByDeletedFalse(pageable);
    }

    @Override
    public User loadUserByUsername(String email) {
        // Unknown and deleted emails both throw UsernameNotFoundException, which JwtFilter catches
        // as an AuthenticationException.
        return findByEmailAndDeletedFalse(email).orElseThrow(() -> new UsernameNotFoundException(email));
    }
}
