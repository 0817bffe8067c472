/*
 * Provides the bundled database of wallpapers and questions. The database is copied once from an
 * asset into the app's database path, and all reads return plain string grids. onCreate and
 * onUpgrade are empty, so the tables come only from the copied file. createDatabase must therefore
 * run before the first query; otherwise getReadableDatabase opens a new empty database and the
 * queries find no tables. Every query closes its cursor before returning.
 */
package co.zenvotix.england.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.*;

/** The bundled database of wallpapers and quiz questions, copied from the assets on first use. */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "england.db";
	private final Context context;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	/** Copies the bundled database into place unless it is there; a failure is an SQLException. */
	public void createDatabase() {
		File file = context.getDatabasePath(DB_NAME);
		// An existing file is kept as it is, so a changed asset is not copied again.
		if (file.exists()) return;
		// The databases directory may not exist yet on a fresh install.
		file.getParentFile().mkdirs();
		try {
			InputStream in = context.getAssets().open(DB_NAME);
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			// read returns -1 at end of stream, which ends the loop.
			for (int length; (length = in.read(buffer)) > 0;) out.write(buffer, 0, length);
			out.close();
			in.close();
		} catch (IOException e) {
			// Rethrown unchecked, so callers need no try block.
			throw new SQLException("Unable to copy the database", e);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Rows of id, full-size drawable, title, thumbnail drawable, three more labels and info. */
	public String[][] getWallpapers() {
		// SELECT * returns columns in table order, which callers index by position.
		return rows(getReadableDatabase().rawQuery("SELECT * FROM wallpapers ORDER BY _id", null));
	}

	/** Rows of the question, its four choices and the right answer. */
	public String[][] getQuestions(int level) {
		return rows(getReadableDatabase().rawQuery("SELECT question, choice1, choice2, choice3, choice4, answer "
				+ "FROM questions WHERE level = ? ORDER BY _id", new String[] { String.valueOf(level) }));
	}

	private static String[][] rows(Cursor cursor) {
		// Sized from the cursor first; an empty result gives a zero-length array, and SQL NULLs
		// come back as null.
		String[][] rows = new String[cursor.getCount()][cursor.getColumnCount()];
		for (int r = 0; cursor.moveToNext(); r++) {
			for (int c = 0; c < rows[r].length; c++) rows[r][c] = cursor.getString(c);
		}
		cursor.close();
		return rows;
	}
}
