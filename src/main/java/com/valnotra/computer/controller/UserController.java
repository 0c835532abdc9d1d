/*
 * Handles user accounts over HTTP: admin-only creation, update, deletion and listing, a profile
 * endpoint for the signed-in user, and a login that issues a JWT. Tokens come only from getToken,
 * which first passes the email and raw password to the AuthenticationManager and then asks
 * JwtUtils for a token for that email. Passwords are encoded with the PasswordEncoder before they
 * are set on the User entity. Responses use UserFindResponse, which carries the creator's id and
 * first name instead of the creator object.
 */
package com.valnotra.computer.controller;

import com.valnotra.computer.config.SecurityUtil;
import com.valnotra.computer.dto.request.UserLoginRequest;
import com.valnotra.computer.dto.request.UserSaveRequest;
import com.valnotra.computer.dto.response.LoginSaveResponse;
import com.valnotra.computer.dto.response.UserFindResponse;
import com.valnotra.computer.exceptionHandler.ErrorMessage;
import com.valnotra.computer.exceptionHandler.RuleException;
import com.valnotra.computer.model.User;
import com.valnotra.computer.service.jwt.JwtUtils;
import com.valnotra.computer.service.user.UserService;

import java.util.Collections;
import java.util.Objects;
import java.util.Optional;

import javax.validation.Valid;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/users")
public class UserController {

    private final PasswordEncoder passwordEncoder;
    private final UserService userService;
    private final AuthenticationManager manager;
    private final JwtUtils jwtUtils;

    /**
     * Creates a user with a single role taken from the request and records the calling admin as
     * creator. It returns the new id with a token obtained by authenticating as the new user.
     */
    @PostMapping()
    @PreAuthorize("hasAnyAuthority('ADMIN')")
    public ResponseEntity<LoginSaveResponse> save(@RequestBody @Valid UserSaveRequest userSaveRequest) {
        Optional<User> byEmail = userService.findByEmail(userSaveRequest.getEmail());
        // An email already on file is rejected with user.is.exist before any entity is built.
        if (byEmail.isPresent())
            throw new RuleException(ErrorMessage.error("user.is.exist"));
        checkExistUser(userSaveRequest.getEmail());
        User user = createUser(userSaveRequest);
        user.setCreator(SecurityUtil.getCurrentUser());
        userService.save(user);
        // Runs after the save so authentication can find the new account. It receives the
        // request's raw password because the entity now holds only the encoded form.
        String token = getToken(user.getEmail(), userSaveRequest.getPassword());
        return ResponseEntity.ok().body(new LoginSaveResponse(user.getId(), token));
    }


    @GetMapping("/me")
    @PreAuthorize("hasAnyAuthority('ADMIN','ACCOUNTANTS','WAREHOUSE_KEEPER','CUSTOMER','EXPERT')")
    public ResponseEntity<UserFindResponse> getDetails() {
        // The response is built from the principal SecurityUtil returns, without reloading the
        // user through UserService.
        User currentUser = SecurityUtil.getCurrentUser();
        return ResponseEntity.ok(createUserFindResponse(currentUser));
    }

    @PostMapping("/login")
    public ResponseEntity<?> login(@RequestBody @Valid UserLoginRequest request) {
        // Credentials are checked first, so a wrong email or password fails before the lookup. The
        // lookup then loads the account only if its deleted flag is false, to get its id; either
        // failure produces user.not.found.
        String token = getToken(request.getEmail(), request.getPassword());
        User user = userService.findByEmailAndDeletedFalse(request.getEmail())
                .orElseThrow(() -> new RuleException(ErrorMessage.error("user.not.found")));
        return ResponseEntity.ok(new LoginSaveResponse(user.getId(), token));
    }

    @DeleteMapping("/{id}")
    @PreAuthorize("hasAnyAuthority('ADMIN')")
    public ResponseEntity<?> deleteUser(@PathVariable Long id) {
        User user = userService.findById(id)
                .orElseThrow(() -> new RuleException(ErrorMessage.error("user.not.found")));
        // Hands the entity to userService.delete, which decides whether the row is removed or
        // flagged.
        userService.delete(user);
        return ResponseEntity.ok().build();
    }


    @GetMapping()
    @PreAuthorize("hasAnyAuthority('ADMIN')")
    public ResponseEntity<Page<UserFindResponse>> getAll(Pageable pageable) {
        // Page size, number and sort come from request parameters through Pageable.
        Page<User> users = userService.findAll(pageable);
        return ResponseEntity.ok(users.map(this::createUserFindResponse));
    }

