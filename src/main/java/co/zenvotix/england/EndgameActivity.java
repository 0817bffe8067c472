/*
 * Results screen after a round. It turns the session's correct-answer count into a score and keeps
 * the best score per level and a summed total in SharedPreferences, each value in its own file
 * named like its key. It then shows a summary, a trophy image and an optional sound. Once sign-in
 * succeeds and a network is present, it submits the total to the leaderboard if it grew and
 * unlocks any achievements the stored scores reach. The answers button and menu items hand off to
 * other screens and finish this one.
 */
package co.zenvotix.england;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import co.zenvotix.england.game.GameSession;
import co.zenvotix.england.game.ScoreCalculator;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import java.text.NumberFormat;

public class EndgameActivity extends BaseGameActivity implements View.OnClickListener {
    
    // Intent
    Intent intent;
    /**
     * Minimum best score per level for that level's achievement; the six thresholds sum to 10500,
     * so meeting every one of them alone does not reach totalThreshold of 12000.
     */
    int level1Threshold = 1500;
	int level2Threshold = 1600;
	int level3Threshold = 1700;
	int level4Threshold = 1800;
	int level5Threshold = 1900; 
	int level6Threshold = 2000; 
	int totalThreshold = 12000;
    final int defaultRequestCode = 7000;
    final int gamesRequestCode = 7001;
    /**
     * Created in onCreate only when sound is on, so it may stay null.
     */
    MediaPlayer player;
  
    
    /**
     * Maps a level to its best-score file, read with default 0 when nothing is saved: levels 1 to
     * 5 use HIGHSCORE11 to HIGHSCORE15, and any other value, such as 6, 0 or 7, reads HIGHSCORE16.
     */
    private int getHighScore(int level){
   		         int highscore = 0;
   		         if (level == 1){
   				 highscore = getSharedPreferences("HIGHSCORE11",MODE_PRIVATE).getInt("HIGHSCORE11",0);
   			         }
   		         else if (level == 2){
   				 highscore = getSharedPreferences("HIGHSCORE12",MODE_PRIVATE).getInt("HIGHSCORE12",0);
   			         }
   		          else if (level == 3){
   				 highscore = getSharedPreferences("HIGHSCORE13",MODE_PRIVATE).getInt("HIGHSCORE13",0);
   			         }
   		          else if (level == 4){
   				 highscore = getSharedPreferences("HIGHSCORE14",MODE_PRIVATE).getInt("HIGHSCORE14",0);
   				         }
   			          else if (level == 5){
   				 highscore = getSharedPreferences("HIGHSCORE15",MODE_PRIVATE).getInt("HIGHSCORE15",0);
   				         }
   				           else {
   			         highscore = getSharedPreferences("HIGHSCORE16",MODE_PRIVATE).getInt("HIGHSCORE16",0);
   				         }
   				         return highscore;
   	         }
    
 	/**
 	 * Level stored by another screen, defaulting to 1 when none is saved.
 	 */
 	private int getLevel() {
 		return getSharedPreferences("LEVEL",MODE_PRIVATE).getInt("LEVEL",1);
 	}
 	
