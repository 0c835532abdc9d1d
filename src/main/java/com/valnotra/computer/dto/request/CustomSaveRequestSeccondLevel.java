/*
 * Request for the second save step, referring to a custom by id and carrying used and extra RAM
 * and SSD values. Jackson fills every field through the constructor, and each getter rejects null.
 */
package com.valnotra.computer.dto.request;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class CustomSaveRequestSeccondLevel implements Serializable {
    private final Long customId;
    private final Integer useRam;
    private final Integer useSsd;
    private final Integer extraRam;
    private final Integer extraSsd;


    @JsonCreator
    public CustomSaveRequestSeccondLevel(Long customId, Integer useRam, Integer useSsd, Integer extraRam, Integer extraSsd) {
        this.customId = customId;
        this.useRam = useRam;
        this.useSsd = useSsd;
        this.extraRam = extraRam;
        this.extraSsd = extraSsd;
    }

    @NotNull(message = "{custom.id.is.null}")
    public Long getCustomId() {
        return this.customId;
    }

    /**
     * Only null is rejected; zero or negative amounts pass validation.
     */
    @NotNull(message = "{use.ram.is.null}")
    public Integer getUseRam() {
        return this.useRam;
    }

    @NotNull(message = "{use.ssd.is.null}")
    public Integer getUseSsd() {
        return this.useSsd;
    }

    @NotNull(message = "{extra.ram.is.null}")
    public Integer getExtraRam() {
        return this.extraRam;
    }

    @NotNull(message = "{extra.ssd.is.null}")
    public Integer getExtraSsd() {
        return this.extraSsd;
    }
}
