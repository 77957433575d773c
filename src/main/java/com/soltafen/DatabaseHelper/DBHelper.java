/*
 * Stores the app's recipes, categories, viewing history and favourites in a local SQLite database
 * through SQLiteOpenHelper. Each insert method first looks for a row with the same title or name
 * and skips the insert if one exists. Readers turn rows into Category and Recipe objects or plain
 * name lists. Every method that uses the shared db field opens a database, works on it and closes
 * it at the end, except getCategoryName, which the recipe readers call for each row while their
 * cursor is open. An upgrade drops and recreates three tables and resets a preference so the data
 * is loaded again.
 */
package com.soltafen.DatabaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soltafen.model.Category;
import com.soltafen.model.Recipe;
import com.soltafen.util.AppConstant;
import com.soltafen.util.Pref;

import java.util.ArrayList;

/**
 * All methods reuse the single db field and none is synchronized, so calls on one instance should
 * not overlap: every method but getCategoryName closes that shared connection when it ends.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String database_Name = "RECIPESKING.DB";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which rebuilds
     * the recipe, category and history tables empty.
     */
    private static final int database_Version = 1;
    //table name
    private static final String table_category = "category";
    private static final String table_recipe = "recipe";
    private static final String table_history = "history";
    private static final String table_fav = "user_fav";
    //category table
    private static final String column1_cat = "_id";
    private static final String column2_cat = "title";
    private static final String column3_cat = "item_count";
    /**
     * Categories are keyed by an autoincrement _id; item_count is kept as text, starting at "0"
     * from insertCategory and replaced by updateCategory.
     */
    private static final String create_Table_category = "CREATE TABLE IF NOT EXISTS " + table_category + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            column2_cat + " VARCHAR," + column3_cat + " VARCHAR" + ");";
    //favourite table
    private static final String column1_fav = "_id";
    private static final String column2_fav = "cat_name";
    /**
     * Holds only names, and showRecipesFav matches them against recipe titles, so a favourite is
     * identified by its title rather than by an id.
     */
    private static final String create_Table_fav = "CREATE TABLE IF NOT EXISTS " + table_fav + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            column2_fav + " VARCHAR" + ");";

    //recipe table
    private static final String column1_cat_recipe = "_id";
    private static final String column2_cat_id = "cat_id";
    private static final String column3_cat_title = "title";
    private static final String column4_cat_ingredients = "ingredients";
    private static final String column5_cat_method = "method";
    private static final String column6_cat_notes = "notes";
    private static final String column6_cat_notes2 = "notes2";
    private static final String column7_cat_info = "info";
    private static final String column8_cat_image = "image";
    private static final String column9_cat_cat = "category";
    private static final String column10_cat_diff = "difficult_word";
    /**
     * Column order fixes the cursor indexes the readers use: 0 _id, 1 cat_id, 2 title, 3
     * ingredients, 4 method, 5 notes, 6 notes2, 7 info, 8 image, 9 category, 10 difficult_word.
     */
    private static final String create_Table_recipe = "CREATE TABLE IF NOT EXISTS " + table_recipe + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            column2_cat_id + " VARCHAR," + column3_cat_title + " VARCHAR," + column4_cat_ingredients + " VARCHAR," + column5_cat_method + " VARCHAR," + column6_cat_notes + " VARCHAR," + column6_cat_notes2 + " VARCHAR," +
            column7_cat_info + " VARCHAR," + column8_cat_image + " VARCHAR," +
            column9_cat_cat + " VARCHAR," + column10_cat_diff + " VARCHAR" + ");";

    //history table
    private static final String column1h = "_id";
    private static final String column2h = "cat_id";
    private static final String column3h = "title";
    private static final String column4h = "ingredients";
    private static final String column5h = "method";
    private static final String column6h = "notes";
    private static final String column6h2 = "notes2";
    private static final String column7h = "info";
    private static final String column8h = "image";
    private static final String column9h = "recipe_id";
    private static final String column10h = "category";
    private static final String column11h = "difficult_word";
    /**
     * Same layout as the recipe table with recipe_id added before category, so here category is
     * index 10, difficult_word index 11, and showHistory reads the recipe id from index 9.
     */
    private static final String create_Table_h = "CREATE TABLE IF NOT EXISTS " + table_history + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            column2h + " VARCHAR," + column3h + " VARCHAR," + column4h + " VARCHAR," + column5h + " VARCHAR," + column6h + " VARCHAR," + column6h2 + " VARCHAR," +
            column7h + " VARCHAR," + column8h + " VARCHAR," +
            column9h + " VARCHAR," + column10h + " VARCHAR," + column11h + " VARCHAR" + ");";
    /**
     * Reassigned at the start of each method; it carries no state a caller can rely on between
     * calls.
     */
    SQLiteDatabase db;
    /**
     * Kept only so onUpgrade can write the STORE_DATA preference.
     */
    private final Context context;

    public DBHelper(Context context) {
        super(context, database_Name, null, database_Version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(create_Table_h);
        sqLiteDatabase.execSQL(create_Table_recipe);
        sqLiteDatabase.execSQL(create_Table_category);
        sqLiteDatabase.execSQL(create_Table_fav);
    }
    /**
     * Returns the new row id, or 0 when a category with exactly this title already exists, so
     * callers can tell a new row from a duplicate; db.insert itself returns -1 if the insert
     * fails.
     */
    public long insertCategory(String category) {
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(column3_cat_title, category);
        contentValues.put(column3_cat, "0");
        long rowId = 0;
        // Title uniqueness comes only from this lookup, since the table has no UNIQUE constraint.
        Cursor c = db.rawQuery("select * from " + table_category + " where title = ?", new String[]{category});
        if (c.getCount() == 0) {
            rowId = (db.insert(table_category, null, contentValues));
        }
        c.close();
        db.close();
        return rowId;
    }
    /**
     * Sets item_count of the row whose _id equals id; an id with no row updates nothing and raises
     * no error.
     */
    public void updateCategory(String id,String count) {
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(column3_cat, count);
        db.update(table_category, contentValues, column1_cat+" = ?", new String[]{id});
        db.close();
    }
    /**
     * Reads by position (0 _id, 1 title, 2 item_count), so the column order in
     * create_Table_category must stay as it is; an empty table gives an empty list.
     */
    public ArrayList<Category> getAllCategory() {
        this.db = this.getReadableDatabase();
        ArrayList<Category> array_list = new ArrayList<>();
        Cursor res = this.db.rawQuery("select * from " + table_category, null);
        if (res.moveToFirst()) {

            do {

                Category cat = new Category();
                cat.setId(res.getString(0));
                cat.setName(res.getString(1));
                cat.setCat_count(res.getString(2));
                array_list.add(cat);
            } while (res.moveToNext());
        }
        res.close();
        db.close();
        return array_list;
    }
    /**
     * Adds the name only if it is not stored yet, so each name appears at most once however often
     * it is added.
     */
    public void insertFav(String category) {
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(column2_fav, category);
        Cursor c = db.rawQuery("select * from " + table_fav + " where cat_name = ?", new String[]{category});
        if (c.getCount() == 0) {
            db.insert(table_fav, null, contentValues);
        }
        c.close();
        db.close();
    }
    /**
     * Returns 1 if the name is in the favourites table and 0 otherwise.
     */
    public int showFav(String category) {
        db = this.getWritableDatabase();
        int c =0;
        Cursor res = db.rawQuery("select * from " + table_fav + " where cat_name = ?", new String[]{category});

        if (res.getCount() == 0) {
            c=0;
        }
        else c=1;
        res.close();
        db.close();
        return c;
    }
    /**
     * Returns the names in table order, or an empty list; it closes the shared database, which
     * showRecipesFav depends on by calling it before opening its own.
     */
    public ArrayList<String> showFavList() {
        db = this.getReadableDatabase();
        String name;
        ArrayList<String> array_list = new ArrayList<String>();
        Cursor res = this.db.rawQuery("select * from " + table_fav, null);
        if (res.moveToFirst()) {
            do {
                name = res.getString(res.getColumnIndex(column2_fav));
                array_list.add(name);
            } while (res.moveToNext());
        }

        res.close();
        db.close();
        return array_list;
    }
    public String getCategoryName(String id) {
        db = this.getReadableDatabase();
        String name = "";
        // _id is the primary key, so at most one row matches. The loop keeps the last value it
        // reads, and "" is returned when nothing matches. The database stays open: the recipe
        // readers call this for each row while their own cursor is still open, and close it.
        Cursor res = this.db.rawQuery("select " + column2_cat + " from " + table_category + " where "+column1_cat+" = ?", new String[]{id});
        if (res.moveToFirst()) {
            do {
                name = res.getString(res.getColumnIndex(column2_cat));
            } while (res.moveToNext());
        }
        res.close();
        return name;
    }
    public ArrayList<Recipe> showRecipesFav() {
        // Must run before the open on the next line, because showFavList closes the shared
        // database when it returns.
        ArrayList<String> fav = showFavList();
        this.db = this.getReadableDatabase();
        ArrayList<Recipe> array_list = new ArrayList<>();
        Cursor res = this.db.rawQuery("select * from " + table_recipe, null);
        if (res.moveToFirst()) {

            do {
                // ArrayList.contains uses String.equals, so the title (index 2) must match a
                // stored name exactly, case included; each row costs up to one comparison per
                // favourite.
                if (fav.contains(res.getString(2))) {

                    Recipe rec = new Recipe();
                    rec.setId(res.getInt(0));
                    // Turns the stored cat_id into that category's title; an id with no category
                    // row gives "".
                    rec.setCat_name(getCategoryName(res.getString(1)));
                    rec.setTitle(res.getString(2));
                    rec.setIngredients(res.getString(3));
                    rec.setMothod(res.getString(4));
                    rec.setNotes(res.getString(5));
                    rec.setNotes2(res.getString(6));
                    rec.setInfo(res.getString(7));
                    // The image column (index 8) goes into setFull; the category column (index 9)
                    // is not read here.
                    rec.setFull(res.getString(8));
                    rec.setDifficultWord(res.getString(10));
                    array_list.add(rec);
                }
            } while (res.moveToNext());
        }
        res.close();
        db.close();
        return array_list;
    }
    /**
     * Removes every row whose cat_name equals the given name; a name that is not stored deletes
     * nothing.
     */
    public void deleteFav(String cat_name) {
        this.db = this.getReadableDatabase();
        db.delete(table_fav, column2_fav+ "= ?", new String[]{cat_name});
        db.close();
    }
    //insert recipe in recipe table
    public void insertRecipes(String cat_id, String t, String i, String m, String n1, String n2, String info, int image, String cat, String dif) {
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(column2_cat_id, cat_id);
        contentValues.put(column3_cat_title, t);
        contentValues.put(column4_cat_ingredients, i);
        contentValues.put(column5_cat_method, m);
        contentValues.put(column6_cat_notes, n1);
        contentValues.put(column6_cat_notes2, n2);
        contentValues.put(column7_cat_info, info);
        contentValues.put(column8_cat_image, image);
        contentValues.put(column9_cat_cat, cat);
        contentValues.put(column10_cat_diff, dif);
        Cursor c = db.rawQuery("select * from " + table_recipe + " where title = ?", new String[]{t});
        if (c.getCount() == 0) {
            db.insert(table_recipe, null, contentValues);
        }
        c.close();
        db.close();
    }
    public ArrayList<Recipe> showRecipes(String id,String name) {
        this.db = this.getReadableDatabase();
        ArrayList<Recipe> array_list = new ArrayList<>();
        Cursor res;
        // id must not be null; an id equal to "0" selects every recipe, and any other id is not
        // used in the query, which filters on name instead.
        if(id.equalsIgnoreCase("0"))
        {
            res = this.db.rawQuery("select * from " + table_recipe, null);
        }
        else
        res = this.db.rawQuery("select * from " + table_recipe+" where category LIKE ?", new String[]{"%" + name + "%"});
        if (res.moveToFirst()) {

            do {

                Recipe rec = new Recipe();
                rec.setId(res.getInt(0));
                rec.setCat_name(getCategoryName(res.getString(1)));
                rec.setTitle(res.getString(2));
                rec.setIngredients(res.getString(3));
                rec.setMothod(res.getString(4));
                rec.setNotes(res.getString(5));
                rec.setNotes2(res.getString(6));
                rec.setInfo(res.getString(7));
                rec.setFull(res.getString(8));
                rec.setDifficultWord(res.getString(10));
                // Each returned recipe gets the passed name, including those returned for id "0".
                rec.setCat(name);
                array_list.add(rec);
            } while (res.moveToNext());
        }
        res.close();
        db.close();
        return array_list;
    }
    public ArrayList<Recipe> showAllRecipes() {
        this.db = this.getReadableDatabase();
        ArrayList<Recipe> array_list = new ArrayList<>();
        Cursor res;
        // RANDOM() ordering gives a new pick on each call; at most five rows come back, fewer when
        // the table holds fewer.
        res = this.db.rawQuery("select * from " + table_recipe+" ORDER BY RANDOM() LIMIT 5", null);
        if (res.moveToFirst()) {

            do {


                Recipe rec = new Recipe();
                rec.setId(res.getInt(0));
                rec.setCat_name(getCategoryName(res.getString(1)));
                rec.setTitle(res.getString(2));
                rec.setIngredients(res.getString(3));
                rec.setMothod(res.getString(4));
                rec.setNotes(res.getString(5));
                rec.setNotes2(res.getString(6));
                rec.setInfo(res.getString(7));
                rec.setFull(res.getString(8));
                rec.setDifficultWord(res.getString(10));
                array_list.add(rec);
            } while (res.moveToNext());
        }
        res.close();
        db.close();
        return array_list;
    }
    /**
     * Deduplicated by title, so viewing a recipe again keeps its first history row unchanged.
     */
    public void insertHistory(String cat_id, String t, String i, String m, String n1, String n2, String info, String image, String id, String cat_name, String diff) {
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(column2h, cat_id);
        contentValues.put(column3h, t);
        contentValues.put(column4h, i);
        contentValues.put(column5h, m);
        contentValues.put(column6h, n1);
        contentValues.put(column6h2, n2);
        contentValues.put(column7h, info);
        contentValues.put(column8h, image);
        contentValues.put(column9h, id);
        contentValues.put(column10h, cat_name);
        contentValues.put(column11h, diff);
        Cursor c = db.rawQuery("select * from " + table_history + " where title = ?", new String[]{t});
        if (c.getCount() == 0) {
            db.insert(table_history, null, contentValues);
        }
        c.close();
        db.close();
    }
    /**
     * Rows come back in table order because the query has no ORDER BY.
     */
    public ArrayList<Recipe> showHistory() {
        this.db = this.getReadableDatabase();
        ArrayList<Recipe> array_list = new ArrayList<Recipe>();
        Cursor res = this.db.rawQuery("select * from " + table_history, null);
        if (res.moveToFirst()) {

            do {
                Recipe rec = new Recipe();
                // The id comes from recipe_id (index 9) rather than the history row's own _id, so
                // it refers to the recipe.
                rec.setId(res.getInt(9));
                // The cat_id column is used as stored, without the getCategoryName lookup that the
                // recipe readers do.
                rec.setCat_name(res.getString(1));
                rec.setTitle(res.getString(2));
                rec.setIngredients(res.getString(3));
                rec.setMothod(res.getString(4));
                rec.setNotes(res.getString(5));
                rec.setNotes2(res.getString(6));
                rec.setInfo(res.getString(7));
                rec.setFull(res.getString(8));
                rec.setCat(res.getString(10));
                rec.setDifficultWord(res.getString(11));
                array_list.add(rec);
            } while (res.moveToNext());
        }


        res.close();
        db.close();
        return array_list;
    }


    /**
     * Empties the favourites table in one statement; the other tables keep their rows.
     */
    public void logoutUserResetFav() {
        db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + table_fav);
        db.close();

    }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + table_category);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + table_recipe);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + table_history);
            // Create tables again
            sqLiteDatabase.execSQL(create_Table_h);
            sqLiteDatabase.execSQL(create_Table_recipe);
            sqLiteDatabase.execSQL(create_Table_category);
            // This runs inside the open of the database, which can't be opened again from here:
            // the splash screen fills the tables again once STORE_DATA is no longer "true".
            Pref.putString(context, AppConstant.STORE_DATA, "false");
        }
    }
}
