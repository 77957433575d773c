package com.soltafen.model;

/**
 * A row of the category table; id and cat_count are kept as text, as the table stores them.
 */
public class Category {
    private String id;
    private String name;
    private String cat_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCat_count() {
        return cat_count;
    }

    public void setCat_count(String cat_count) {
        this.cat_count = cat_count;
    }
}
