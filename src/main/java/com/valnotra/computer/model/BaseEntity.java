/*
 * Common columns for each entity that extends it: a database-generated id, an optimistic-locking
 * version, creation and update times filled in by Hibernate, a soft-delete flag and the creating
 * user. It has no table of its own; each subclass table carries these columns.
 */
package com.valnotra.computer.model;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Version;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

@MappedSuperclass
public class BaseEntity {

    /**
     * The database assigns the id on insert; as a primitive it reads 0 before the first save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * Hibernate raises this on each update and rejects an update whose version no longer matches
     * the row.
     */
    @Version
    private int version;

    @UpdateTimestamp
    private LocalDateTime updatedAt;

    /**
     * Set once on insert; updatable = false keeps later updates from rewriting it.
     */
    @CreationTimestamp
    @Column(updatable = false)
    private LocalDateTime createdAt;

    /**
     * Soft-delete flag that starts false both here and as the column default; the DeletedFalse
     * finders skip rows where it is true.
     */
    @Column(columnDefinition = "boolean default false")
    private Boolean deleted = false;

    @ManyToOne
    private User creator;

    public long getId() {
        return this.id;
    }

    public int getVersion() {
        return this.version;
    }

    public LocalDateTime getUpdatedAt() {
        return this.updatedAt;
    }

    public LocalDateTime getCreatedAt() {
        return this.createdAt;
    }

    public Boolean getDeleted() {
        return this.deleted;
    }

    public User getCreator() {
        return this.creator;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setVersion(final int version) {
        this.version = version;
    }

    public void setUpdatedAt(final LocalDateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCreatedAt(final LocalDateTime createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeleted(final Boolean deleted) {
        this.deleted = deleted;
    }

    public void setCreator(final User creator) {
        this.creator = creator;
    }
}
