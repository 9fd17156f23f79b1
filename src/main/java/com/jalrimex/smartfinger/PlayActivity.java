/*
 * Runs one timed two-choice puzzle game (colors, numbers, letters or dot counts, picked by an int
 * extra) where the player taps the top or bottom panel before a countdown runs out. Start wires
 * the panel taps to checkForFinishLevel, which compares the tap with topIsCorrect: a right answer
 * cancels the timer, raises the score, saves records, recolors the panels and calls startGame with
 * the leftover time plus a bonus, and a wrong answer or expiry shows the finish screen. Score,
 * level, remaining half-seconds and the answer flag are shared fields that the timer callbacks,
 * click handlers and lifecycle methods all read and write. Best score and best level are kept per
 * game type through FileHelper.
 */
package com.jalrimex.smartfinger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalrimex.smartfinger.Utility.FileHelper;
import com.jalrimex.smartfinger.Utility.SystemUiScaleAnimation;

import java.util.ArrayList;
import java.util.Random;

/**
 * Screen for a single game session; the game type is fixed at creation and the same layout is
 * reused for play, the exit prompt and the game-over view.
 */
public class PlayActivity extends Activity {

	//INTERFACE variables
	Typeface typefaceBold, typefaceMedium, typefaceLight;
	LinearLayout llFinishBody, llGameBody, llFinishBottom, llConfirmExit, 
	llGameProgress, llDots1, llDots2;
	TextView tvCurrentScore, tvBestScore, tvLevel, tvLevelNumber, tvNumber1, tvNumber2,
	tvGameOver, tvFinishLevel, tvFinishScore, tvFinishBest, tvFinishScoreText, 
	tvFinishBestText, tvAgain, tvStartFinish, tvConfirmExit, tvQuit, tvKeepPlaying, 
	tvReally, tvBestTitle, tvCurrentScoreTitle, tvTitle, tvTitleDescription;
	ImageView ivSettings, ivScores, ivInfo;
	/**
	 * Flags read once from the settings files; vibration is checked before each vibrate call.
	 */
	boolean _okForSound, _okToVibrate;
	Vibrator _vibrator;
	RelativeLayout rlColor1, rlColor2;
	CountDownTimer countDownTimer;
	ProgressBar pbRS;


	//FUNCTIONAL variables
	FileHelper _fileHelper;    
	/**
	 * _levelType is 1 to 4 for colors, numbers, alphabet and quantity; colorJustDone holds the
	 * last color pair index (1 to 20) so setColors never repeats it back to back.
	 */
	int _levelType, colorJustDone;
	/**
	 * _startedGame turns true on the first Start tap and stays true, so the lifecycle and back
	 * handlers know a countdownTimer exists; _finishedGame marks the game-over view as showing.
	 */
	boolean _startedGame, _finishedGame;
	String  _highLevelFile, _highScoreFile;
	/**
	 * _levelLengthInHalfSeconds starts at 30 but is overwritten on every tick with the time left,
	 * so pause, resume and the exit prompt restart the timer from where it stopped;
	 * _halfSecondsToSubtract is how many half-seconds before zero the level is cut off.
	 */
	int _currentScore, _levelNumber, _levelLengthInHalfSeconds, _halfSecondsToSubtract;
	int barMax;
	boolean topIsCorrect; //top of puzzle is higher or lower
	PuzzleHelper _puzzleHelper = new PuzzleHelper();	

	//timer functions and variables
	private Handler myTimeHandler = new Handler();
	Long startTime, finalTime, timeInMillies, timeSwap;
	/**
	 * First entry is the answer flag, later entries are view ids of the dots shown for the current
	 * quantity puzzle; null until the first quantity puzzle.
	 */
	ArrayList<Integer> _quantityPuzzleIds = null;
	/**
	 * Milliseconds left as of the last tick; goToNextLevel builds the next timer from it.
	 */
	Long _leftTimeInMilliseconds;

	AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra yields 0, which matches no case in setFileNames or setTextOnTitles,
		// leaving the record file names null.
		_levelType = getIntent().getIntExtra("levelName", 0);
		setContentView(R.layout.activity_play);

		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		mAdView.loadAd(adRequest);

