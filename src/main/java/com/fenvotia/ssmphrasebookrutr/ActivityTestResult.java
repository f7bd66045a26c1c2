/*
 * Shows the right and wrong counts passed in the intent extras, using the stored theme and button
 * style. The again button starts ActivityTest when fromActivity is 1 and closes this screen. The
 * finish button just closes it. Back needs two presses within three seconds.
 */
package com.fenvotia.ssmphrasebookrutr;

import shared.ThemeResolver;

import app.view.PrefManager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityTestResult extends AppCompatActivity
{
	public TextView txtRight, txtWrong;
	public Button btnAgain, btnFinish;
	
	public int buttonBackground;
	public boolean backPressedOnce = false;
	
	public PrefManager prefs;
	
	@Override
	public void onBackPressed() 
	{
		// A press within three seconds of the previous one finishes the screen. Otherwise the flag
		// is set and cleared again after 3000 ms.
		if (backPressedOnce) {   
           finish();
        }
		
		this.backPressedOnce = true;
		Toast.makeText(this, R.string.exit_press_back_twice_message_tr, Toast.LENGTH_SHORT).show();
		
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
	public void onCreate(Bundle savedInstanceState) 
	{		
		super.onCreate(savedInstanceState);
		
		prefs = new PrefManager(this);
		int themeId = prefs.getInt("ThemeShpref", 0);
		// Must come before setContentView so the layout uses the stored theme.
		setTheme(ThemeResolver.resolve(themeId));
		
		setContentView(R.layout.activity_test_result);
		
		btnAgain = findViewById(R.id.btn_test_again);
		btnFinish = findViewById(R.id.btn_finished);
		
		txtRight = findViewById(R.id.txtCountRight);
		txtWrong = findViewById(R.id.txtCountWrong);
		
		Intent arguments = getIntent(); 
		
		// If an extra is missing, its count shows as -1.
		int countRight = arguments.getIntExtra("count_right", -1);
		final int countWrong = arguments.getIntExtra("count_wrong", -1);
		
		txtRight.setText(" :" + String.valueOf(countRight) + " правильных ответов");
		txtWrong.setText(" :" + String.valueOf(countWrong) + " неправильных ответов");
		
		// Defaults to 0 when the extra is absent. Only the value 1, sent by ActivityTest, picks
		// the quiz as the again target.
		final int fromActivity = arguments.getIntExtra("fromActivity", 0);
		
		// The button background is chosen the same way as in the quiz, from IsDarkTheme.
		buttonBackground = R.drawable.button_white;
		if (prefs.getBoolean("IsDarkTheme", false))
		{
			buttonBackground = R.drawable.button_black;
		}
		
		btnAgain.setBackgroundDrawable(getResources().getDrawable(buttonBackground));
		btnFinish.setBackgroundDrawable(getResources().getDrawable(buttonBackground));
		
		btnAgain.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v) 
							{
								Intent intent = new Intent();
								
								if (fromActivity == 1)
								{
									intent.setClass(getApplicationContext(), ActivityTest.class);
								}
								
								// If an ActivityTest is already in the task, the activities above
								// it are finished. The finished quiz is not, so this screen closes
								// itself and the new quiz takes its place.
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								finish();
							}
						});
						
		btnFinish.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						// ActivityTest already finished itself before opening this screen, so this
						// goes back to whatever activity is below in the task.
						finish();
					}
				});
	}
}
