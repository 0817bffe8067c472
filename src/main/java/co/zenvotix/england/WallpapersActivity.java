/*
 * Shows the wallpaper grid. On creation it counts the visit in preferences, reads the wallpaper
 * rows from the database and binds them to a grid adapter with an item click listener. The options
 * menu switches to the levels or settings screen and finishes this one. Back and up navigation
 * play a reverse slide.
 */
package co.zenvotix.england;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.GridView;

import co.zenvotix.england.database.DatabaseHelper;

public class WallpapersActivity extends ActionBarActivity {

	Intent intent;
	/**
	 * Rows from the database, shared with the grid adapter; column 2 is the title and column 3 the
	 * thumbnail drawable name.
	 */
	String[][] wallpapers;
    SharedPreferences prefs;
    int counter;
    
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.wallpapers_layout);
		setTitle(R.string.Wallpapers);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		prefs = getSharedPreferences("COUNTER", Context.MODE_PRIVATE);
		
       	// Read, add one, write back: a first visit with no stored value gives 0 + 1 = 1. commit
       	// writes synchronously before the grid is loaded.
       	counter = prefs.getInt("COUNTER", 0);
       	counter += 1;
       	SharedPreferences.Editor editor = prefs.edit();
       	editor.putInt("COUNTER", counter);
       	editor.commit();
		
		DatabaseHelper myDbHelper = new DatabaseHelper(this);
		// A SQLException here is rethrown as an Error, so the screen never opens without rows.
		try { myDbHelper.createDatabase(); } catch (SQLException sqle) { throw new Error("Unable to create database"); }
		wallpapers = myDbHelper.getWallpapers();
		myDbHelper.close();
		GridView gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(new ImageGridAdapter(this, wallpapers));
		gridView.setOnItemClickListener(new WallpaperItemClickListener(this));
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.other_menu_w, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Already on this screen, so the item is consumed with no action.
		case R.id.wallpapers:
			break;
		case R.id.play:
			intent = new Intent(this, LevelsActivity.class);
            // CLEAR_TOP together with finish removes this screen from the stack; the slide is set
            // after finish so the exit still animates.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 500);
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.settings:
			intent = new Intent(this, SettingsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 500);
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            break;
        case android.R.id.home:
        	finish();
        	overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        	break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
	}

}