 	/**
 	 * Stores score as the current level's best only when it beats the saved one, then returns the
 	 * saved best, so the result is never below it. Example: saved 1400 and score 1550 stores 1550,
 	 * rebuilds the total and returns 1550; score 1300 leaves 1400 and returns 1400. Levels 1 to 5
 	 * match only under category 1; every other category/level pair lands in the HIGHSCORE16
 	 * branch.
 	 */
 	private int saveLevelHighScore(int score) {
 		int saved = 0;
 		int checkCategory = getCategory();
 		int checkLevel = getLevel();
 		   
 		       if (checkCategory == 1 && checkLevel == 1) {
 			   final SharedPreferences mSharedPreferences1 = getSharedPreferences("HIGHSCORE11",MODE_PRIVATE);
 			   final int lastscore = mSharedPreferences1.getInt("HIGHSCORE11",0);
 			   if (score > lastscore){
 				final SharedPreferences.Editor edt = mSharedPreferences1.edit();
 				edt.putInt("HIGHSCORE11", score);
 			    // commit writes synchronously, so the total rebuild and the re-read below already
 			    // see the new best.
 			    edt.commit();
 			    updateTotalScore(getCategory());
 			   }
 			   saved = getSharedPreferences("HIGHSCORE11",MODE_PRIVATE).getInt("HIGHSCORE11",0);
 	           }
 		            else if (checkCategory == 1 && checkLevel == 2) {
 			    final SharedPreferences mSharedPreferences2 = getSharedPreferences("HIGHSCORE12",MODE_PRIVATE);
 				final int lastscore = mSharedPreferences2.getInt("HIGHSCORE12",0);
 				   if (score > lastscore){
 					final SharedPreferences.Editor edt = mSharedPreferences2.edit();
 					edt.putInt("HIGHSCORE12", score);
 				    edt.commit();
 				    updateTotalScore(getCategory());
 				   }
 				   saved = getSharedPreferences("HIGHSCORE12",MODE_PRIVATE).getInt("HIGHSCORE12",0);
 	                           }
 	                   else if (checkCategory == 1 && checkLevel == 3) {
 		               final SharedPreferences mSharedPreferences3 = getSharedPreferences("HIGHSCORE13",MODE_PRIVATE);
 		               final int lastscore = mSharedPreferences3.getInt("HIGHSCORE13",0);
 				       if (score > lastscore){
 					   final SharedPreferences.Editor edt = mSharedPreferences3.edit();
 					   edt.putInt("HIGHSCORE13", score);
 				       edt.commit();
 				       updateTotalScore(getCategory());
 				        }
 		               saved = getSharedPreferences("HIGHSCORE13",MODE_PRIVATE).getInt("HIGHSCORE13",0);
 		                 }
 		            else if (checkCategory == 1 && checkLevel == 4) {
 		               final SharedPreferences mSharedPreferences4 = getSharedPreferences("HIGHSCORE14",MODE_PRIVATE);
 		               final int lastscore = mSharedPreferences4.getInt("HIGHSCORE14",0);
 		               if (score > lastscore){
 					   final SharedPreferences.Editor edt = mSharedPreferences4.edit();
 					   edt.putInt("HIGHSCORE14", score);
 				       edt.commit();
 				       updateTotalScore(getCategory());
 				        }
 		            saved = getSharedPreferences("HIGHSCORE14",MODE_PRIVATE).getInt("HIGHSCORE14",0);
 		                 }
 		              else if (checkCategory == 1 && checkLevel == 5) {
 		            final SharedPreferences mSharedPreferences5 = getSharedPreferences("HIGHSCORE15",MODE_PRIVATE);
 		            final int lastscore = mSharedPreferences5.getInt("HIGHSCORE15",0);
 		            if (score > lastscore){
 					   final SharedPreferences.Editor edt = mSharedPreferences5.edit();
 					   edt.putInt("HIGHSCORE15", score);
 				       edt.commit();
 				       updateTotalScore(getCategory());
 				       }	
 		            saved = getSharedPreferences("HIGHSCORE15",MODE_PRIVATE).getInt("HIGHSCORE15",0);
 		                   }
 		            else  {
 		               final SharedPreferences mSharedPreferences6 = getSharedPreferences("HIGHSCORE16",MODE_PRIVATE);
 		               final int lastscore = mSharedPreferences6.getInt("HIGHSCORE16",0);
 		               if (score > lastscore){
 					   final SharedPreferences.Editor edt = mSharedPreferences6.edit();
 					   edt.putInt("HIGHSCORE16", score);
 				       edt.commit();
 				       // As in every branch, updateTotalScore writes nothing unless the stored
 				       // category is 1.
 				       updateTotalScore(getCategory());
 				       }	
 		             saved = getSharedPreferences("HIGHSCORE16",MODE_PRIVATE).getInt("HIGHSCORE16",0);
 		                 }
 	     return saved;
 	}
 	
       private int getCategory() {
 	   return getSharedPreferences("CATEGORY",MODE_PRIVATE).getInt("CATEGORY", 1);
        }
       
       /**
        * Rebuilds HIGHSCORE as the sum of all six level bests, for example 1500 + 1600 + 0 + 0 + 0
        * + 0 = 3100. It writes only for category 1 and returns 0 in every case.
        */
       private int updateTotalScore(int category) {
 	   if (category == 1){
 	   final SharedPreferences mSharedPreferences = getSharedPreferences("HIGHSCORE",MODE_PRIVATE);
 	   int laststore1 = getSharedPreferences("HIGHSCORE11",MODE_PRIVATE).getInt("HIGHSCORE11",0);
 	   int laststore2 = getSharedPreferences("HIGHSCORE12",MODE_PRIVATE).getInt("HIGHSCORE12",0);
 	   int laststore3 = getSharedPreferences("HIGHSCORE13",MODE_PRIVATE).getInt("HIGHSCORE13",0);
 	   int laststore4 = getSharedPreferences("HIGHSCORE14",MODE_PRIVATE).getInt("HIGHSCORE14",0);
 	   int laststore5 = getSharedPreferences("HIGHSCORE15",MODE_PRIVATE).getInt("HIGHSCORE15",0);
 	   int laststore6 = getSharedPreferences("HIGHSCORE16",MODE_PRIVATE).getInt("HIGHSCORE16",0);
 	   final int totalscore = laststore1 + laststore2 + laststore3 +
 			                  laststore4 + laststore5 + laststore6;
 	   final SharedPreferences.Editor edt = mSharedPreferences.edit();
 	   edt.putInt("HIGHSCORE", totalscore);
 	   edt.commit();
 	   	  }
 	   return 0;
       }
       
