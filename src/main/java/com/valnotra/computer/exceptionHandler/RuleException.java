/*
 * Unchecked exception carrying an ErrorMessage key, which GlobalExceptionHandler resolves into a
 * localized 400 response.
 */
package com.valnotra.computer.exceptionHandler;

import lombok.Getter;

@Getter
public class RuleException extends RuntimeException {
    private final ErrorMessage errorMessage;

    public RuleException(ErrorMessage errorMessage) {
        super(errorMessage.getKey());
        this.errorMessage = errorMessage;
    }
}
