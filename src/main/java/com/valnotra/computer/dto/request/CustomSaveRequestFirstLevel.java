/*
 * Immutable request for the first save step. It holds customer name, main details, custom text,
 * count and price, each set once by the Jackson creator constructor and checked for null through
 * its getter.
 */
package com.valnotra.computer.dto.request;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class CustomSaveRequestFirstLevel implements Serializable {
    private final String customerName;
    private final String mainDetails;
    private final String custom;
    private final Integer count;
    private final Long price;

    @JsonCreator
    public CustomSaveRequestFirstLevel(String customerName, String mainDetails, String custom, Integer count, Long price) {
        this.customerName = customerName;
        this.mainDetails = mainDetails;
        this.custom = custom;
        this.count = count;
        this.price = price;
    }

    /**
     * Braces make the message a key looked up in the validation message bundle, not literal text.
     */
    @NotNull(message = "{customer.name.isnull}")
    public String getCustomerName() {
        return this.customerName;
    }

    @NotNull(message = "{main.details.is.null}")
    public String getMainDetails() {
        return this.mainDetails;
    }

    @NotNull(message = "{custom.is.null}")
    public String getCustom() {
        return this.custom;
    }

    /**
     * Only presence is checked, so a zero or negative count still passes.
     */
    @NotNull(message = "{count.not.null}")
    public Integer getCount() {
        return this.count;
    }

    /**
     * Price is likewise only null-checked, with no range limit.
     */
    @NotNull(message = "{price.is.null}")
    public Long getPrice() {
        return this.price;
    }
}
