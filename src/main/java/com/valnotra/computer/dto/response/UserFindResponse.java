/*
 * Read-only user view with contact details, names, national code, timestamps, creator and enabled
 * flag. Lombok supplies getters, a builder and an all-arguments constructor over the final fields.
 */
package com.valnotra.computer.dto.response;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
@AllArgsConstructor
public class UserFindResponse implements Serializable {
    private final long id;
    private final String email;
    private final String phoneNumber;
    private final LocalDateTime createdAt;
    private final LocalDateTime updatedAt;
    private final String firstname;
    private final String lastname;
    private final String nationalCode;
    private final String creatorName;
    /**
     * Boxed, so a user without a recorded creator can carry null here.
     */
    private final Long creatorId;
    private final Boolean enable;
}
