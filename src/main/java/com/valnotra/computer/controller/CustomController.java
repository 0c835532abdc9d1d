/*
 * Exposes HTTP endpoints that move an order record ("custom") through a fixed four-step workflow,
 * each step limited to certain authorities. The first level creates the record in ACCOUNTING. The
 * second, third and fourth levels each load the record by id, require an exact current status,
 * write that step's fields and the acting user, then advance it: ACCOUNTING to CUSTOM_ROOM to
 * STORE to END. Reads turn entities into CustomResponse, with linked users reduced to ids, and
 * deletion only sets a flag. The acting user always comes from SecurityUtil.
 */
package com.valnotra.computer.controller;

import com.valnotra.computer.config.SecurityUtil;
import com.valnotra.computer.dto.request.CustomSaveRequestFirstLevel;
import com.valnotra.computer.dto.request.CustomSaveRequestForthLevel;
import com.valnotra.computer.dto.request.CustomSaveRequestSeccondLevel;
import com.valnotra.computer.dto.request.CustomSaveRequestThirdLevel;
import com.valnotra.computer.dto.response.CustomResponse;
import com.valnotra.computer.exceptionHandler.ErrorMessage;
import com.valnotra.computer.exceptionHandler.RuleException;
import com.valnotra.computer.model.Custom;
import com.valnotra.computer.model.enums.Status;
import com.valnotra.computer.service.custom.CustomService;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/custom")
public class CustomController {

    /**
     * Single collaborator: all loading and persisting go through it.
     */
    private final CustomService customService;

    @Autowired
    public CustomController(CustomService customService) {
        this.customService = customService;
    }

    @PostMapping("/firstLevel")
    @PreAuthorize("hasAnyAuthority('EXPERT','ADMIN')")
    public ResponseEntity<?> firstSave(@RequestBody @Valid CustomSaveRequestFirstLevel customSaveRequestFirstLevel) {
        // The builder sets status ACCOUNTING and records the caller as expert user; the creator is
        // attached separately on the next line.
        Custom custom = createCustomFromCustomSaveRequestFirstLevel(customSaveRequestFirstLevel);
        custom.setCreator(SecurityUtil.getCurrentUser());
        customService.save(custom);
        return ResponseEntity.ok().build();
    }

    @PreAuthorize("hasAnyAuthority('ACCOUNTANTS','ADMIN')")
    @PostMapping("/secondLevel")
    public ResponseEntity<?> secondLevelSave(@RequestBody @Valid CustomSaveRequestSeccondLevel customSaveRequestSeccondLevel) {
        Custom custom = customService.findById(customSaveRequestSeccondLevel.getCustomId())
                .orElseThrow(() -> new RuleException(ErrorMessage.error("custom.not.found")));
        // Only a record still in ACCOUNTING accepts accounting fields. A record already moved to
        // CUSTOM_ROOM is rejected with status.is.not.define, so this step cannot be repeated or
        // run out of order.
        if (!custom.getStatus().equals(Status.ACCOUNTING))
            throw new RuleException(ErrorMessage.error("status.is.not.define"));
        changeCustomWithCustomSaveRequestSeccondLevel(custom, customSaveRequestSeccondLevel);
        customService.save(custom);
        return ResponseEntity.ok().build();
    }

    @PostMapping("/thirdLevel")
    @PreAuthorize("hasAnyAuthority('CUSTOMER','ADMIN')")
    public ResponseEntity<?> thirdLevelSave(@RequestBody @Valid CustomSaveRequestThirdLevel customSaveRequestThirdLevel) {
        Custom custom = customService.findById(customSaveRequestThirdLevel.getCustomId())
                .orElseThrow(() -> new RuleException(ErrorMessage.error("custom.not.found")));
        // Requires CUSTOM_ROOM, which is exactly the status the second level leaves behind.
        if (!custom.getStatus().equals(Status.CUSTOM_ROOM))
            throw new RuleException(ErrorMessage.error("status.is.not.define"));
        custom.setCompleted(customSaveRequestThirdLevel.getCompeted());
        // The caller is recorded as both store user and custom-room user, and the status becomes
        // STORE in the same save.
        custom.setStoreUser(SecurityUtil.getCurrentUser());
        custom.setStatus(Status.STORE);
        custom.setCustomRoomUser(SecurityUtil.getCurrentUser());
        customService.save(custom);
        return ResponseEntity.ok().build();
    }

    @PostMapping("/forthLevel")
    @PreAuthorize("hasAnyAuthority('WAREHOUSE_KEEPER','ADMIN')")
    public ResponseEntity<?> forthLevelSave(@RequestBody @Valid CustomSaveRequestForthLevel customSaveRequestForthLevel) {
        Custom custom = customService.findById(customSaveRequestForthLevel.getCustomId())
                .orElseThrow(() -> new RuleException(ErrorMessage.error("custom.not.found")));
        // Only STORE records can be finished, and no endpoint here starts from END, so END is the
        // last state this controller sets.
        if (!custom.getStatus().equals(Status.STORE))
            throw new RuleException(ErrorMessage.error("status.is.not.define"));
        custom.setEndUser(SecurityUtil.getCurrentUser());
        custom.setStatus(Status.END);
        custom.setDeliverType(customSaveRequestForthLevel.getDeliverType());
        customService.save(custom);
        return ResponseEntity.ok().build();
    }

