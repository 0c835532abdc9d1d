/*
 * Order operations that callers use in place of the repository; findAll returns only rows not
 * marked deleted, while findById returns any row.
 */
package com.valnotra.computer.service.custom;

import com.valnotra.computer.model.Custom;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface CustomService {
    void save(Custom custom);
    Optional<Custom> findById(Long customId);

    Page<Custom> findAll(Pageable pageable);
}
