/*
 * Plain holder for one RECORDED_ITEM row; each field matches a column named in RecordedItemDao,
 * and the accessors read and write it with no checks or conversion.
 */
package com.alrozo.beebell.db;

/**
 * One recording row. The boxed fields are null where the column is NULL.
 */
public class RecordedItem {

    private Long id;
    private String name;
    /**
     * Refers to a CATEGORIES row by its _id; the schema declares no foreign key, so nothing ties
     * the two together.
     */
    private Long catId;
    /**
     * createDate, alarmTime and alarmTimeSnooze are kept as Long to match their INTEGER columns.
     */
    private Long createDate;
    private Long alarmTime;
    /**
     * Duration stays text because the DURATION column is TEXT, so this class does no numeric
     * conversion.
     */
    private String duration;
    private Integer status;
    private Integer priority;
    private Integer alarmStatus;
    private Long alarmTimeSnooze;

    /**
     * The no-argument constructor leaves every field null, the same as a row whose columns are all
     * NULL.
     */
    public RecordedItem() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCatId() {
        return catId;
    }

    public void setCatId(Long catId) {
        this.catId = catId;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Long getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(Long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(Integer alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public Long getAlarmTimeSnooze() {
        return alarmTimeSnooze;
    }

    public void setAlarmTimeSnooze(Long alarmTimeSnooze) {
        this.alarmTimeSnooze = alarmTimeSnooze;
    }
}
