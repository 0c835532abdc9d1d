/*
 * Holds one order row: customer name, two long free-text descriptions, SSD and RAM figures,
 * quantity, price, a stage from Status, a delivery method and five separate links to users. Rows
 * are made either through the no-argument constructor plus setters, which JPA uses when loading,
 * or through Custom.builder(), whose chained calls collect values until build() hands them all to
 * the seventeen-argument constructor. Neither path sets the fields inherited from BaseEntity, such
 * as id, version, deleted and creator, so they keep their defaults until Hibernate or a setter
 * fills them.
 */
package com.valnotra.computer.model;

import com.valnotra.computer.model.enums.DeliverType;
import com.valnotra.computer.model.enums.Status;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * The table lives in the schema named by Schema.SCHEMA_NAME, and its columns combine these fields
 * with those of BaseEntity.
 */
@Entity
@Table(schema = Schema.SCHEMA_NAME)
public class Custom extends BaseEntity{

    private String customerName;

    /**
     * The column is widened to 3000 characters; the limit lives only in the mapping, as neither
     * the setter nor the builder checks length.
     */
    @Column(length = 3000)
    private String mainDetails;

    @Column(length = 3000)
    private String custom;

    /**
     * The SSD, RAM and count figures are boxed Integer, so each may be null when not given;
     * nothing here checks sign or range.
     */
    private Integer useSsd;

    private Integer useRam;

    private Integer extraRam;

    private Integer extraSsd;

    private Integer count;

    /**
     * Price is a whole Long, with no unit or currency stored beside it.
     */
    private Long price;

    /**
     * Stored as the constant's name, not its ordinal, so reordering Status is harmless for
     * existing rows, but renaming a constant leaves old rows unable to load.
     */
    @Enumerated(EnumType.STRING)
    private Status status;

    /**
     * Each of the five user links below is its own many-to-one foreign key; one User may fill
     * several of them, and any may be null.
     */
    @ManyToOne
    private User accountingUser;

    @ManyToOne
    private User storeUser;

    @ManyToOne
    private User endUser;

    @ManyToOne
    private User customRoomUser;

    @ManyToOne
    private User expertUser;

    /**
     * Boxed Boolean with no default, so a new row holds null here until set, unlike deleted in
     * BaseEntity, which starts false.
     */
    private Boolean completed;

    @Enumerated(EnumType.STRING)
    private DeliverType deliverType;

