/*
 * Request for the third save step, giving a custom id and a required flag named competed.
 */
package com.valnotra.computer.dto.request;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class CustomSaveRequestThirdLevel implements Serializable {
    private final Long customId;
    private final Boolean competed;

    @JsonCreator
    public CustomSaveRequestThirdLevel(Long customId, Boolean competed) {
        this.customId = customId;
        this.competed = competed;
    }

    @NotNull(message = "{custom.id.is.null}")
    public Long getCustomId() {
        return this.customId;
    }

    /**
     * The boxed Boolean lets a missing flag arrive as null so this check rejects it, rather than
     * it silently defaulting to false.
     */
    @NotNull(message = "{competed.is.null}")
    public Boolean getCompeted() {
        return this.competed;
    }
}