    @GetMapping
    @PreAuthorize("hasAnyAuthority('ADMIN','ACCOUNTANTS','WAREHOUSE_KEEPER','CUSTOMER','EXPERT')")
    public ResponseEntity<Page<CustomResponse>> getAll(Pageable pageable) {
        // Page size, number and sort come from request parameters through Pageable. Each entity is
        // mapped with createCustomResponse.
        Page<Custom> all = customService.findAll(pageable);
        return ResponseEntity.ok(all.map(this::createCustomResponse));
    }

    @DeleteMapping("/{id}")
    @PreAuthorize("hasAnyAuthority('ADMIN')")
    public ResponseEntity<?> delete(@PathVariable Long id) {
        Custom custom = customService.findById(id)
                .orElseThrow(() -> new RuleException(ErrorMessage.error("custom.not.found")));
        // The row is kept: the deleted flag is set to TRUE and the record is saved again.
        custom.setDeleted(Boolean.TRUE);
        customService.save(custom);
        return ResponseEntity.ok().build();
    }
    @GetMapping("/byId/{id}")
    public ResponseEntity<CustomResponse> findById(@PathVariable long id) {
        Custom custom = customService.findById(id)
                .orElseThrow(() -> new RuleException(ErrorMessage.error("custom.not.found")));

        return ResponseEntity.ok(createCustomResponse(custom));
    }

    /**
     * Linked users are filled in stage by stage (endUser, for example, stays null until level
     * four), so each one is null-checked and reduced to its id.
     */
    private CustomResponse createCustomResponse(Custom custom) {
        return CustomResponse.builder()
                .storeUser(Objects.nonNull(custom.getStoreUser()) ? custom.getStoreUser().getId() : null)
                .accountingUser(Objects.nonNull(custom.getAccountingUser()) ? custom.getAccountingUser().getId() : null)
                .customRoomUser(Objects.nonNull(custom.getCustomRoomUser()) ? custom.getCustomRoomUser().getId() : null)
                .endUser(Objects.nonNull(custom.getEndUser()) ? custom.getEndUser().getId() : null)
                .expertUser(Objects.nonNull(custom.getExpertUser()) ? custom.getExpertUser().getId() : null)
                .completed(custom.getCompleted())
                .deliverType(custom.getDeliverType())
                .count(custom.getCount())
                .price(custom.getPrice())
                .updatedAt(custom.getUpdatedAt())
                .createdAt(custom.getCreatedAt())
                .mainDetails(custom.getMainDetails())
                .custom(custom.getCustom())
                .extraRam(custom.getExtraRam())
                .extraSsd(custom.getExtraSsd())
                .useRam(custom.getUseRam())
                .useSsd(custom.getUseSsd())
                .id(custom.getId())
                .customerName(custom.getCustomerName())
                .status(custom.getStatus())
                .build();
    }

    /**
     * Copies the four RAM/SSD fields from the request, advances the status to CUSTOM_ROOM and
     * records the caller as accounting user. The caller has already checked that the status was
     * ACCOUNTING.
     */
    private void changeCustomWithCustomSaveRequestSeccondLevel(Custom custom, CustomSaveRequestSeccondLevel customSaveRequestSeccondLevel) {
        custom.setExtraSsd(customSaveRequestSeccondLevel.getExtraSsd());
        custom.setExtraRam(customSaveRequestSeccondLevel.getExtraRam());
        custom.setUseRam(customSaveRequestSeccondLevel.getUseRam());
        custom.setUseSsd(customSaveRequestSeccondLevel.getUseSsd());
        custom.setStatus(Status.CUSTOM_ROOM);
        custom.setAccountingUser(SecurityUtil.getCurrentUser());
    }

    /**
     * Builds a new, unsaved record from the request; the later-stage users and fields stay unset
     * until their levels run.
     */
    private Custom createCustomFromCustomSaveRequestFirstLevel(CustomSaveRequestFirstLevel customSaveRequestFirstLevel) {
        return Custom.builder()
                .customerName(customSaveRequestFirstLevel.getCustomerName())
                .custom(customSaveRequestFirstLevel.getCustom())
                .mainDetails(customSaveRequestFirstLevel.getMainDetails())
                .count(customSaveRequestFirstLevel.getCount())
                .price(customSaveRequestFirstLevel.getPrice())
                .status(Status.ACCOUNTING)
                .expertUser(SecurityUtil.getCurrentUser())
                .build();
    }

}
