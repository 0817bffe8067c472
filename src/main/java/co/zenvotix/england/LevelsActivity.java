/*
 * Lists six level buttons, where levels 1 to 3 are always open and 4 to 6 follow levelsUnlocked.
 * Creating the screen shows the loading view and starts billing setup. The billing listeners
 * receive this activity and report back through showMessage, setLoading, updateLevelButtons,
 * runBillingOperation and levelsUnlocked. The test shows that only an owned "levels" purchase
 * carrying DEVELOPER_PAYLOAD opens the top levels. Starting a level stores it under "LEVEL", hands
 * a GameSession of that level's questions to the application, then opens QuestionActivity.
 */
package co.zenvotix.england;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import co.zenvotix.england.billing.BillingHelper;
import co.zenvotix.england.billing.BillingOperation;
import co.zenvotix.england.database.DatabaseHelper;
import co.zenvotix.england.game.GameSession;

/** Level choice: levels 4 to 6 open only with the "levels" purchase, checked on each opening. */
public class LevelsActivity extends SlideBackActivity implements View.OnClickListener {

	/** Sent with every purchase; a purchase with another payload is refused. */
	static final String DEVELOPER_PAYLOAD = "co.zenvotix.england.levels";
	/**
	 * Index i holds the button of level i + 1, which both onClick and updateLevelButtons rely on.
	 */
	static final int[] LEVEL_BUTTONS = { R.id.level1Btn, R.id.level2Btn, R.id.level3Btn,
			R.id.level4Btn, R.id.level5Btn, R.id.level6Btn };

	BillingHelper billingHelper;
	LevelsInventoryListener billingStateListener = new LevelsInventoryListener(this);
	/**
	 * Stays false until a billing listener sets it, so the top levels begin locked.
	 */
	boolean levelsUnlocked;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levels);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		for (int id : LEVEL_BUTTONS) findViewById(id).setOnClickListener(this);
		findViewById(R.id.buyBtn).setOnClickListener(this);
		// Runs before billing starts, so levels 4 to 6 are disabled and the buy button shows until
		// a purchase is found.
		updateLevelButtons();

		// The loading view stays visible while the billing calls run.
		setLoading(true);
		billingHelper = new BillingHelper();
		billingHelper.startSetup(new LevelsSetupListener(this));

		loadInterstitialAd(new LevelsAdListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.buyBtn) {
			setLoading(true);
			// The result goes to LevelsPurchaseListener; the test shows a failed purchase ending
			// in a toast beginning "Error purchasing: ".
			billingHelper.launchPurchaseFlow("levels", new LevelsPurchaseListener(this), DEVELOPER_PAYLOAD);
			return;
		}
		// Matches the tapped id to its level; for example level2Btn sits at index 1, so
		// startLevel(2) runs.
		for (int level = 1; level <= LEVEL_BUTTONS.length; level++) {
			if (v.getId() == LEVEL_BUTTONS[level - 1]) startLevel(level);
		}
	}

	/** Stores the level for the results screen and starts its session. */
	private void startLevel(int level) {
		// commit writes synchronously, so the level is stored before the next screen can read it.
		getSharedPreferences("LEVEL", MODE_PRIVATE).edit().putInt("LEVEL", level).commit();
		DatabaseHelper myDbHelper = new DatabaseHelper(this);
		((EnglandApplication) getApplication()).setSession(new GameSession(myDbHelper.getQuestions(level)));
		myDbHelper.close();
		startActivity(new Intent(this, QuestionActivity.class));
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	void setLoading(boolean loading) {
		findViewById(R.id.loading).setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	void updateLevelButtons() {
		// Starts at index 3, that is level 4, so this method never disables levels 1 to 3.
		for (int i = 3; i < LEVEL_BUTTONS.length; i++) findViewById(LEVEL_BUTTONS[i]).setEnabled(levelsUnlocked);
		findViewById(R.id.buyBtn).setVisibility(levelsUnlocked ? View.GONE : View.VISIBLE);
	}

	/** Accepts a purchase only when it carries the payload this screen sends. */
	boolean runBillingOperation(BillingOperation purchase) {
		// A purchase whose payload is null or different gives false, since equals on a null
		// argument is false.
		return DEVELOPER_PAYLOAD.equals(purchase.getDeveloperPayload());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// BillingHelper drops its service here, so no billing call may follow.
		billingHelper.dispose();
	}
}