    /**
     * Each call returns a fresh builder, so values set on one never leak into another.
     */
    public static CustomBuilder builder() {
        return new CustomBuilder();
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public String getMainDetails() {
        return this.mainDetails;
    }

    public String getCustom() {
        return this.custom;
    }

    public Integer getUseSsd() {
        return this.useSsd;
    }

    public Integer getUseRam() {
        return this.useRam;
    }

    public Integer getExtraRam() {
        return this.extraRam;
    }

    public Integer getExtraSsd() {
        return this.extraSsd;
    }

    public Integer getCount() {
        return this.count;
    }

    public Long getPrice() {
        return this.price;
    }

    public Status getStatus() {
        return this.status;
    }

    public User getAccountingUser() {
        return this.accountingUser;
    }

    public User getStoreUser() {
        return this.storeUser;
    }

    public User getEndUser() {
        return this.endUser;
    }

    public User getCustomRoomUser() {
        return this.customRoomUser;
    }

    public User getExpertUser() {
        return this.expertUser;
    }

    public Boolean getCompleted() {
        return this.completed;
    }

    public DeliverType getDeliverType() {
        return this.deliverType;
    }

    /**
     * Setters assign without checks; Hibernate writes the changes on flush when the entity is
     * managed.
     */
    public void setCustomerName(final String customerName) {
        this.customerName = customerName;
    }

    public void setMainDetails(final String mainDetails) {
        this.mainDetails = mainDetails;
    }

    public void setCustom(final String custom) {
        this.custom = custom;
    }

    public void setUseSsd(final Integer useSsd) {
        this.useSsd = useSsd;
    }

    public void setUseRam(final Integer useRam) {
        this.useRam = useRam;
    }

    public void setExtraRam(final Integer extraRam) {
        this.extraRam = extraRam;
    }

    public void setExtraSsd(final Integer extraSsd) {
        this.extraSsd = extraSsd;
    }

    public void setCount(final Integer count) {
        this.count = count;
    }

    public void setPrice(final Long price) {
        this.price = price;
    }

    /**
     * Changing status here does not touch completed; the two fields are set independently.
     */
    public void setStatus(final Status status) {
        this.status = status;
    }

    public void setAccountingUser(final User accountingUser) {
        this.accountingUser = accountingUser;
    }

    public void setStoreUser(final User storeUser) {
        this.storeUser = storeUser;
    }

    public void setEndUser(final User endUser) {
        this.endUser = endUser;
    }

    public void setCustomRoomUser(final User customRoomUser) {
        this.customRoomUser = customRoomUser;
    }

    public void setExpertUser(final User expertUser) {
        this.expertUser = expertUser;
    }

    public void setCompleted(final Boolean completed) {
        this.completed = completed;
    }

    public void setDeliverType(final DeliverType deliverType) {
        this.deliverType = deliverType;
    }

    /**
     * Assigns all seventeen fields. build() relies on this exact parameter order, and since many
     * neighbouring parameters share a type, swapping two in either place still compiles.
     */
    public Custom(final String customerName, final String mainDetails, final String custom, final Integer useSsd, final Integer useRam, final Integer extraRam, final Integer extraSsd, final Integer count, final Long price, final Status status, final User accountingUser, final User storeUser, final User endUser, final User customRoomUser, final User expertUser, final Boolean completed, final DeliverType deliverType) {
        this.customerName = customerName;
        this.mainDetails = mainDetails;
        this.custom = custom;
        this.useSsd = useSsd;
        this.useRam = useRam;
        this.extraRam = extraRam;
        this.extraSsd = extraSsd;
        this.count = count;
        this.price = price;
        this.status = status;
        this.accountingUser = accountingUser;
        this.storeUser = storeUser;
        this.endUser = endUser;
        this.customRoomUser = customRoomUser;
        this.expertUser = expertUser;
        this.completed = completed;
        this.deliverType = deliverType;
    }
    /**
     * JPA needs this no-argument constructor to create instances when reading rows; it leaves this
     * class's own fields null.
     */
    public Custom() {
    }

    /**
     * Mutable collector for a Custom: each method stores one value and returns the same builder so
     * calls chain, and any value never set reaches the entity as null.
     */
    public static class CustomBuilder {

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

        private User accountingUser;

        private User storeUser;

        private User endUser;

        private User customRoomUser;

        private User expertUser;

        private Boolean completed;

        private DeliverType deliverType;

        /**
         * Package-private, so code outside this package starts a builder through Custom.builder().
         */
        CustomBuilder() {
        }

        public CustomBuilder customerName(final String customerName) {
            this.customerName = customerName;
            return this;
        }

        public CustomBuilder mainDetails(final String mainDetails) {
            this.mainDetails = mainDetails;
            return this;
        }

        public CustomBuilder custom(final String custom) {
            this.custom = custom;
            return this;
        }

        public CustomBuilder useSsd(final Integer useSsd) {
            this.useSsd = useSsd;
            return this;
        }

        public CustomBuilder useRam(final Integer useRam) {
            this.useRam = useRam;
            return this;
        }

        public CustomBuilder extraRam(final Integer extraRam) {
            this.extraRam = extraRam;
            return this;
        }

        public CustomBuilder extraSsd(final Integer extraSsd) {
            this.extraSsd = extraSsd;
            return this;
        }

        public CustomBuilder count(final Integer count) {
            this.count = count;
            return this;
        }

        public CustomBuilder price(final Long price) {
            this.price = price;
            return this;
        }

        public CustomBuilder status(final Status status) {
            this.status = status;
            return this;
        }

        public CustomBuilder accountingUser(final User accountingUser) {
            this.accountingUser = accountingUser;
            return this;
        }

        public CustomBuilder storeUser(final User storeUser) {
            this.storeUser = storeUser;
            return this;
        }

        public CustomBuilder endUser(final User endUser) {
            this.endUser = endUser;
            return this;
        }

        public CustomBuilder customRoomUser(final User customRoomUser) {
            this.customRoomUser = customRoomUser;
            return this;
        }

        public CustomBuilder expertUser(final User expertUser) {
            this.expertUser = expertUser;
            return this;
        }

        public CustomBuilder completed(final Boolean completed) {
            this.completed = completed;
            return this;
        }

        public CustomBuilder deliverType(final DeliverType deliverType) {
            this.deliverType = deliverType;
            return this;
        }

        /**
         * Creates a new Custom on each call from the values collected so far; calling it twice
         * gives two distinct entities with equal field values, and changes made to the builder
         * afterwards affect only later builds.
         */
        public Custom build() {
            return new Custom(this.customerName, this.mainDetails, this.custom, this.useSsd, this.useRam, this.extraRam, this.extraSsd, this.count, this.price, this.status, this.accountingUser, this.storeUser, this.endUser, this.customRoomUser, this.expertUser, this.completed, this.deliverType);
        }

        @Override
        public String toString() {
            // Concatenates every collected value, so the linked users appear through their own
            // toString and the long detail texts appear in full.
            return "Custom.CustomBuilder(customerName=" + this.customerName + ", mainDetails=" + this.mainDetails + ", custom=" + this.custom + ", useSsd=" + this.useSsd + ", useRam=" + this.useRam + ", extraRam=" + this.extraRam + ", extraSsd=" + this.extraSsd + ", count=" + this.count + ", price=" + this.price + ", status=" + this.status + ", accountingUser=" + this.accountingUser + ", storeUser=" + this.storeUser + ", endUser=" + this.endUser + ", customRoomUser=" + this.customRoomUser + ", expertUser=" + this.expertUser + ", completed=" + this.completed + ", deliverType=" + this.deliverType + ")";
        }
    }
}
