package com.valnotra.computer.exceptionHandler;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The key of a text in messages.properties that tells why a request was refused.
 */
@Getter
@RequiredArgsConstructor(staticName = "error")
public class ErrorMessage {
    /**
     * Also becomes the message of a RuleException built from this.
     */
    private final String key;
}
