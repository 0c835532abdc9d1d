/*
 * Turns two kinds of failure into HTTP 400 responses whose body is a one-entry JSON object under
 * "message". A RuleException carries a key that is looked up in the MessageSource; a validation
 * failure already carries resolved texts.
 */
package com.valnotra.computer.exceptionHandler;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.context.MessageSource;
import org.springframework.context.support.DefaultMessageSourceResolvable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
@RequiredArgsConstructor
public class GlobalExceptionHandler {
    private final MessageSource messageSource;

    @ExceptionHandler(RuleException.class)
    public ResponseEntity<Map<String, String>> handleRuleException(RuleException e, Locale locale) {
        // The locale comes from the request; a key with no text makes getMessage throw
        // NoSuchMessageException instead of answering.
        return badRequest(messageSource.getMessage(e.getErrorMessage().getKey(), null, locale));
    }

    @ExceptionHandler(MethodArgumentNotValidException.class)
    public ResponseEntity<Map<String, String>> handleNotValid(MethodArgumentNotValidException e) {
        // All violations are joined by one space; for example, a missing role and a missing enable
        // give their two texts as one string.
        return badRequest(e.getBindingResult().getAllErrors().stream()
                .map(DefaultMessageSourceResolvable::getDefaultMessage)
                .collect(Collectors.joining(" ")));
    }

    private ResponseEntity<Map<String, String>> badRequest(String message) {
        return ResponseEntity.badRequest().body(Collections.singletonMap("message", message));
    }
}
