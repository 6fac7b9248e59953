/*
 * Stores download history in the SQLite file downloadHistory.db, schema version 1, in a table
 * named history. Each insert saves a source URL, the thumbnail bytes and a text timestamp. Reads
 * return the 50 rows with the highest ids, highest first, with thumbnails decoded to bitmaps.
 * Single rows are deleted by id.
 */
package com.nortaro.saveinstaa;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.BitmapFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * History database
 */

public class HistoryDatabase extends SQLiteOpenHelper {

    public HistoryDatabase(Context context) {
        super(context, "downloadHistory.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is an INTEGER PRIMARY KEY, so SQLite assigns it when the insert leaves it out. New
        // rows normally get the current maximum plus one, which is why ordering by id gives newest
        // first.
        db.execSQL(
                "create table history " +
                        "(id integer primary key, sourceurl text,thumbnail blob,date datetime)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, and all saved history is lost.
        db.execSQL("DROP TABLE IF EXISTS history");
        onCreate(db);
    }

    /**
     * Returns true whatever db.insert returned.
     */
    public boolean insertHistory(String url, byte[] bmpimg) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        //save url source
        cv.put("sourceurl", url);
        //save thumbnail image
        cv.put("thumbnail", bmpimg);
        //save time
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss").
                format(new Date());
        cv.put("date", date);

        db.insert("history", null, cv);
        return true;
    }

    //delete one history item
    public Integer deleteHistory(Integer id) {
        // Returns the number of rows deleted, which is 0 when the id is absent. A null id throws
        // NullPointerException when it is unboxed for Integer.toString.
        return this.getWritableDatabase().delete("history",
                "id = ? ",
                new String[]{Integer.toString(id)});
    }

    //get history items
    public ArrayList<HistoryItem> getHistory() {
        ArrayList<HistoryItem> arrayList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from history order by id desc limit 50 ", null);
        // On an empty table moveToFirst finds no row and isAfterLast is already true, so the loop
        // is skipped and an empty list is returned.
        res.moveToFirst();

        while (!res.isAfterLast()) {
            HistoryItem item = new HistoryItem();

            item.rowId = res.getInt(res.getColumnIndex("id"));
            item.url = res.getString(res.getColumnIndex("sourceurl"));
            item.date = res.getString(res.getColumnIndex("date"));
            byte[] blob = res.getBlob(res.getColumnIndex("thumbnail"));
            // decodeByteArray returns null for bytes it cannot decode, and the item then gets a
            // null thumbnail.
            item.thumbnail = BitmapFactory.decodeByteArray(blob, 0, blob.length);
            arrayList.add(item);
            res.moveToNext();
        }
        res.close();
        return arrayList;
    }
}
