package co.zenvotix.england.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The bundled database: wallpapers and quiz questions. It is built on first use from the
 * tab-separated files wallpapers.tsv and questions.tsv in the assets, one row a line.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private final Context context;

	public DatabaseHelper(Context context) {
		super(context, "england.db", null, 1);
		this.context = context;
	}

	/**
	 * Creates and fills the database if it does not exist yet, then closes it again. A failure is
	 * an SQLException.
	 */
	public void createDatabase() {
		getReadableDatabase();
		close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE wallpapers (_id INTEGER PRIMARY KEY, image TEXT, title TEXT, thumbnail TEXT, "
				+ "label3 TEXT, label4 TEXT, label5 TEXT, info TEXT)");
		db.execSQL("CREATE TABLE questions (_id INTEGER PRIMARY KEY, level INTEGER, question TEXT, "
				+ "choice1 TEXT, choice2 TEXT, choice3 TEXT, choice4 TEXT, answer TEXT)");
		load(db, "wallpapers");
		load(db, "questions");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private void load(SQLiteDatabase db, String table) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(table + ".tsv"), "UTF-8"));
			for (String line; (line = in.readLine()) != null;) {
				String[] values = line.split("\t");
				StringBuilder marks = new StringBuilder("?");
				for (int i = 1; i < values.length; i++) marks.append(",?");
				db.execSQL("INSERT INTO " + table + " VALUES (" + marks + ")", values);
			}
			in.close();
		} catch (IOException e) {
			throw new SQLException("Unable to load " + table, e);
		}
	}

	/**
	 * One row a wallpaper: id, full-size drawable, title, thumbnail drawable, three more labels and
	 * the info text.
	 */
	public String[][] getWallpapers() {
		return rows(getReadableDatabase().rawQuery("SELECT * FROM wallpapers ORDER BY _id", null));
	}

	/**
	 * One row a question of the level: the question, its four choices and the right answer.
	 */
	public String[][] getQuestions(int level) {
		return rows(getReadableDatabase().rawQuery("SELECT question, choice1, choice2, choice3, choice4, answer "
				+ "FROM questions WHERE level = ? ORDER BY _id", new String[] { String.valueOf(level) }));
	}

	private static String[][] rows(Cursor cursor) {
		String[][] rows = new String[cursor.getCount()][cursor.getColumnCount()];
		for (int r = 0; cursor.moveToNext(); r++) {
			for (int c = 0; c < rows[r].length; c++) rows[r][c] = cursor.getString(c);
		}
		cursor.close();
		return rows;
	}
}
