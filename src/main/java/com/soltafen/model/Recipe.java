package com.soltafen.model;

/**
 * A recipe as DBHelper reads it. Plain fields and the default constructor let Gson carry it to
 * the recipe page in an Intent extra.
 */
public class Recipe {
    private int id;
    private String cat_name;
    private String title;
    private String ingredients;
    private String mothod;
    private String notes;
    private String notes2;
    private String info;
    // Image resource id of the recipe, as text.
    private String full;
    private String difficultWord;
    // Category text of the recipe (history) or the category it was listed under.
    private String cat;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String getMothod() {
        return mothod;
    }

    public void setMothod(String mothod) {
        this.mothod = mothod;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes2() {
        return notes2;
    }

    public void setNotes2(String notes2) {
        this.notes2 = notes2;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public String getDifficultWord() {
        return difficultWord;
    }

    public void setDifficultWord(String difficultWord) {
        this.difficultWord = difficultWord;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }
}
