/*
 * Acts as the start screen and the link to the games service. It prepares the database, sets up
 * the shared image loader, loads the sounds and binds the buttons. After a successful sign-in
 * while online it submits the stored high score and unlocks the achievements whose stored scores
 * reach their thresholds. Buttons open the levels, wallpapers and settings screens or sign in and
 * out. The options menu opens achievements, the leaderboard or a link.
 */
package co.zenvotix.england;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import co.zenvotix.england.database.DatabaseHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

public class WelcomeActivity extends BaseGameActivity implements View.OnClickListener {
	
	/**
	 * Score needed for each level achievement. A level qualifies when its stored best is at or
	 * above its threshold, so 1500 unlocks level 1 and 1499 does not.
	 */
	int level1Threshold = 1500;
	int level2Threshold = 1600;
	int level3Threshold = 1700;
	int level4Threshold = 1800;
	int level5Threshold = 1900;
	int level6Threshold = 2000;
	/**
	 * Compared with the overall high score, not with a sum of the level scores.
	 */
	int totalThreshold = 12000;
	MediaPlayer gameStartSound;
	MediaPlayer achievementSound;
	MediaPlayer highscoreSound;
	/**
	 * 1 means sounds are on; loadSoundSetting refreshes it from preferences and treats an unset
	 * value as 1.
	 */
	int soundOn;
	String amazonLink;
	
	/**
	 * Request code for the achievements and leaderboard screens started from the options menu.
	 */
	final int requestCode = 7001;
	final Context context = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setRequestedClients(3);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DatabaseHelper myDbHelper = new DatabaseHelper(this);
		// A SQLException is rethrown as an Error, which ends the app at start rather than letting
		// it run without data.
		try { myDbHelper.createDatabase(); } catch (SQLException sqle) { throw new Error("Unable to create database"); }
		
		// RGB_565 stores two bytes per pixel instead of four, halving the memory of each decoded
		// image.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
		.defaultDisplayImageOptions(defaultOptions)
		.build();

		// This runs once here, before either image adapter loads anything through ImageLoader.getInstance().
		ImageLoader.getInstance().init(config);
		
