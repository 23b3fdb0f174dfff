/*
 * Keeps player rows in the SQLite file m6.db at version 1 through an SQLiteOpenHelper, whose
 * onCreate builds the table from COLUMNS. open must run first, since it sets the database field
 * that every query, insert and update below shares; close releases it through the helper. Reads
 * fill a Player from only the next_rate_level and user_rate columns, and each write changes one
 * column of the row matched by _id.
 */
package com.elvemex.m6;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The player table in the app's SQLite database. Each row holds every value given to
 * createPlayer, one column each; MainActivity uses row 1 alone.
 */
public class AppDataSource {
    private static final String TABLE_PLAYER = "player";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_USER_RATE = "user_rate";
    private static final String COLUMN_NEXT_RATE_LEVEL = "next_rate_level";
    // In the order createPlayer takes its values.
    private static final String[] COLUMNS = { "phone_id", "level", "level_progress", "coh",
            "user_id_server", COLUMN_USER_RATE, COLUMN_NEXT_RATE_LEVEL, "field8", "field9",
            "field10", "player_name", "field12", "field13", "list14", "list15", "field16",
            "field17", "field18", "field19", "field20", "field21", "field22", "field23" };

    private final SQLiteOpenHelper dbHelper;
    private SQLiteDatabase database;

    public AppDataSource(Context context) {
        // onCreate runs only when m6.db does not exist yet, so a change to COLUMNS leaves a table
        // already on the device as it was.
        dbHelper = new SQLiteOpenHelper(context, "m6.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // For example, this yields "create table player (_id integer primary key
                // autoincrement, phone_id text, level text, …)" with all 23 columns typed text, so
                // numbers are stored as strings.
                StringBuilder sql = new StringBuilder("create table " + TABLE_PLAYER + " ("
                        + COLUMN_ID + " integer primary key autoincrement");
                for (String column : COLUMNS) {
                    sql.append(", ").append(column).append(" text");
                }
                db.execSQL(sql.append(")").toString());
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void open() {
        // Until this runs, database is null, and every query and update below depends on it.
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public boolean CheckPlayer(int id) {
        Cursor cursor = database.query(TABLE_PLAYER, new String[] { COLUMN_ID }, COLUMN_ID + " = ?",
                new String[] { String.valueOf(id) }, null, null, null);
        // moveToFirst is false on an empty result, so an id with no row gives false.
        boolean exists = cursor.moveToFirst();
        cursor.close();
        return exists;
    }

    public Player GetPlayer(int id) {
        Cursor cursor = database.query(TABLE_PLAYER, new String[] { COLUMN_NEXT_RATE_LEVEL, COLUMN_USER_RATE },
                COLUMN_ID + " = ?", new String[] { String.valueOf(id) }, null, null, null);
        // Precondition: the row must exist, which CheckPlayer can confirm. Columns come back in
        // the order asked, next_rate_level then user_rate, which matches Player's constructor.
        cursor.moveToFirst();
        Player player = new Player(cursor.getString(0), cursor.getString(1));
        cursor.close();
        return player;
    }

    /**
     * Stores a new row with the values in the order of COLUMNS and returns it.
     */
    public Player createPlayer(String... values) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            // values needs at least 23 entries, one per column; any beyond that are ignored, and
            // values[5] and values[6] become user_rate and next_rate_level.
            row.put(COLUMNS[i], values[i]);
        }
        // insert returns the new row's _id as a long, which is cast to int so GetPlayer can read
        // the row back.
        return GetPlayer((int) database.insert(TABLE_PLAYER, null, row));
    }

    public void updatePlayerNextRateLevel(int id, String next_rate_level) {
        update(id, COLUMN_NEXT_RATE_LEVEL, next_rate_level);
    }

    public void updatePlayerRateStatus(int id, String user_rate) {
        update(id, COLUMN_USER_RATE, user_rate);
    }

    private void update(int id, String column, String value) {
        ContentValues row = new ContentValues();
        row.put(column, value);
        // The id is bound as a string argument, so at most the one row with that _id changes, and
        // an unknown id changes nothing.
        database.update(TABLE_PLAYER, row, COLUMN_ID + " = ?", new String[] { String.valueOf(id) });
    }
}
