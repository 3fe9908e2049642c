/*
 * Singleton over the SQLite hadith data: open makes the database usable, and the query methods
 * return cursors that the list and reader screens bind to by column index. getRandomHadithCursor
 * remembers the picked hadith's collection and book, and getHadithSummary reads them, so the two
 * must be called in that order.
 */
package com.veltenia.hadith.data;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.io.IOException;
import java.util.Scanner;

/** The hadith collections, created from assets/hadith.sql on first open. */
public class HadithDatabase {
  public static final HadithDatabase instance = new HadithDatabase();
  public static final String[] collectionNames = {"Sahih al-Bukhari", "Sahih Muslim"};
  public static final int BOOKMARKS = 3;
  /**
   * Adapters read columns by index: 0 _id, 1 CollectionID, 2 BookID, 3 Number, 4 Arabic, 5
   * English, 6 BookName. The trailing space lets a JOIN or WHERE clause be appended.
   */
  private static final String HADITHS = "SELECT h._id, h.CollectionID, h.BookID, h.Number, h.Arabic,"
      + " h.English, b.BookName FROM Hadith h JOIN Book b"
      + " ON b.CollectionID = h.CollectionID AND b.BookID = h.BookID ";

  public SQLiteDatabase database;
  private int randomCollection;
  private String randomBook;

  public void open(Context context) {
    if (database != null && database.isOpen()) {
      return;
    }
    SQLiteDatabase db = context.openOrCreateDatabase("hadith.db", Context.MODE_PRIVATE, null);
    // Version 0 marks a newly created file. Statements are split on a semicolon followed by a
    // newline and run in order, and version 1 is set only after all of them succeed, so later
    // opens skip the script.
    if (db.getVersion() == 0) {
      try (Scanner s = new Scanner(context.getAssets().open("hadith.sql"), "UTF-8")) {
        s.useDelimiter(";\n");
        while (s.hasNext()) {
          db.execSQL(s.next());
        }
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
      db.setVersion(1);
    }
    database = db;
  }

  public Cursor getBooks(int collectionId) {
    return database.rawQuery("SELECT BookID AS _id, BookID || '. ' || BookName AS title FROM Book"
        + " WHERE CollectionID = ? ORDER BY BookID", new String[]{String.valueOf(collectionId)});
  }

  public Cursor getHadiths(Bundle args) {
    // Any other cursortype, including a missing one, selects one book's hadiths by number;
    // bookmarks come in Bookmark rowid order, that is, the order in which they were added.
    if (args.getInt("cursortype", 2) == BOOKMARKS) {
      return database.rawQuery(HADITHS + "JOIN Bookmark k ON k.HadithID = h._id ORDER BY k.rowid", null);
    }
    return database.rawQuery(HADITHS + "WHERE h.CollectionID = ? AND h.BookID = ? ORDER BY h.Number",
        new String[]{String.valueOf(args.getInt("collection_id")), args.getString("book_id")});
  }

  public boolean toggleBookmark(long hadithId) {
    String[] id = {String.valueOf(hadithId)};
    // A deleted row means it was bookmarked, so the toggle removes it and returns false; otherwise
    // it inserts one and returns true.
    if (database.delete("Bookmark", "HadithID = ?", id) > 0) {
      return false;
    }
    database.execSQL("INSERT INTO Bookmark (HadithID) VALUES (?)", id);
    return true;
  }

  public Cursor getRandomHadithCursor(int value) {
    if (database == null) {
      return null;
    }
    long count = DatabaseUtils.queryNumEntries(database, "Hadith");
    if (count == 0) {
      return null;
    }
    Cursor c = database.rawQuery("SELECT CollectionID, BookID, Number FROM Hadith ORDER BY _id"
        + " LIMIT 1 OFFSET ?", new String[]{String.valueOf(value % count)});
    // The cursor is returned open on its row, and the caller closes it.
    c.moveToFirst();
    randomCollection = c.getInt(0);
    randomBook = c.getString(1);
    return c;
  }

  /** The start of the English text of hadith number in the book of the last random pick. */
  public String getHadithSummary(int number) {
    Cursor c = database.rawQuery("SELECT substr(English, 1, 100) FROM Hadith WHERE CollectionID = ?"
        + " AND BookID = ? AND Number = ?",
        new String[]{String.valueOf(randomCollection), randomBook, String.valueOf(number)});
    String summary = c.moveToFirst() ? c.getString(0) : null;
    c.close();
    return summary;
  }
}