		initializeVariables();
	}

	/**
	 * Must run after setContentView, since every view lookup here depends on the activity_play
	 * layout.
	 */
	public void initializeVariables(){
		_fileHelper = new FileHelper();

		_startedGame = false;
		_finishedGame = false;

		_vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// A stored "0" (also the default passed in) means off; any other value means on.
		if(_fileHelper.getStringFromFile("vibrationFile", "0", this).equals("0")){
			_okToVibrate = false;
		}else{
			_okToVibrate = true;
		}

		if(_fileHelper.getStringFromFile("soundFile","0",this).equals("0")){
			_okForSound = false;
		}else{
			_okForSound = true;
		}


		_currentScore = 0;
		_levelNumber = 1;
		_levelLengthInHalfSeconds = 30;
		_halfSecondsToSubtract = 1;
		colorJustDone = 1;

		// Needs _levelType set first, and must precede getHighScore below, which reads
		// _highScoreFile.
		setFileNames();

		SystemUiScaleAnimation scaleAnimation = new SystemUiScaleAnimation();

		typefaceBold = Typeface.createFromAsset(getAssets(),"fonts/avenir_black.ttf");
		typefaceMedium = Typeface.createFromAsset(getAssets(),"fonts/avenir_medium.ttf");
		typefaceLight = Typeface.createFromAsset(getAssets(),"fonts/avenir_light.ttf");

		ivSettings = (ImageView) findViewById(R.id.ivSettings);
		ivScores = (ImageView) findViewById(R.id.ivScores);
		ivInfo = (ImageView) findViewById(R.id.ivInfo);

		ivInfo.setOnTouchListener(scaleAnimation.onTouchListener);
		ivScores.setOnTouchListener(scaleAnimation.onTouchListener);
		ivSettings.setOnTouchListener(scaleAnimation.onTouchListener);

		// Each navigation button leaves the game by finishing this activity, so an unfinished game
		// is dropped rather than kept on the back stack.
		ivSettings.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			if(_okToVibrate) _vibrator.vibrate(50);
			Intent myIntent=new Intent( PlayActivity.this, SettingsActivity.class);
			startActivity(myIntent);
			overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
			finish();
		}});

		ivScores.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			if(_okToVibrate) _vibrator.vibrate(50);
			Intent myIntent=new Intent( PlayActivity.this, ScoresActivity.class);
			startActivity(myIntent);
			overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
			finish();
		}});

		ivInfo.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			if(_okToVibrate) _vibrator.vibrate(50);
			Intent myIntent=new Intent( PlayActivity.this, InformationActivity.class);
			startActivity(myIntent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			finish();
		}});

		llFinishBody = (LinearLayout) findViewById(R.id.llFinishBody);
		llGameBody = (LinearLayout) findViewById(R.id.llGameBody);
		llFinishBottom = (LinearLayout) findViewById(R.id.llFinishBottom);
		llGameProgress = (LinearLayout) findViewById(R.id.llGameProgress);

		llDots1 = (LinearLayout) findViewById(R.id.llDots1);
		llDots2 = (LinearLayout) findViewById(R.id.llDots2);

		llConfirmExit = (LinearLayout) findViewById(R.id.llConfirmExit);

		//exit screen TextViews
		tvConfirmExit = (TextView) findViewById(R.id.tvConfirmExit);
		tvConfirmExit.setTypeface(typefaceBold);
		tvQuit = (TextView) findViewById(R.id.tvQuit);
		tvQuit.setTypeface(typefaceBold);
		tvKeepPlaying = (TextView) findViewById(R.id.tvKeepPlaying);
		tvKeepPlaying.setTypeface(typefaceBold);
		tvReally = (TextView) findViewById(R.id.tvReally);
		tvReally.setTypeface(typefaceMedium);

		tvKeepPlaying.setOnTouchListener(scaleAnimation.onTouchListener);
		// Closes the exit prompt and restarts the timer from the time saved at the last tick.
		tvKeepPlaying.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			resumeGame();
		}});

		tvQuit.setOnTouchListener(scaleAnimation.onTouchListener);
		tvQuit.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			Intent myIntent=new Intent( PlayActivity.this, MainActivity.class);
			startActivity(myIntent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			finish();
		}});



		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setTypeface(typefaceBold);
		tvTitleDescription = (TextView) findViewById(R.id.tvTitleDescription);
		tvTitleDescription.setTypeface(typefaceMedium);
		tvCurrentScoreTitle = (TextView) findViewById(R.id.tvCurrentScoreTitle);
		tvCurrentScoreTitle.setTypeface(typefaceLight);
		tvCurrentScore = (TextView) findViewById(R.id.tvCurrentScore);
		tvCurrentScore.setTypeface(typefaceBold);
		tvBestTitle = (TextView) findViewById(R.id.tvBestTitle);
		tvBestTitle.setTypeface(typefaceLight);
		tvBestScore = (TextView) findViewById(R.id.tvBestScore);
		tvBestScore.setTypeface(typefaceBold);
		// Shows the stored best for this game type before any play.
		tvBestScore.setText(""+getHighScore());

		//Finish Body TextViews
		tvGameOver = (TextView) findViewById(R.id.tvGameOver);
		tvGameOver.setTypeface(typefaceBold);
		tvFinishLevel = (TextView) findViewById(R.id.tvFinishLevel);
		tvFinishLevel.setTypeface(typefaceBold);
		tvFinishScoreText = (TextView) findViewById(R.id.tvFinishScoreText);
		tvFinishScoreText.setTypeface(typefaceLight);
		tvFinishScore = (TextView) findViewById(R.id.tvFinishScore);
		tvFinishScore.setTypeface(typefaceBold);
		tvFinishBestText = (TextView) findViewById(R.id.tvFinishBestText);
		tvFinishBestText.setTypeface(typefaceLight);
		tvFinishBest = (TextView) findViewById(R.id.tvFinishBest);
		tvFinishBest.setTypeface(typefaceBold);
		tvAgain = (TextView) findViewById(R.id.tvAgain);
		tvAgain.setTypeface(typefaceBold);

		//Game Body TextViews
		tvNumber1 = (TextView) findViewById(R.id.tvNumber1);
		tvNumber2 = (TextView) findViewById(R.id.tvNumber2);
		tvNumber1.setTypeface(typefaceBold);
		tvNumber2.setTypeface(typefaceBold);

		tvAgain.setOnTouchListener(scaleAnimation.onTouchListener);
		// Restart from the game-over view; resets score, level and timing and begins a new round
		// right away.
		tvAgain.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			if(_okToVibrate) _vibrator.vibrate(50);
			resetGame();
		}});

		tvLevel = (TextView) findViewById(R.id.tvLevel);
		tvLevel.setText("1");
		tvLevelNumber = (TextView) findViewById(R.id.tvLevelNumber);
		rlColor1 = (RelativeLayout) findViewById(R.id.rlColor1);
		rlColor2 = (RelativeLayout) findViewById(R.id.rlColor2);
		pbRS = (ProgressBar) findViewById(R.id.pbRS); //game progress bar

		barMax = 1;

		tvLevel.setTypeface(typefaceBold);
		tvLevelNumber.setTypeface(typefaceBold);

		tvStartFinish = (TextView) findViewById(R.id.tvStartFinish);
		tvStartFinish.setTypeface(typefaceBold);
		// The panel tap listeners are attached here, at the first start, not during setup.
		tvStartFinish.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			if(_okToVibrate) _vibrator.vibrate(50);
			_startedGame = true;
			startGame(_levelLengthInHalfSeconds);
			// The top panel passes true and the bottom panel false, to be compared with
			// topIsCorrect.
			rlColor1.setOnClickListener(new OnClickListener() { public void onClick(View v) {
				if(_okToVibrate) _vibrator.vibrate(50);
				checkForFinishLevel(true);
			}});
			rlColor2.setOnClickListener(new OnClickListener() { public void onClick(View v) {
				if(_okToVibrate) _vibrator.vibrate(50);
				checkForFinishLevel(false);
			}});

		}});


		setTextOnTitles();



	}

	/**
	 * Shows the number TextViews for numbers and alphabet, the dot rows for quantity, and neither
	 * for colors, and sets the title and instruction to match.
	 */
	public void setTextOnTitles(){

		switch (_levelType) {
		case 1:
			tvNumber1.setVisibility(View.GONE);
			tvNumber2.setVisibility(View.GONE);
			llDots1.setVisibility(View.GONE);
			llDots2.setVisibility(View.GONE);
			tvTitle.setText("Colors");
			tvTitleDescription.setText("Select the lighter color");
			break;
		case 2:
			tvNumber1.setVisibility(View.VISIBLE);
			tvNumber2.setVisibility(View.VISIBLE);
			llDots1.setVisibility(View.GONE);
			llDots2.setVisibility(View.GONE);
			tvTitle.setText("Numbers");
			tvTitleDescription.setText("Select the greater number");
			break;

		case 3:
			tvNumber1.setVisibility(View.VISIBLE);
			tvNumber2.setVisibility(View.VISIBLE);
			llDots1.setVisibility(View.GONE);
			llDots2.setVisibility(View.GONE);
			tvTitle.setText("Alphabet");
			tvTitleDescription.setText("Select the later letter");
			break;
		case 4:
			tvNumber1.setVisibility(View.GONE);
			tvNumber2.setVisibility(View.GONE);
			llDots1.setVisibility(View.VISIBLE);
			llDots2.setVisibility(View.VISIBLE);
			tvTitle.setText("Quantity");
			tvTitleDescription.setText("Select the side with more dots");
			break;
		}
	}

	/**
	 * Picks the pair of record files for this game type so each type keeps its own best score and
	 * level.
	 */
	public void setFileNames(){

		switch (_levelType) {
		case 1:
			_highLevelFile = "colorsHighLevelFile";
			_highScoreFile = "colorsHighScoreFile";
			break;
		case 2:
			_highLevelFile = "numbersHighLevelFile";
			_highScoreFile = "numbersHighScoreFile";
			break;
		case 3:
			_highLevelFile = "alphabetHighLevelFile";
			_highScoreFile = "alphabetHighScoreFile";
			break;
		case 4:
			_highLevelFile = "quantityHighLevelFile";
			_highScoreFile = "quantityHighScoreFile";
			break;
		}
	}



	/**
	 * Builds the next puzzle for the current game type, which sets topIsCorrect, then starts a
	 * fresh countdown of the given half-seconds.
	 */
	public void startGame(int levelHalfSecondsLeft){

		tvStartFinish.setVisibility(View.GONE);

		switch (_levelType) {
		case 1:
			startColors();
			break;
		case 2:
			startNumbers();
			break;
		case 3:
			startAlphabets();
			break;
		case 4:
			startQuantity();
			break;
		}

		startTimer(levelHalfSecondsLeft);

	}

	/**
	 * Nothing to build here: for the colors game the answer is chosen in setColors, which
	 * goToNextLevel calls before startGame.
	 */
	public void startColors(){ // colors

	}

	public void startNumbers(){ 
		// Levels 1 to 5 use two plain numbers; from level 6 the helper supplies formula strings.
		if(_levelNumber>5){ // formula puzzles after level 5

			ArrayList<String> numberFormulas = _puzzleHelper.getSetOfFormulaNumbers();

			tvNumber1.setText(numberFormulas.get(1));
			tvNumber2.setText(numberFormulas.get(2));

			// The first entry is the answer flag as a string: "1" means the top one is correct,
			// anything else the bottom.
			if(numberFormulas.get(0).equals("1")){
				topIsCorrect = true;
			}else{
				topIsCorrect = false;
			}

		}else{
			int[] numberPuzzleValues = _puzzleHelper.getTwoNumbers(); //0 num1, 1 num2, 2 is topIsCorrect (0 true, 1 false)

			tvNumber1.setText(""+ numberPuzzleValues[0]);
			tvNumber2.setText("" + numberPuzzleValues[1]);

			if(numberPuzzleValues[2]==0){
				topIsCorrect = true;
			}else{
				topIsCorrect = false;
			}

		}		

	}



	/**
	 * The first entry names the correct side ("top" or not); the second and third are the top and
	 * bottom letters, shown in upper case.
	 */
	public void startAlphabets(){
		ArrayList<String> alphabetPuzzleValues = _puzzleHelper.getTwoAlphabetLetters();

		if(alphabetPuzzleValues.get(0).equals("top")){
			topIsCorrect = true;
		}else{
			topIsCorrect = false;
		}

		tvNumber1.setText(alphabetPuzzleValues.get(1).toUpperCase());
		tvNumber2.setText(alphabetPuzzleValues.get(2).toUpperCase());
	}

	/**
	 * Hides the dots from the previous puzzle before asking for a new one, so dots from two
	 * puzzles never show at once.
	 */
	public void startQuantity(){
		if(_quantityPuzzleIds != null){
			for(int i = 0; i< _quantityPuzzleIds.size(); i++){
				// Index 0 is the answer flag, not a view id, so it is skipped in both loops.
				if(i!=0){
					ImageView ivDot = (ImageView) findViewById(_quantityPuzzleIds.get(i));
					ivDot.setVisibility(View.INVISIBLE);
				}
			}
		}

		// The helper gets the level number, so the puzzle it returns may depend on the level.
		_quantityPuzzleIds = _puzzleHelper.getQuantityPuzzle(_levelNumber);

		if(_quantityPuzzleIds.get(0)==1){
			topIsCorrect = true;
		}else{
			topIsCorrect = false;
		}

		for(int i = 0; i < _quantityPuzzleIds.size(); i++) {
			if(i!=0){
				ImageView ivDot = (ImageView) findViewById(_quantityPuzzleIds.get(i));
				ivDot.setVisibility(View.VISIBLE);
			}
		}
	}

	// for all cases (color, number, and word games)
	public void checkForFinishLevel(boolean userClickedTop){
		if(userClickedTop == topIsCorrect){//user selected the correct answer
			goToNextLevel();
		}else{
			showFinishScreen();
		}
	}

	/**
	 * Handles a correct answer; the order matters because incrementLevel tests the score that
	 * incrementScore has just raised.
	 */
	public void goToNextLevel(){
		_finishedGame = false;
		// The running timer must be stopped before startGame creates a new one, or two timers
		// would tick and both update the shared fields.
		countDownTimer.cancel();
		incrementScore();
		incrementLevel();
		setHighScore(_currentScore);
		setHighLevel(_levelNumber);
		if(_currentScore%5==0){ //each level, make the game harder
			// Only at scores 5, 10, 15 and so on: 1 becomes 3, then 5, so each later level is cut
			// off a further second before the timer reaches zero.
			_halfSecondsToSubtract += 2;
		}

		// New panel colors every round; only the colors game lets setColors decide topIsCorrect.
		if(_levelType==1){
			setColors(true);
		}else{
			setColors(false);
		}

		// Time carries over with a 1.5 second bonus: 8200 ms left gives (8200 + 1500) / 500 = 19
		// half-seconds, a 9500 ms timer.
		int numHalfSeconds = (int) (_leftTimeInMilliseconds + 1500)/500;

		startGame(numHalfSeconds);
	}

	/**
	 * Saves a new best right away and refreshes both score labels, so the best shown tracks the
	 * live score.
	 */
	public void incrementScore(){
		_currentScore++;
		setHighScore(_currentScore);
		tvCurrentScore.setText(""+_currentScore);
		tvBestScore.setText(""+getHighScore());
	}

	public void incrementLevel(){ //change the game a bit, make the game harder
		// The level rises at each multiple of 5: score 5 gives level 2, score 10 gives level 3.
		if(_currentScore%5==0){
			_levelNumber++;
			tvLevel.setText(""+_levelNumber);
		}
	}

	// handles all cases
	public void showFinishScreen(){

		// Marks the game as over so back restarts the game and onResume does not restart the
		// timer.
		_finishedGame = true;

		llGameBody.setVisibility(View.GONE);
		llGameProgress.setVisibility(View.GONE);
		llFinishBody.setVisibility(View.VISIBLE);
		llFinishBottom.setVisibility(View.VISIBLE);

		countDownTimer.cancel();
		tvFinishLevel.setText("Level "+_levelNumber);
		tvFinishScore.setText(""+_currentScore);
		// Records are saved here as well as on each correct answer, so the final level and score
		// are kept.
		setHighLevel(_levelNumber);
		setHighScore(_currentScore);
		tvBestScore.setText(""+getHighScore());
		tvFinishBest.setText(""+getHighScore());
	}


	/**
	 * Restores every starting value, including the 30 half-second length and the cut-off of 1,
	 * then starts a round at once without waiting for Start.
	 */
	public void resetGame(){

		_finishedGame = false;
		_currentScore = 0;
		_levelNumber = 1;
		_halfSecondsToSubtract = 1;
		colorJustDone = 1;
		_levelLengthInHalfSeconds = 30;

		tvLevel.setText("" + _levelNumber);
		tvCurrentScore.setText(""+ _currentScore);

		llGameBody.setVisibility(View.VISIBLE);
		llGameProgress.setVisibility(View.VISIBLE);
		llFinishBody.setVisibility(View.GONE);
		llFinishBottom.setVisibility(View.GONE);

		startGame(_levelLengthInHalfSeconds);
	}

	/**
	 * Each call makes a new CountDownTimer and stores it in countDownTimer, which cancel calls
	 * elsewhere rely on.
	 */
	private void startTimer(int totalHalfSeconds) {
		// The argument counts half-seconds: 30 gives a 15000 ms timer, ticking every
		// 100 ms.
		countDownTimer = new CountDownTimer(totalHalfSeconds*500, 100){

			@Override
			public void onTick(long leftTimeInMilliseconds) {
				// The cast applies before the division: 7400 ms gives 14 half-seconds, the value a
				// restart uses.
				_levelLengthInHalfSeconds = (int)leftTimeInMilliseconds/500;
				_leftTimeInMilliseconds = leftTimeInMilliseconds;

				long barRemaining = (leftTimeInMilliseconds/500); //time left in half-second units

				// The level ends once the whole half-seconds left drop below _halfSecondsToSubtract.
				// With the starting value of 1, it ends with under half a second still on the
				// timer.
				barRemaining = barRemaining - _halfSecondsToSubtract; //do this so the level ends before the time is actually up

				// With barRemaining under 60 this is just barRemaining; at the start 15000 ms
				// gives 30 - 1 = 29, and 60 or more gives 50 per full 60 plus the remainder (70
				// gives 50 + 10 = 60).
				int barVal = (int)(barRemaining/60*50) + (int)(barRemaining%60);

				// A negative value means the cut-off has passed: with a cut-off of 3 and 1200 ms
				// left, 2 - 3 = -1 ends the game.
				if(barVal < 0){
					pbRS.setProgress(0);
					showFinishScreen();
				}else{
					pbRS.setProgress(barVal);
				}
			}

			@Override
			public void onFinish() {
				showFinishScreen();				
			}
		}.start();
	}

	/**
	 * Picks one of 20 numbered pairs; odd numbers put the first color on top, even numbers swap
	 * the pair, and in the colors game odd sets topIsCorrect false and even sets it true.
	 */
	public void setColors(boolean colorsIsTheGame){

		Random random = new Random();

		// make sure that the same color is not done twice in a row
		int randomNum = random.nextInt(20) + 1;
		// Rerolls until the number differs from the last round, so the panels always change after
		// a correct answer.
		while(randomNum == colorJustDone){
			randomNum = random.nextInt(20) + 1;
		}

		colorJustDone = randomNum;

		switch (randomNum) {
		case 1:
			// Only pairs 1 and 2 differ by game type, using color21 and color22 outside the colors
			// game; pairs 3 to 20 are the same in every game.
			if(_levelType!=1){
				rlColor1.setBackgroundColor(getResources().getColor(R.color.color21));
				rlColor2.setBackgroundColor(getResources().getColor(R.color.color22));
			}else{
				rlColor1.setBackgroundColor(getResources().getColor(R.color.color1));
				rlColor2.setBackgroundColor(getResources().getColor(R.color.color2));
			}
			if(colorsIsTheGame) topIsCorrect = false;
			break;
		case 2:
			if(_levelType!=1){
				rlColor1.setBackgroundColor(getResources().getColor(R.color.color22));
				rlColor2.setBackgroundColor(getResources().getColor(R.color.color21));
			}else{
				rlColor1.setBackgroundColor(getResources().getColor(R.color.color2));
				rlColor2.setBackgroundColor(getResources().getColor(R.color.color1));
			}
			if(colorsIsTheGame) topIsCorrect = true;
			break;
		case 3:
			rlColor1.setBackgroundColor(getResources().getColor(R.color.color3));
			rlColor2.setBackgroundColor(getResources().getColor(R.color.color4));
			if(colorsIsTheGame) topIsCorrect = false;
			break;
		case 4:
			rlColor1.setBackgroundColor(getResources().getColor(R.color.color4));
			rlColor2.setBackgroundColor(getResources().getColor(R.color.color3));	
			if(colorsIsTheGame) topIsCorrect = true;
			break;
		case 5:
			rlColor1.setBackgroundColor(getResources().getColor(R.color.color5));
			rlColor2.setBackgroundColor(getResources().getColor(R.color.color6));
			if(colorsIsTheGame) topIsCorrect = false;
			break;
		case 6:
			rlColor1.setBackgroundColor(getResources().getColor(R.color.color6));
			rlColor2.setBackgroundColor(getResources().getColor(R.color.color5));
			if(colorsIsTheGame) topIsCorrect = true;
			break;
		case 7:
			rlColor1.setBackgroundColor(getResources().getColor(R.color.color7));
			rlColor2.setBackgroundColor(getResources().getColor(R.color.color8));
			if(colorsIsTheGame) topIsCorrect = false;
			break;
		case 8:
			rlColor1.setBackgroundColor(getResources().getColor(R.color.color8));
			rlColor2.setBackgroundColor(getResources().getColor(R.color.color7));
			if(colorsIsTheGame) topIsCorrect = true;
			break;
		case 9:
			rlColor1.setBackgroundColor(getResources().getColor(R.color.color9));
			rlColor2.setBackgroundColor(getResources().getColor(R.color.color10));
			if(colorsIsTheGame) topIsCorrect = false;
			break;
		case 10:
			rlColor1.setBackgroundColor(getResources().getColor(R.color.color10));
			rlColor2.setBackgroundColor(getResources().getColor(R.color.color9));
			if(colorsIsTheGame) topIsCorrect = true;
			break;
		case 11:
			rlColor1.setBackgroundColor(getResources().getColor(R.color.color11));
			rlColor2.setBackgroundColor(getResources().getColor(R.color.color12));
			if(colorsIsTheGame) topIsCorrect = false;
			break;
		case 12:
			rlColor1.setBackgroundColor(getResources().getColor(R.color.color12));
			rlColor2.setBackgroundColor(getResources().getColor(R.color.color11));
			if(colorsIsTheGame) topIsCorrect = true;
			break;
		case 13:
			rlColor1.setBackgroundColor(getResources().getColor(R.color.color13));
			rlColor2.setBackgroundColor(getResources().getColor(R.color.color14));
			if(colorsIsTheGame) topIsCorrect = false;
			break;
		case 14:
			rlColor1.setBackgroundColor(getResources().getColor(R.color.color14));
			rlColor2.setBackgroundColor(getResources().getColor(R.color.color13));
			if(colorsIsTheGame) topIsCorrect = true;
			break;
		case 15:
			rlColor1.setBackgroundColor(getResources().getColor(R.color.color15));
			rlColor2.setBackgroundColor(getResources().getColor(R.color.color16));
			if(colorsIsTheGame) topIsCorrect = false;
			break;
		case 16:
			rlColor1.setBackgroundColor(getResources().getColor(R.color.color16));
			rlColor2.setBackgroundColor(getResources().getColor(R.color.color15));
			if(colorsIsTheGame) topIsCorrect = true;
			break;
		case 17:
			rlColor1.setBackgroundColor(getResources().getColor(R.color.color17));
			rlColor2.setBackgroundColor(getResources().getColor(R.color.color18));
			if(colorsIsTheGame) topIsCorrect = false;
			break;
		case 18:
			rlColor1.setBackgroundColor(getResources().getColor(R.color.color18));
			rlColor2.setBackgroundColor(getResources().getColor(R.color.color17));
			if(colorsIsTheGame) topIsCorrect = true;
			break;
		case 19:
			rlColor1.setBackgroundColor(getResources().getColor(R.color.color19));
			rlColor2.setBackgroundColor(getResources().getColor(R.color.color20));
			if(colorsIsTheGame) topIsCorrect = false;
			break;
		case 20:
			rlColor1.setBackgroundColor(getResources().getColor(R.color.color20));
			rlColor2.setBackgroundColor(getResources().getColor(R.color.color19));
			if(colorsIsTheGame) topIsCorrect = true;
			break;				
		}

	}

	/**
	 * Reads the stored best for this game type, passing "0" as the default, and parses it;
	 * Integer.valueOf throws NumberFormatException on text that is not a whole number.
	 */
	public int getHighScore(){
		return Integer.valueOf(_fileHelper.getStringFromFile(_highScoreFile,"0",this));
	}

	public int getHighLevel(){
		return Integer.valueOf(_fileHelper.getStringFromFile(_highLevelFile,"0",this));
	}

	/**
	 * Writes only when the score beats the stored best, so calling it again with the same score
	 * does no write.
	 */
	public void setHighScore(int score){
		if(score>getHighScore()){
			_fileHelper.writeStringToFile(_highScoreFile, ""+score, this);
		}
	}

	public void setHighLevel(int level){
		if(level>getHighLevel()){
			_fileHelper.writeStringToFile(_highLevelFile, ""+level, this);
		}
	}

	/**
	 * Back during play stops the timer and shows the exit prompt; back on the game-over view
	 * starts a new game.
	 */
	public void returnToMain(){
		if(!_finishedGame){ //not game finish
			// Before the first Start no timer exists, so cancel is only called once the game has
			// started.
			if(_startedGame) countDownTimer.cancel();
			llConfirmExit.setVisibility(View.VISIBLE);
			llFinishBottom.setVisibility(View.VISIBLE);
			llGameBody.setVisibility(View.GONE);
			llFinishBody.setVisibility(View.GONE);
		}else{
			resetGame();
		}
	}

	public void resumeGame(){
		// Resumes from the half-seconds saved at the last tick, not from the full level length.
		if(_startedGame) startTimer(_levelLengthInHalfSeconds);
		llConfirmExit.setVisibility(View.GONE);
		llFinishBottom.setVisibility(View.GONE);
		llGameBody.setVisibility(View.VISIBLE);
		llFinishBody.setVisibility(View.GONE);

	}

	@Override
	public void onBackPressed(){
		returnToMain();
	}

	@Override
	public void onPause(){

		// The ad view and the game timer are paused before the activity pauses and resumed after
		// it resumes, so neither runs while the activity is in the background or finished.
		if(mAdView!=null){
			mAdView.pause();
		}
		if(_startedGame) countDownTimer.cancel();

		super.onPause();
	}

	@Override
	public void onResume(){
		// The superclass call must come first in onResume, before the ad view and timer are
		// restarted.
		super.onResume();

		if(mAdView!=null){
			mAdView.resume();
		}
		// Restarts from the half-seconds saved by onTick, unless the game is over or paused by back.
		if(_startedGame && !_finishedGame && llConfirmExit.getVisibility() != View.VISIBLE) startTimer(_levelLengthInHalfSeconds);

	}

	@Override
	public void onDestroy(){
		// The ad view is released before the superclass call so it frees its resources while the
		// activity is still valid.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}



}
