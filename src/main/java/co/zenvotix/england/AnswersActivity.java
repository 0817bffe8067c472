/*
 * Full-screen screen that puts the player's answers from the shared game session into one text
 * view. Its action-bar menu opens the games leaderboard or achievements when the player is signed
 * in, and otherwise jumps to the levels, wallpapers or settings screens. The home button just
 * finishes with a left slide, while the back key opens the levels screen instead.
 */
package co.zenvotix.england;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import co.zenvotix.england.game.GameSession;
import co.zenvotix.england.util.TextFormatter;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

public class AnswersActivity extends BaseGameActivity{
	
	    /**
	     * Request code used when launching the leaderboard and achievements screens; the other
	     * navigation here uses 500.
	     */
	    final int requestCode = 7001;
	    
	 // Intent used for navigation
		Intent intent;
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    setContentView(R.layout.answers);
		    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		    setTitle(R.string.Answers);
		 
		    //..........Retrieve session from application......//
	  		final EnglandApplication app = (EnglandApplication)getApplication();
	  		// The session is read from the application object, so it must already have been set;
	  		// the answers text is filled once here and is not refreshed later.
	  		final GameSession session = app.getSession();
	  		
	  		//.........get TextView.........//
			TextView txtanswers = (TextView) findViewById(R.id.answers);
			txtanswers.setText(TextFormatter.formatAnswers(session.getAnswers()));
		    
		}
		
	  /**
	   * The base game activity requires both sign-in callbacks; this screen reacts to neither and
	   * checks isSignedIn only when a menu item is chosen.
	   */
	  @Override
	public void onSignInSucceeded() {
	
	}

	@Override
	public void onSignInFailed() {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present
		getMenuInflater().inflate(R.menu.other_menu_p2, menu);
		return true;
	}
	
	   @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        boolean retval = true;
			switch (item.getItemId()) {
	        case android.R.id.home:
	        	finish();
	   	    	overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	           break;
	        
	        case R.id.leaderboard:
	           // The leaderboard can only open with a signed-in client; otherwise the resource
	           // message is shown as an alert.
	           if (isSignedIn()) {
	        	   startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
	                       getApiClient(), getString(R.string.leaderboard_high_scores)),requestCode);
	           } 
	           else {
	               showAlert(getString(R.string.leaderboards_not_available));
	           }
	           break;
		    case R.id.achievements:
	    	  if (isSignedIn()) {
	             startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()),
	                        requestCode);
	           } else {
	               showAlert(getString(R.string.achievements_not_available)); 
	           }
	    	  break;
	    
	    case R.id.play:
	        intent = new Intent(this, LevelsActivity.class);
	        // CLEAR_TOP removes any activities above an existing levels screen in the task, and
	        // finishing this one too means back from the new screen will not return here.
	        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	   	    startActivityForResult(intent, 500);
	   	    finish();
	   	    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	       break;
	      
	   case R.id.wallpapers:
	    	  intent = new Intent(this, WallpapersActivity.class);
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
		     
	    default:
	    retval = super.onOptionsItemSelected(item);
	    }
	    return retval;
	    }	
		
	   /**
	    * Back does not just close this screen: it opens the levels screen the same way the play
	    * item does, but with the left-slide animation.
	    */
	   @Override
	   public void onBackPressed() {
		   intent = new Intent(this, LevelsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 500);
		   finish();
		   overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	
	
}
