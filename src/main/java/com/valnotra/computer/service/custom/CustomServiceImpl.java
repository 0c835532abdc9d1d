/*
 * Passes each CustomService call straight to CustomRepository, which Spring supplies through the
 * constructor Lombok generates for the final field.
 */
package com.valnotra.computer.service.custom;

import com.valnotra.computer.model.Custom;
import com.valnotra.computer.repository.CustomRepository;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class CustomServiceImpl implements CustomService{
    private final CustomRepository customRepository;

    @Override
    public void save(Custom custom) {
        // Any value the repository returns is dropped, so the caller keeps only the object it
        // passed in.
        customRepository.save(custom);
    }

    @Override
    public Optional<Custom> findById(Long customId) {
        // Unlike findAll, this finds a row even when its deleted flag is true; an unknown id gives
        // an empty Optional.
        return customRepository.findById(customId);
    }

    @Override
    public Page<Custom> findAll(Pageable pageable) {
        return customRepository.findAllByDeletedFalse(pageable);
    }
}
