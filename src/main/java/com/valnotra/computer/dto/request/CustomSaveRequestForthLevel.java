/*
 * Request for the fourth save step, naming an existing custom by id and choosing its delivery
 * type; both are required.
 */
package com.valnotra.computer.dto.request;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.valnotra.computer.model.enums.DeliverType;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class CustomSaveRequestForthLevel implements Serializable {
    private final Long customId;
    private final DeliverType deliverType;

    @JsonCreator
    public CustomSaveRequestForthLevel(Long customId, DeliverType deliverType) {
        this.customId = customId;
        this.deliverType = deliverType;
    }

    @NotNull(message = "{custom.id.is.null}")
    public Long getCustomId() {
        return this.customId;
    }

    /**
     * A value Jackson cannot match to a DeliverType constant fails during deserialization, before
     * this null check runs.
     */
    @NotNull(message = "{deliver.type.is.null}")
    public DeliverType getDeliverType() {
        return this.deliverType;
    }
}