       /**
        * OLDSCORE holds the last total sent to the leaderboard, and a submit happens only when the
        * total has risen. With OLDSCORE 9000, a total of 9400 is stored and submitted, while 9000
        * or less sends nothing. The new value is saved before the submit call.
        */
       private void submitOldScore() {
 		final int score = getTotalScore();
 		final SharedPreferences mSharedPreferences = getSharedPreferences("OLDSCORE",MODE_PRIVATE);		
 		final int lastscore = mSharedPreferences.getInt("OLDSCORE",0);
 		 if (lastscore < score) {
 		final SharedPreferences.Editor edt = mSharedPreferences.edit();
 		edt.putInt("OLDSCORE", score);
 		edt.commit();
 		Games.Leaderboards.submitScore(getApiClient(), 
 				getString(R.string.leaderboard_high_scores), score);
 	}
     }
     
     private int getTotalScore() {
     	return getSharedPreferences("HIGHSCORE",MODE_PRIVATE).getInt("HIGHSCORE",0);
     }
     
    /**
     * Only the current level's best is compared, and only against that level's threshold, so
     * another level's achievement is checked only while that level is current; the total
     * achievement is checked every time. Example: level 3 with a best of 1750 meets 1700 and
     * unlocks the level 3 achievement.
     */
    private void unlockAchievements() {
   	    int level = getLevel();
   	    int levelScore = getHighScore(level);
   	    int totalScore = getTotalScore();
   
  	   if (level == 1 && levelScore >= level1Threshold ) {
   		   Games.Achievements.unlock(getApiClient(),getString(R.string.achievement_level_1));
   	   }
   	   if (level == 2 && levelScore >= level2Threshold) { 
   		   Games.Achievements.unlock(getApiClient(),getString(R.string.achievement_level_2));
   	   }
   	   if (level == 3 && levelScore >= level3Threshold) { 
   		   Games.Achievements.unlock(getApiClient(),getString(R.string.achievement_level_3));
   	   }
   	   if (level == 4 && levelScore >= level4Threshold) { 
   		   Games.Achievements.unlock(getApiClient(),getString(R.string.achievement_level_4));
   	   }
   	   if (level == 5 && levelScore >= level5Threshold) { 
   		   Games.Achievements.unlock(getApiClient(),getString(R.string.achievement_level_5));
   	   }
   	   if (level == 6 && levelScore >= level6Threshold) { 
   		   Games.Achievements.unlock(getApiClient(),getString(R.string.achievement_level_6));
   	   }
   	   if (totalScore >= totalThreshold) { 
   		   Games.Achievements.unlock(getApiClient(),getString(R.string.achievement_total));
   	   }
    }
    
    @Override
    public void onSignInSucceeded() {
         // Without an active or connecting network, nothing is submitted or unlocked on this
         // sign-in.
         if (isNetworkAvailable()) {
         submitOldScore();
         unlockAchievements();
         }
    }
     
     private boolean isNetworkAvailable() {
         ConnectivityManager connectivityManager 
               = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
         // getActiveNetworkInfo gives null when no network is active, hence the null check before
         // isConnectedOrConnecting.
         NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
         return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
     }
   
