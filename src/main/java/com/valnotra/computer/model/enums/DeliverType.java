/*
 * Delivery options for a Custom, stored in its table by constant name.
 */
package com.valnotra.computer.model.enums;

public enum DeliverType {
    PEIK,
    BARBARI
}
