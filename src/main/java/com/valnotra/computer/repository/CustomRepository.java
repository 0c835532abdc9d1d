/*
 * Spring Data repository for Custom rows keyed by Long id; the derived finder returns one page of
 * rows whose deleted flag is false.
 */
package com.valnotra.computer.repository;

import com.valnotra.computer.model.Custom;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface CustomRepository extends JpaRepository<Custom, Long> {

    Page<Custom> findAllByDeletedFalse(Pageable pageable);
}