    @Override
   	public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);    
    	
    	   getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	       setContentView(R.layout.endgame);    
       
       
       getSupportActionBar().setDisplayHomeAsUpEnabled(true);  
   
	      String levelTXT = (String) getText(R.string.Leveltxt);
	      String ResultTXT = (String) getText(R.string.Results);
		  int levelSel = getSharedPreferences("LEVEL",MODE_PRIVATE).getInt("LEVEL", 1);
		  String selLevel = NumberFormat.getIntegerInstance().format(levelSel);
		  setTitle(levelTXT + " " + selLevel + " " + ResultTXT);
	      
	  	 //..........Retrieve session from application......//
	  	  final EnglandApplication app = (EnglandApplication)getApplication();
	  	  final GameSession session = app.getSession();
	  	  // The score depends on the correct count alone, not on the question count.
	  	  int score = ScoreCalculator.getScore(session.getCorrectCount());	
	      // Saving comes before the trophy and sound are chosen, so their getHighScore calls
	      // already see this round's best. The returned best, not this round's score, is shown as
	      // the level high score.
	      int lastscore = saveLevelHighScore(score);
	   	  String lastScoreTXT = NumberFormat.getIntegerInstance().format(lastscore);
      
      String scoreTXT = ScoreCalculator.getScoreText(session.getCorrectCount());
  	  
      // The message is built in three parts: the plain summary (correct/total and percentage), the
      // score text colored red over its full length, then the level high-score line.
      SpannableStringBuilder str = new SpannableStringBuilder();
		
      String yougotTXT = (String) getText(R.string.Yougot);
      String scoretxt = (String) getText(R.string.Scoretxt);
      String highScoretxt = (String) getText(R.string.Highscoretxt);
      String summary = yougotTXT + " "  + NumberFormat.getIntegerInstance().format(session.getCorrectCount()) + "/" + 
				     NumberFormat.getIntegerInstance().format(session.getQuestionCount()) + " (" +
				     NumberFormat.getIntegerInstance().format(ScoreCalculator.getPercentage(session.getCorrectCount(), session.getQuestionCount())) + "%) \n" +
				     scoretxt + " ";
      str.append(new SpannableString(summary));
   		SpannableString spanStr = new SpannableString(scoreTXT);
   		ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
   		spanStr.setSpan(fcs, 0, scoreTXT.length(), 0);
   		str.append(spanStr);
	    String highscoreTXT = "\n" + levelTXT + " " + selLevel + " " + highScoretxt + " " + lastScoreTXT + "\n";
	    str.append(new SpannableString(highscoreTXT));
	    TextView txtresult = (TextView) findViewById(R.id.endgameResult);
		   txtresult.setText(str, TextView.BufferType.SPANNABLE);	/*Score shown in red*/
		
	  	 //......Display Trophy Pictures......//
		  
		  int trophies = ScoreCalculator.getResultImage(
				           session.getCorrectCount(),
				           session.getQuestionCount(),
				           getLevel(),
				           getHighScore(getLevel()));
		
		  ImageView iwResult = (ImageView) findViewById(R.id.resultPage);
		  iwResult.setImageResource(trophies);
	  	
	  	 //.......................Play MusicEffects.......................//
		
		int soundCheck = getSharedPreferences("SOUNDCHECK",MODE_PRIVATE).getInt("SOUNDCHECK",1);
		
	    // Sound plays unless SOUNDCHECK holds 2; when nothing is stored, the default 1 means it
	    // plays.
	    if (soundCheck != 2){
		player = MediaPlayer.create(this,
				ScoreCalculator.getResultSound(
				session.getCorrectCount(),
				session.getQuestionCount(),
				getLevel(),
				getHighScore(getLevel())));
		player.start();
	        }
	   //..........BUTTON..........//
      
       		
       //..........Reference to the answers button..........//
       findViewById(R.id.answersBtn).setOnClickListener(this);
		
		
		}
	
	/*Button reference*/
	
	@Override
	public void onClick(View v){
		switch(v.getId()){
		case R.id.answersBtn:
			// Opening the answers finishes this screen, so leaving the answers screen does not
			// come back here.
			intent = new Intent(this, AnswersActivity.class);
			startActivityForResult(intent,500);
			finish();
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	     default:
	     break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the player's native resources; it is null when sound was off.
		if (player != null) player.release();
	}

	/*Menu references*/
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		getMenuInflater().inflate(R.menu.other_menu_p2, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		boolean retval = true;
		switch (item.getItemId()){
		// Unlike AnswersActivity, home here opens the levels screen just as back does, and differs
		// from play only in its left-slide animation.
		case android.R.id.home:
			intent = new Intent(this, LevelsActivity.class);
			  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			  // CLEAR_TOP together with finish leaves the levels screen on top without this screen
			  // behind it.
			  startActivityForResult(intent, 500);
			  finish();
		   	  overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		
		case R.id.play:
			intent = new Intent(this, LevelsActivity.class);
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
			overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			break;
			
		case R.id.settings:
			intent = new Intent(this,SettingsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent,500);
			finish();
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		
		case R.id.leaderboard:
         // The leaderboard and achievements open only for a signed-in player; otherwise an alert
         // explains they are unavailable.
         if (isSignedIn()) {
       	  startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
                      getApiClient(), getString(R.string.leaderboard_high_scores)), gamesRequestCode);
         }
         else {
             showAlert(getString(R.string.leaderboards_not_available));
         }
         break;
		
		case R.id.achievements:
			if (isSignedIn()) {
		       startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()),
		                  gamesRequestCode);
		     } 
		     else {
		         showAlert(getString(R.string.achievements_not_available)); 
		     }
			break;
		
		default:
			retval = super.onOptionsItemSelected(item);
		}
		
		return retval;
	}

	/*Handles the back press as well*/
	
	@Override
	public void onBackPressed() {
		   // Same path as the home button, so back never returns to the previous screen directly.
		   intent = new Intent(this, LevelsActivity.class);
		   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		   startActivityForResult(intent, 500);
		   finish();
		   overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	    }

		 /**
		  * Nothing is needed here; without sign-in, score submission and achievement unlocks
		  * simply do not happen.
		  */
		 @Override
		 public void onSignInFailed() {
		 }
	
}