    @PutMapping("/{id}")
    @PreAuthorize("hasAnyAuthority('ADMIN')")
    public ResponseEntity<?> updateUser(@PathVariable Long id, @RequestBody UserSaveRequest userSaveRequest) {
        User user = userService.findById(id).orElseThrow(() -> new RuleException(ErrorMessage.error("user.not.found")));
        // A new email is refused when findByEmail returns an account whose id differs from the
        // path id.
        if (Objects.nonNull(userSaveRequest.getEmail())) {
            User byEmail = userService.findByEmail(userSaveRequest.getEmail()).orElse(null);
            if (Objects.nonNull(byEmail) && byEmail.getId() != id)
                throw new RuleException(ErrorMessage.error("user.is.exist"));
            user.setEmail(userSaveRequest.getEmail());
        }
        if (Objects.nonNull(userSaveRequest.getRole()))
            user.setRoles(Collections.singletonList(userSaveRequest.getRole()));
        if (Objects.nonNull(userSaveRequest.getEnable()))
            user.setEnabled(userSaveRequest.getEnable());
        if (Objects.nonNull(userSaveRequest.getPassword()))
            user.setPassword(passwordEncoder.encode(userSaveRequest.getPassword()));
        if (Objects.nonNull(userSaveRequest.getFirstname()))
            user.setFirstname(userSaveRequest.getFirstname());
        if (Objects.nonNull(userSaveRequest.getLastname()))
            user.setLastname(userSaveRequest.getLastname());
        if (Objects.nonNull(userSaveRequest.getNationalCode()))
            user.setNationalCode(userSaveRequest.getNationalCode());
        if (Objects.nonNull(userSaveRequest.getPhoneNumber()))
            user.setPhoneNumber(userSaveRequest.getPhoneNumber());
        userService.save(user);
        return ResponseEntity.ok().build();
    }

    /**
     * Any exception from authentication, whatever its cause, becomes user.not.found, so callers
     * cannot tell failures apart. On success the token is built from the email alone.
     */
    private String getToken(String email, String password) {
        try {
            manager.authenticate(new UsernamePasswordAuthenticationToken(email, password));
        } catch (Exception e) {
            throw new RuleException(ErrorMessage.error("user.not.found"));
        }
        return jwtUtils.generateToken(email);
    }


    /**
     * Throws email.is.exist whenever findByEmail finds an account with this address.
     */
    private void checkExistUser(String email) {
        Optional<User> byEmail = userService.findByEmail(email);
        if (byEmail.isPresent())
            throw new RuleException(ErrorMessage.error("email.is.exist"));
    }

    /**
     * Roles come from Collections.singletonList, which is immutable, so code must replace the list
     * (as updateUser does) rather than add to it. The creator is set by the caller after building.
     */
    private User createUser(UserSaveRequest userSaveRequest) {
        return User.builder()
                .nationalCode(userSaveRequest.getNationalCode())
                .lastname(userSaveRequest.getLastname())
                .firstname(userSaveRequest.getFirstname())
                .password(passwordEncoder.encode(userSaveRequest.getPassword()))
                .email(userSaveRequest.getEmail())
                .phoneNumber(userSaveRequest.getPhoneNumber())
                .enabled(userSaveRequest.getEnable())
                .roles(Collections.singletonList(userSaveRequest.getRole()))
                .build();
    }

    /**
     * The creator is null for users built without one, such as the startup admin, so both creator
     * fields fall back to null.
     */
    private UserFindResponse createUserFindResponse(User user) {
        return UserFindResponse.builder()
                .id(user.getId())
                .email(user.getEmail())
                .phoneNumber(user.getPhoneNumber())
                .createdAt(user.getCreatedAt())
                .firstname(user.getFirstname())
                .lastname(user.getLastname())
                .nationalCode(user.getNationalCode())
                .updatedAt(user.getUpdatedAt())
                .creatorId(Objects.nonNull(user.getCreator()) ? user.getCreator().getId() : null)
                .creatorName(Objects.nonNull(user.getCreator()) ? user.getCreator().getFirstname() : null)
                .enable(user.isEnabled()).build();
    }

    /**
     * This is the only constructor, so Spring injects all four dependencies through it, and each
     * final field is set once.
     */
    public UserController(final PasswordEncoder passwordEncoder, final UserService userService,
                          final AuthenticationManager manager, final JwtUtils jwtUtils) {
        this.passwordEncoder = passwordEncoder;
        this.userService = userService;
        this.manager = manager;
        this.jwtUtils = jwtUtils;
    }

}
