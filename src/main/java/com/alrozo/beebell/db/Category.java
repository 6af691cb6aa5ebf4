package com.alrozo.beebell.db;

/**
 * One category row. type holds the colour (1 to 5) a swatch drop stores; null until one is dropped.
 */
public class Category {

    private Long id;
    private String name;
    private Integer type;

    public Category() {
    }

    public Category(Long id, String name, Integer type) {
        this.id = id;
        this.name = name;
        this.type = type;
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

    public Integer getType() {
        return type;
    }
}
