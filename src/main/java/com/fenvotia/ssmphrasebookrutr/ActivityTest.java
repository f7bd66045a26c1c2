/*
 * Runs a multiple-choice word quiz. onCreate decodes up to forty random rows from table w into
 * questions, then calls showNextQuestion. Each question shows its correct answer and three random
 * wrong answers, shuffled across four buttons. A tap calls handleAnswer, which scores the answer,
 * colours the buttons and schedules the next question after 500 ms. The methods share
 * questionIndex, choices and correctButton. Once every question has been shown, the counts go to
 * ActivityTestResult and this activity finishes.
 */
package com.fenvotia.ssmphrasebookrutr;

import shared.ThemeResolver;

import app.shape.Stroke;
import app.view.PrefManager;
import app.view.SpeechHelper;
import app.view.ViewAnimUtils;
import app.view.WordRepository;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;

public class ActivityTest extends AppCompatActivity
{
	public ImageView imgRight, imgWrong;
	public TextView txtCountRight, txtCountWrong, txtQuestion;
	public Button answer1, answer2, answer3, answer4;
	
	/**
	 * Each row is {id, upper-cased question, answer}. The field stays null when the query returns
	 * no rows.
	 */
	public String[][] questions;
	public Stroke randomHelper;
	
	public WordRepository wordDatabase;
	public SpeechHelper speechHelper;
	
	public CardView cardItem;
		
	/**
	 * The drawable id chosen in onCreate from IsDarkTheme. It is reapplied to all four buttons to
	 * clear the previous answer's colours.
	 */
	public int buttonBackground;
	public boolean backPressedOnce = false;
	
	public int rightCount = 0;
	public int wrongCount = 0;
	
	/**
	 * Points at the next question to show. It is increased at the end of showNextQuestion, so
	 * while a question is on screen it is one past that question.
	 */
	public int questionIndex = 0;
	
	/**
	 * Entries are "text##flag", with flag 1 for the correct answer and 0 otherwise. Each button
	 * reads the entry at its own position.
	 */
	public ArrayList<String> choices;
	
	public PrefManager prefs;
	
	/**
	 * Set by showNextQuestion to the button whose entry has flag 1. handleAnswer marks it green
	 * after a wrong answer.
	 */
	public View correctButton;
	
	public void handleAnswer(int isRight, final View selectedButton)
	{
			// Disabling all four buttons during the 500 ms delay stops a second tap from scoring
			// again. showNextQuestion enables them once more.
			answer1.setEnabled(false);
			answer2.setEnabled(false);
			answer3.setEnabled(false);
			answer4.setEnabled(false);
			
			// isRight is the flag parsed from the tapped choice. The value 1 counts as right, and
			// any other value counts as wrong.
			if (isRight == 1)
			{
					rightCount ++;
					
					// The array index selects the sound name, element 1 for a right answer.
					speechHelper.playSound(new String[]{"whfdhksbc", "rghuthkdjla"}[1]);
					selectedButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_green));
					
					Handler handler = new Handler();
			        // The delay lets the colour be seen before the next question replaces it.
			        handler.postDelayed(new Runnable() { public void run(){ showNextQuestion(); } }, 500);
					
					ViewAnimUtils.animateScaleIn(imgRight);
					
