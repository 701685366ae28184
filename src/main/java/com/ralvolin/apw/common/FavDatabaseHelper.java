/*
 * Keeps the user's favourite poems in a local SQLite table, with add, delete and read-all
 * operations. Each row stores the poet name, notes, image, poem name, lyrics and audio. The poem
 * name is the primary key, so a poem can be stored once and is deleted by its name.
 * PoemListAdaptor adds or deletes a row, then reloads its whole favourites list through
 * getAllFavourites.
 */
package com.ralvolin.apw.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralvolin.apw.model.FavPoemModels;

import java.util.ArrayList;

public class FavDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "favManager";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_FAVOURITE = "favourite";
    private static final String KEY_ID = "id";

    public FavDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // addFav puts no value into the id column, so rows are identified only by poemname, the
        // primary key.
        String CREATE_TABLE_FAV = "CREATE TABLE IF NOT EXISTS " + TABLE_FAVOURITE + " ("
                + KEY_ID + " INTEGER, " +
                "poetname" + " TEXT, " +
                "poetnotes" + " TEXT, " +
                "poetimg" + " TEXT, " +
                "poemname" + " TEXT PRIMARY KEY, " +
                "lyrics" + " TEXT, " +
                "audio" + " TEXT" + ");";
        db.execSQL(CREATE_TABLE_FAV);
    }

    public boolean addFav(String poetName, String poetNotes, String poetImg, String poemName, String lyrics, String audio) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("poetname", poetName);
        contentValues.put("poetnotes", poetNotes);
        contentValues.put("poetimg", poetImg);
        contentValues.put("poemname", poemName);
        contentValues.put("lyrics", lyrics);
        contentValues.put("audio", audio);

        // SQLite assigns rowids starting at 1, so any successful insert gives a positive result
        // and returns true.
        long result = db.insert(TABLE_FAVOURITE, null, contentValues);
        //long returns -1 if something is not inserted in database.
        //Happens when the PRIMARY KEY already exists in the table
        return result > 0;
    }

    public boolean deleteFav(String poemName) {
        SQLiteDatabase db = this.getWritableDatabase();//get database in writable mode...
        // The poem name is bound as a parameter and must match exactly. The method returns false
        // when no stored row has that name, because zero rows are removed.
        int delete = db.delete(TABLE_FAVOURITE, "poemname" + "=?", new String[]{poemName});//delete the particular poem name...
        return delete > 0;
    }

    public ArrayList<FavPoemModels> getAllFavourites() {
        ArrayList<FavPoemModels> favArrayList = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_FAVOURITE;
        Cursor res = db.rawQuery(query, null);

        //condition to check whether database is empty or not. If empty, moveToFirst will return false. returning an empty list
        if (res != null && res.getCount() > 0 && res.moveToFirst()) {
            // The guard above skips this loop for an empty table, so callers get an empty list
            // rather than null.
            do {
                FavPoemModels favPoem = new FavPoemModels();
                // Columns are found by name, so the column order of SELECT * does not matter.
                favPoem.setId(res.getInt(res.getColumnIndex(KEY_ID)));
                favPoem.setPoetName(res.getString(res.getColumnIndex("poetname")));
                favPoem.setPoetNotes(res.getString(res.getColumnIndex("poetnotes")));
                favPoem.setPoetImg(res.getString(res.getColumnIndex("poetimg")));
                favPoem.setPoemName(res.getString(res.getColumnIndex("poemname")));
                favPoem.setLyrics(res.getString(res.getColumnIndex("lyrics")));
                favPoem.setAudio(res.getString(res.getColumnIndex("audio")));

                favArrayList.add(favPoem);

            } while (res.moveToNext());
        }
        // The cursor is closed before returning, once every row has been read into a model.
        res.close();
        return favArrayList;
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