		gameStartSound = MediaPlayer.create(this, R.raw.gamestart);
		// The setting is read before the start sound plays, so a muted user hears nothing; the
		// other two sounds are created but not played here.
		loadSoundSetting();	
		if (soundOn == 1) gameStartSound.start();
		achievementSound = MediaPlayer.create(this, R.raw.achievement);
		highscoreSound = MediaPlayer.create(this, R.raw.highscore);
		setContentView(R.layout.welcome);
        findViewById(R.id.sign_in_button).setOnClickListener(this);
        findViewById(R.id.sign_out_button).setOnClickListener(this);
        amazonLink = (String) getText(R.string.amzn_link);
        findViewById(R.id.playBtn).setOnClickListener(this);
		findViewById(R.id.wallpapersBtn).setOnClickListener(this);
		findViewById(R.id.settingsBtn).setOnClickListener(this);
		findViewById(R.id.exitBtn).setOnClickListener(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.game_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		case R.id.achievements:
        	// When isSignedIn() is false, no screen opens and the not-available text is passed to
        	// showAlert(...) instead.
        	if (isSignedIn()) startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), requestCode);
    		else showAlert(getString(R.string.achievements_not_available));
        	break;
		case R.id.leaderboard:
            // Same pattern as achievements: the high-score leaderboard opens only when signed in.
            if (isSignedIn()) startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_high_scores)), requestCode);
            else showAlert(getString(R.string.leaderboards_not_available));
			break;
		case R.id.rate:
			// ACTION_VIEW on the parsed link lets the system pick an app to open it.
			Intent promptBrowserIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(amazonLink));
            startActivity(promptBrowserIntent);
            break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	/**
	 * True only when there is an active network that is connected or connecting; no active network
	 * gives null and therefore false.
	 */
	private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }
	
	/**
	 * Submits the stored overall high score, 0 if none was saved, to the high-score leaderboard.
	 */
	private void submitHighScore(){
		int newScore = getHighScore();
		Games.Leaderboards.submitScore(
				getApiClient(), getString(R.string.leaderboard_high_scores), newScore);
	}
	
	/**
	 * Reads each of six level bests from its own preferences file, keys HIGHSCORE11 to
	 * HIGHSCORE16, and unlocks each achievement whose threshold is met. The checks are
	 * independent, so one call can unlock several.
	 */
	private void unlockAchievements(){
		int score = getHighScore();
		int level1 = getSharedPreferences("HIGHSCORE11", Context.MODE_PRIVATE).getInt("HIGHSCORE11", 0);	
		int level2 = getSharedPreferences("HIGHSCORE12", Context.MODE_PRIVATE).getInt("HIGHSCORE12", 0);	
		int level3 = getSharedPreferences("HIGHSCORE13", Context.MODE_PRIVATE).getInt("HIGHSCORE13", 0);	
		int level4 = getSharedPreferences("HIGHSCORE14", Context.MODE_PRIVATE).getInt("HIGHSCORE14", 0);	
		int level5 = getSharedPreferences("HIGHSCORE15", Context.MODE_PRIVATE).getInt("HIGHSCORE15", 0);	
		int level6 = getSharedPreferences("HIGHSCORE16", Context.MODE_PRIVATE).getInt("HIGHSCORE16", 0);	
		
		// Example: a stored level 1 best of 1500 meets its threshold and unlocks the first
		// achievement, while a level 2 best of 1599 stays below 1600.
		if (level1 >= level1Threshold)
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_level_1));
		if (level2 >= level2Threshold)
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_level_2));
		if (level3 >= level3Threshold)
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_level_3));
		if (level4 >= level4Threshold)
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_level_4));
		if (level5 >= level5Threshold)
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_level_5));
		if (level6 >= level6Threshold)
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_level_6));
		if (score >= totalThreshold)
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_total));
	}
	
	/**
	 * Overall high score from the HIGHSCORE preferences, 0 when nothing has been saved.
	 */
	private int getHighScore(){
		return getSharedPreferences("HIGHSCORE", Context.MODE_PRIVATE).getInt("HIGHSCORE", 0);
	}
	
	/**
	 * Updates the soundOn field and returns it; an unset preference counts as on (1).
	 */
	private int loadSoundSetting(){
		soundOn = getSharedPreferences("SOUNDCHECK", Context.MODE_PRIVATE).getInt("SOUNDCHECK", 1);
		return soundOn;
	}

	@Override
	public void onSignInFailed() {
		// Shows the sign-in bar and hides the sign-out bar so the user can try again.
		findViewById(R.id.sign_in_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.sign_out_bar).setVisibility(View.GONE);		
	}

	@Override
	public void onSignInSucceeded() {
		findViewById(R.id.sign_in_bar).setVisibility(View.GONE);
      	findViewById(R.id.sign_out_bar).setVisibility(View.VISIBLE);
      	// Score and achievement calls run only when online; offline, a sign-in still switches the
      	// bars but sends nothing.
      	if (isOnline()){
        	submitHighScore();
      		unlockAchievements();
      	}
	}
	
    @Override
    public void onClick(View v) {
        loadSoundSetting();
        switch (v.getId()) {    
        	case R.id.sign_in_button:
        		// Sign-in is attempted only while online. Otherwise the not-available text is
        		// passed to showAlert(...).
        		if (isOnline()){
            		beginUserInitiatedSignIn();
        		} else showAlert(getString(R.string.internet_not_available));
        		break;
        	case R.id.sign_out_button:
        		// The bars are switched right after signOut so the sign-in button shows again.
        		signOut(); 
        		findViewById(R.id.sign_in_bar).setVisibility(View.VISIBLE);
        		findViewById(R.id.sign_out_bar).setVisibility(View.GONE);
        		break;
            case R.id.playBtn:
            	// Each screen opens with request code 500 and a right-to-left slide, and this
            	// screen stays open underneath.
            	startActivityForResult(new Intent(this, LevelsActivity.class), 500);
            	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); 				
				break;
            case R.id.wallpapersBtn:
            	startActivityForResult(new Intent(this, WallpapersActivity.class), 500);
            	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); 				
				break;
            case R.id.settingsBtn:
            	startActivityForResult(new Intent(this, SettingsActivity.class), 500);
            	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); 
				break;
            case R.id.exitBtn:
            	finish();
				break;
        }
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Releases the three players created in onCreate; they cannot be used after this.
    	gameStartSound.release();
    	achievementSound.release();
    	highscoreSound.release();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Loading the layout again replaces the views and drops their listeners. Both branches
        // therefore rebind the buttons.
        super.onConfigurationChanged(newConfig);
        // Both orientations load the same welcome layout. The check only decides whether it is
        // reloaded, so any other orientation value leaves the current views untouched.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        	setContentView(R.layout.welcome);
        	findViewById(R.id.playBtn).setOnClickListener(this);
    		findViewById(R.id.wallpapersBtn).setOnClickListener(this);
    		findViewById(R.id.settingsBtn).setOnClickListener(this);
    		findViewById(R.id.exitBtn).setOnClickListener(this);
    		findViewById(R.id.sign_in_button).setOnClickListener(this);
    		findViewById(R.id.sign_out_button).setOnClickListener(this);
        }
       if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
    	    setContentView(R.layout.welcome);
    	    findViewById(R.id.playBtn).setOnClickListener(this);
    		findViewById(R.id.wallpapersBtn).setOnClickListener(this);
    		findViewById(R.id.settingsBtn).setOnClickListener(this);
    		findViewById(R.id.exitBtn).setOnClickListener(this);
    		findViewById(R.id.sign_in_button).setOnClickListener(this);
    		findViewById(R.id.sign_out_button).setOnClickListener(this);
    	}  
    }
}