					txtCountRight.setText(": " + String.valueOf(rightCount));
			}
			else
			{
					wrongCount ++;
					
					speechHelper.playSound(new String[]{"whfdhksbc", "rghuthkdjla"}[0]); 
					selectedButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_red));
					// On a wrong answer the correct button is also turned green, so the right
					// choice is shown.
					correctButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_green));
					
					Handler handler = new Handler();
			        handler.postDelayed(new Runnable() { public void run(){ showNextQuestion(); } }, 500);
					
					ViewAnimUtils.animateScaleIn(imgWrong);
					
					txtCountWrong.setText(": " + String.valueOf(wrongCount));
			}
	}
	
	public void showNextQuestion()
	{
		// This is true once questionIndex equals the number of questions. With 40 questions, after
		// the one at index 39 is shown the index is 40, and the next call opens the result screen.
		if ((questionIndex + 1) > questions.length)
		{
		 		Intent intent = new Intent();
				intent.setClass(getApplicationContext(), ActivityTestResult.class);
				// The value 1 tells ActivityTestResult to start this quiz again when its again
				// button is pressed.
				intent.putExtra("fromActivity", 1);
				intent.putExtra("count_right", rightCount);
				intent.putExtra("count_wrong", wrongCount);
				startActivity(intent);
				finish();
		}
		else
		{
			txtQuestion.setText(questions[questionIndex][1]);
			
			if (choices != null)
			{
				choices.clear();
			}
			
			// The repository is opened again for each question and its helper is closed after the
			// query below.
			wordDatabase = new WordRepository(getBaseContext());
			wordDatabase.openDatabase();
			
			// Three random wrong answers, each stored as "text##0"
			String wordId = questions[questionIndex][0];
			ArrayList<String> words = new ArrayList<>();
			// id<> keeps the current word out of the wrong answers. The code below reads four
			// choices, so the table needs at least four rows.
			String query = "select txt from w where id<>" + wordId + " order by random() limit 3";
			Cursor cursor = wordDatabase.dbHelper.getWritableDatabase().rawQuery(query, null);
			if (cursor.moveToFirst())
			{
				do
				{
					// Only the part after "##" in the decoded text, the answer side, is kept,
					// tagged with flag 0.
					words.add(WordRepository.decode(cursor.getString(0), wordDatabase.keySource.getKey()).split("##")[1] + "##0");
				}
				while (cursor.moveToNext());
			}
			cursor.close();
			choices = words;
			wordDatabase.dbHelper.close();
			
			// The card starts fully transparent and fades in for each new question.
			cardItem.setAlpha(0);
			cardItem.animate().alpha(1).start();
			
			// The correct answer is added with flag 1, and the shuffle then moves it to a random
			// position.
			choices.add(questions[questionIndex][2] + "##1");
			
			Collections.shuffle(choices);
			
			answer1.setBackgroundDrawable(getResources().getDrawable(buttonBackground));
			answer2.setBackgroundDrawable(getResources().getDrawable(buttonBackground));
			answer3.setBackgroundDrawable(getResources().getDrawable(buttonBackground));
			answer4.setBackgroundDrawable(getResources().getDrawable(buttonBackground));
			
			answer1.setEnabled(true);
			answer2.setEnabled(true);
			answer3.setEnabled(true);
			answer4.setEnabled(true);
			
			answer1.setText(choices.get(0).split("##")[0]);
			answer2.setText(choices.get(1).split("##")[0]);
			answer3.setText(choices.get(2).split("##")[0]);
			answer4.setText(choices.get(3).split("##")[0]);
			
			// Exactly one of the four entries has flag 1, and the checks below store its button in
			// correctButton.
			int firstChoice = Integer.parseInt(choices.get(0).split("##")[1]);
			int secondChoice = Integer.parseInt(choices.get(1).split("##")[1]);
			int thirdChoice = Integer.parseInt(choices.get(2).split("##")[1]);
			int fourthChoice = Integer.parseInt(choices.get(3).split("##")[1]);
			
			if (firstChoice == 1)
			{
				correctButton = answer1;
			}
			else if (secondChoice == 1)
			{
				correctButton = answer2;
			}
			else if (thirdChoice == 1)
			{
				correctButton = answer3;
			}
			else if (fourthChoice == 1)
			{
				correctButton = answer4;
			}
			
			// The listeners are replaced for every question and read choices at tap time, so they
			// always use the current question's list.
			answer1.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v) 
						{
								int isRight = Integer.parseInt(choices.get(0).split("##")[1]);
								handleAnswer(isRight, answer1);
						}
					});
					
			answer2.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v) 
						{
								int isRight = Integer.parseInt(choices.get(1).split("##")[1]);
								handleAnswer(isRight, answer2);
						}
					});
			
			answer3.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v) 
						{
								int isRight = Integer.parseInt(choices.get(2).split("##")[1]);
								handleAnswer(isRight, answer3);
						}
					});
			
			answer4.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v) 
						{
								int isRight = Integer.parseInt(choices.get(3).split("##")[1]);
								handleAnswer(isRight, answer4);
						}
					});
			
			// The index is increased last, so the lines above still use the question being shown.
			questionIndex ++;			
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		prefs = new PrefManager(this);
		int themeId = prefs.getInt("ThemeShpref", 0);
		// The theme has to be set before setContentView so the layout inflates with its
		// attributes.
		setTheme(ThemeResolver.resolve(themeId));
		
		setContentView(R.layout.activity_test);
		
		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		
		randomHelper = new Stroke(5);
		
		speechHelper = new SpeechHelper(this);
		
		wordDatabase = new WordRepository(getBaseContext());
		wordDatabase.openDatabase();
		
		// Up to 40 random words: id, question, answer
		SQLiteDatabase database = wordDatabase.dbHelper.getWritableDatabase();
		String[][] words = null;
		// Returns up to forty distinct rows in random order: column 0 is the id and column 1 is
		// the encoded text.
		Cursor cursor = database.rawQuery("select * from w  order by random() limit 40", null);
		if (cursor.moveToFirst())
		{
			// The array is sized from the cursor count, so it has no empty rows.
			words = new String[cursor.getCount()][3];
			int row = 0;
			do
			{
				// The decoded text has the form "question##answer".
				String[] parts = WordRepository.decode(cursor.getString(1), wordDatabase.keySource.getKey()).split("##");
				words[row][0] = cursor.getString(0);
				words[row][1] = parts[0].toUpperCase();
				words[row][2] = parts[1];
				row++;
			}
			while (cursor.moveToNext());
		}
		cursor.close();
		questions = words;
		wordDatabase.dbHelper.close();
		
		imgRight = findViewById(R.id.imgTestRight);
		imgWrong = findViewById(R.id.imgTestWrong);
		
		txtCountRight = findViewById(R.id.txtCountRight);
		txtCountWrong = findViewById(R.id.txtCountWrong);
		
		cardItem = findViewById(R.id.carditem);
		
		txtQuestion = findViewById(R.id.txtQuestion);
		answer1 = findViewById(R.id.btn_answer1);
		answer2 = findViewById(R.id.btn_answer2);
		answer3 = findViewById(R.id.btn_answer3);
		answer4 = findViewById(R.id.btn_answer4);
		
		txtCountRight.setText(": 0");
		txtCountWrong.setText(": 0");
		
		buttonBackground = R.drawable.button_white;
		if (prefs.getBoolean("IsDarkTheme", false))
		{
			buttonBackground = R.drawable.button_black;
		}
		
		// Shows the first question and sets questionIndex to 1.
		showNextQuestion();
	}
	
	@Override
	public void onBackPressed() 
	{
		// The first press sets the flag and shows the toast. A second press within three seconds
		// calls finish.
		if (backPressedOnce) {   
           finish();
        }
		
		this.backPressedOnce = true;
		Toast.makeText(this, R.string.exit_press_back_twice_message, Toast.LENGTH_SHORT).show();
		
		// After 3000 ms the flag is cleared, so a later press counts as a first press again.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() 
		{
			public void run() 
			{
				backPressedOnce = false;
			}
		}, 3 * 1000);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// The home arrow follows the same two-press rule as the back key.
		if (item.getItemId() == android.R.id.home)
		{
			onBackPressed();
		}
		
		return super.onOptionsItemSelected(item);
	}
}
