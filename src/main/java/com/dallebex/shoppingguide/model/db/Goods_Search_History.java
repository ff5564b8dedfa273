/*
 * Keeps search keywords in a one-column SQLite table in goods_search.db, using SQLite's implicit
 * rowid as insertion order. save deletes any row with the same keyword before inserting, so each
 * keyword appears once and the latest search has the highest rowid. load reads the keywords by
 * rowid descending, which puts the newest first. Each static method opens its own Store and closes
 * it before returning.
 */
package com.dallebex.shoppingguide.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A past search keyword, kept in the local SQLite table goods_search_history (newest first, each
 * keyword once). The static methods read, save and clear that table.
 */
public class Goods_Search_History {

    private static final String TABLE = "goods_search_history";

    private final String keyword;

    public Goods_Search_History(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public static List<Goods_Search_History> load(Context context) {
        List<Goods_Search_History> list = new ArrayList<>();
        Store store = new Store(context);
        Cursor cursor = store.getReadableDatabase().query(TABLE, new String[]{"keyword"},
                null, null, null, null, "rowid DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(new Goods_Search_History(cursor.getString(0)));
            }
        } finally {
            cursor.close();
            store.close();
        }
        return list;
    }

    /**
     * Moves the keyword to the front: the old row goes and a new one (the highest rowid) comes.
     */
    public static void save(Context context, String keyword) {
        Store store = new Store(context);
        SQLiteDatabase db = store.getWritableDatabase();
        // Deleting first keeps the keyword unique. Matching uses SQLite's default binary
        // comparison, so "Shoes" and "shoes" stay separate rows.
        db.delete(TABLE, "keyword = ?", new String[]{keyword});
        ContentValues values = new ContentValues();
        values.put("keyword", keyword);
        db.insert(TABLE, null, values);
        store.close();
    }

    public static void clear(Context context) {
        Store store = new Store(context);
        store.getWritableDatabase().delete(TABLE, null, null);
        store.close();
    }

    private static class Store extends SQLiteOpenHelper {

        Store(Context context) {
            // Version 1 with an empty onUpgrade, so the table is created only once, on the first
            // open of the file.
            super(context.getApplicationContext(), "goods_search.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (keyword TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
