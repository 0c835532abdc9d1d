/*
 * Response view of a custom, with timestamps, content, RAM and SSD values, count, price, status,
 * five user ids, completion flag and delivery type. Lombok generates the getters, a builder and an
 * all-arguments constructor.
 */
package com.valnotra.computer.dto.response;

import com.valnotra.computer.model.enums.DeliverType;
import com.valnotra.computer.model.enums.Status;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
@AllArgsConstructor
public class CustomResponse implements Serializable {
    /**
     * The primitive id defaults to zero if the builder never sets it, while boxed fields stay
     * null.
     */
    private long id;
    private LocalDateTime createdAt;
    private LocalDateTime updatedAt;
    private String customerName;
    private String mainDetails;
    private String custom;
    private Integer useSsd;
    private Integer useRam;
    private Integer extraRam;
    private Integer extraSsd;
    private Integer count;
    private Long price;
    private Status status;
    private Long accountingUser;
    private Long storeUser;
    private Long endUser;
    private Long customRoomUser;
    private Long expertUser;
    private Boolean completed;
    private DeliverType deliverType;
}
