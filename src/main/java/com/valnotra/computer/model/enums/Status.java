/*
 * Stages recorded on a Custom, kept in its status column by name.
 */
package com.valnotra.computer.model.enums;

public enum Status {
    ACCOUNTING,
    CUSTOM_ROOM,
    STORE,
    END
}
