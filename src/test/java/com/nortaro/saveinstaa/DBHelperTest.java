/*
 * Checks DBHelper's history rows under Robolectric, with each test starting from a fresh
 * application and database. It covers the listing order, reading and deleting by row id, the
 * 30-row listing cap, and that onUpgrade of both DBHelper and HistoryDatabase leaves the tables
 * empty.
 */
package com.nortaro.saveinstaa;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    @Test
    public void rowsComeBackNewestFirstAndDeleteById() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.insertRow("https://example.com/1", MainActivityTest.png());
        db.insertRow("https://example.com/2", MainActivityTest.png());
        List<HistoryItem> rows = db.getAllRows();
        assertEquals(2, rows.size());
        assertEquals("https://example.com/2", rows.get(0).url);
        assertEquals("https://example.com/1", rows.get(1).url);

        // getData returns a cursor that must be moved to its first row before a column is read;
        // try-with-resources closes it.
        try (Cursor row = db.getData(rows.get(1).rowId)) {
            row.moveToFirst();
            assertEquals("https://example.com/1", row.getString(row.getColumnIndex(DBHelper.COLUMN_SOURCEURL)));
        }
        assertEquals(1, (int) db.deleteRow(rows.get(0).rowId));
        // Deleting the same id a second time reports 0 rows instead of failing.
        assertEquals(0, (int) db.deleteRow(rows.get(0).rowId));
        assertEquals(1, db.numberOfRows());
        assertEquals(rows.get(1).rowId, db.getAllRows().get(0).rowId);
    }

    @Test
    public void onlyTheNewest30RowsAreListed() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // This inserts 31 rows, one over the cap: the oldest, number 1, drops out, so the list
        // runs from 31 down to 2.
        for (int i = 1; i <= 31; i++) {
            db.insertRow("https://example.com/" + i, MainActivityTest.png());
        }
        List<HistoryItem> rows = db.getAllRows();
        assertEquals(30, rows.size());
        assertEquals("https://example.com/31", rows.get(0).url);
        assertEquals("https://example.com/2", rows.get(29).url);
    }

    @Test
    public void upgradeReplacesTheHistoryTable() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.insertRow("https://example.com/1", MainActivityTest.png());
        // onUpgrade is called directly with versions 1 and 2, so no schema version change is
        // needed to run it.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertEquals(0, db.numberOfRows());

        HistoryDatabase history = new HistoryDatabase(RuntimeEnvironment.getApplication());
        history.insertHistory("https://example.com/2", MainActivityTest.png());
        history.onUpgrade(history.getWritableDatabase(), 1, 2);
        assertEquals(0, history.getHistory().size());
    }
}
