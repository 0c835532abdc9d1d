/*
 * Returns hand-written lists of enum constants for delivery types, user roles and workflow
 * statuses; none of its methods declare an authority check.
 */
package com.valnotra.computer.controller;

import com.valnotra.computer.model.enums.DeliverType;
import com.valnotra.computer.model.enums.Role;
import com.valnotra.computer.model.enums.Status;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/staticData")
public class StaticDataController {

    @GetMapping("/deliverType")
    public ResponseEntity<List<DeliverType>> getAllDeliverType() {
        // Constants are named explicitly rather than taken from values(), so a constant added to
        // an enum is not returned until it is listed here too.
        return ResponseEntity.ok(Arrays.asList(DeliverType.PEIK, DeliverType.BARBARI));
    }
    @GetMapping("/userRole")
    public ResponseEntity<List<Role>> getAllUserRole() {
        return ResponseEntity.ok(Arrays.asList(Role.EXPERT, Role.ACCOUNTANTS, Role.CUSTOMER,
                Role.ADMIN, Role.WAREHOUSE_KEEPER));
    }

    @GetMapping("/status")
    public ResponseEntity<List<Status>> getAllStatus() {
        // The order here is END, STORE, ACCOUNTING, CUSTOM_ROOM, not the workflow order
        // ACCOUNTING, CUSTOM_ROOM, STORE, END that CustomController enforces.
        return ResponseEntity.ok(Arrays.asList(Status.END, Status.STORE, Status.ACCOUNTING, Status.CUSTOM_ROOM));
    }
}
