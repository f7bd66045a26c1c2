/*
 * Runs the settings screen for colours, dark mode, font sizes and two on/off options, all read
 * from and written to the inherited prefs object. onCreate rebuilds a fixed list of twenty colour
 * themes, shows it in a four-column grid inside a bottom sheet, and previews the saved theme in
 * the theme_selected view. Theme and dark-mode changes are passed to TmpCallback and
 * ThemeSwitchListener, which receive this activity. Each control is set from its stored value
 * before its listener is attached, so that setup does not write the value back. onClick opens and
 * closes the bottom sheet, and the back and home actions return to MainActivity.
 */
package com.fenvotia.ssmphrasebookrutr;

import app.base.BaseActivity;
import base.ThemeAdapter;
import base.ThemeItem;

import app.view.PrefManager;
import app.view.ThemeSwitchListener;
import app.view.TmpCallback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenvotia.ssmphrasebookrutr.themecontrol.ThemeView;

import java.util.ArrayList;
import java.util.List;

public class ActivityTMP extends BaseActivity
        implements View.OnClickListener {

    public RecyclerView recyclerView;
    public ThemeAdapter themeAdapter;
    public BottomSheetBehavior bottomSheet;

    public SeekBar catSizeBar, itemSizeBar;
    public Switch posSwitch, animSwitch;
    public TextView catExample, itemExample;

    /**
     * Static, so every instance shares one list and the adapter holds this same object. It is
     * empty until the first onCreate fills it, and holds twenty items after that.
     */
    public static List<ThemeItem> themeList = new ArrayList<>();
    /**
     * Overwritten in onCreate from "ThemeShpref", so the 0 here only applies before the first
     * creation. It is used as a position in themeList.
     */
    public static int selectedTheme = 0; // default theme

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tmp);

        // onClick reads and sets this behaviour's state to toggle the sheet.
        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));

        SwitchCompat darkModeSwitch = findViewById(R.id.switch_dark_mode);
        // The stored value is applied before the listener is attached on the next line, so this
        // setChecked does not reach ThemeSwitchListener.
        if (prefs.getBoolean("IsDarkTheme", false)) {
            darkModeSwitch.setChecked(true);
        }
        darkModeSwitch.setOnCheckedChangeListener(new ThemeSwitchListener(this));

        recyclerView = findViewById(R.id.recyclerView);
        // The adapter gets the static list itself, so the clear and addAll below change what it
        // shows. The notifyDataSetChanged call after them is what redraws the grid.
        themeAdapter = new ThemeAdapter(themeList, new TmpCallback(ActivityTMP.this));
        // Four columns, so the twenty themes fill five rows.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(themeAdapter);

        // Without the clear, every new onCreate, for example after a rotation, would append the
        // themes again: forty items after the second creation.
        themeList.clear();
        List<ThemeItem> themes = new ArrayList<>();
        // Each item's first argument matches its position in the list, which keeps
        // themeList.get(selectedTheme) consistent with the stored theme number. The three colours
        // are primary, dark and accent.
        themes.add(new ThemeItem(0, R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent));
        themes.add(new ThemeItem(1, R.color.primaryColorRed, R.color.primaryDarkColorRed, R.color.secondaryColorRed));
        themes.add(new ThemeItem(2, R.color.primaryColorPink, R.color.primaryDarkColorPink, R.color.secondaryColorPink));
        themes.add(new ThemeItem(3, R.color.primaryColorPurple, R.color.primaryDarkColorPurple,
                R.color.secondaryColorPurple));
        themes.add(new ThemeItem(4, R.color.primaryColorDeepPurple, R.color.primaryDarkColorDeepPurple,
                R.color.secondaryColorDeepPurple));
        themes.add(new ThemeItem(5, R.color.primaryColorIndigo, R.color.primaryDarkColorIndigo,
                R.color.secondaryColorIndigo));
        themes.add(new ThemeItem(6, R.color.primaryColorBlue, R.color.primaryDarkColorBlue, R.color.secondaryColorBlue));
        themes.add(new ThemeItem(7, R.color.primaryColorLightBlue, R.color.primaryDarkColorLightBlue,
                R.color.secondaryColorLightBlue));
        themes.add(new ThemeItem(8, R.color.primaryColorCyan, R.color.primaryDarkColorCyan, R.color.secondaryColorCyan));
        themes.add(new ThemeItem(9, R.color.primaryColorTeal, R.color.primaryDarkColorTeal, R.color.secondaryColorTeal));
        themes.add(new ThemeItem(10, R.color.primaryColorGreen, R.color.primaryDarkColorGreen, R.color.secondaryColorGreen));
        themes.add(new ThemeItem(11, R.color.primaryColorLightGreen, R.color.primaryDarkColorLightGreen,
                R.color.secondaryColorLightGreen));
        themes.add(new ThemeItem(12, R.color.primaryColorLime, R.color.primaryDarkColorLime, R.color.secondaryColorLime));
        themes.add(new ThemeItem(13, R.color.primaryColorYellow, R.color.primaryDarkColorYellow,
                R.color.secondaryColorYellow));
        themes.add(new ThemeItem(14, R.color.primaryColorAmber, R.color.primaryDarkColorAmber, R.color.secondaryColorAmber));
        themes.add(new ThemeItem(15, R.color.primaryColorOrange, R.color.primaryDarkColorOrange,
                R.color.secondaryColorOrange));
        themes.add(new ThemeItem(16, R.color.primaryColorDeepOrange, R.color.primaryDarkColorDeepOrange,
                R.color.secondaryColorDeepOrange));
        themes.add(new ThemeItem(17, R.color.primaryColorBrown, R.color.primaryDarkColorBrown, R.color.secondaryColorBrown));
        themes.add(new ThemeItem(18, R.color.primaryColorGray, R.color.primaryDarkColorGray, R.color.secondaryColorGray));
        themes.add(new ThemeItem(19, R.color.primaryColorBlueGray, R.color.primaryDarkColorBlueGray,
                R.color.secondaryColorBlueGray));
        themeList.addAll(themes);

        themeAdapter.notifyDataSetChanged();

        // Set the current selected theme as same as in bottom sheet
        selectedTheme = prefs.getInt("ThemeShpref", 0);
        ThemeView selected = findViewById(R.id.theme_selected);
        // A stored value outside 0 to 19 would make get throw here.
        selected.setTheme(themeList.get(selectedTheme));

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // The home arrow sends android.R.id.home to onOptionsItemSelected, which routes it to
        // onBackPressed.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        catSizeBar = findViewById(R.id.seekBarCatSize);
        itemSizeBar = findViewById(R.id.seekBarItemSize);
        posSwitch = findViewById(R.id.switch_pos_control);
        animSwitch = findViewById(R.id.switch_anim_control);
        catExample = findViewById(R.id.txtExampleCategory);
        itemExample = findViewById(R.id.txtExampleItem);

        // Sizes are pixels, because they are applied with COMPLEX_UNIT_PX. Both default to 35 when
        // nothing is stored.
        int catFontSize = prefs.getInt("fsizeCat", 35);
        int itemFontSize = prefs.getInt("fsizeItem", 35);

        catExample.setTextSize(TypedValue.COMPLEX_UNIT_PX, catFontSize);
        itemExample.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemFontSize);

        // The seek-bar listeners are attached further down, so these setProgress calls only move
        // the thumbs and save nothing.
        catSizeBar.setProgress(catFontSize);
        itemSizeBar.setProgress(itemFontSize);

        // The label and check state are set before the listener exists, so they are not written
        // back to prefs.
        if (prefs.getBoolean("IsRememberPos", false)) {
            posSwitch.setText("Запомнить");
            posSwitch.setChecked(true);
        } else {
            posSwitch.setText("Не запомнить");
            posSwitch.setChecked(false);
        }

        posSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle updates the label and stores the new state under "IsRememberPos"
                // right away.
                if (isChecked) {
                    posSwitch.setText("Запомнить");
                    prefs.putBoolean("IsRememberPos", true);
                } else {
                    posSwitch.setText("Не запомнить");
                    prefs.putBoolean("IsRememberPos", false);
                }
            }
        });

        // This works the same way as the position switch, using the "IsShowAnim" key.
        if (prefs.getBoolean("IsShowAnim", false)) {
            animSwitch.setText("Показать");
            animSwitch.setChecked(true);
        } else {
            animSwitch.setText("Не показать");
            animSwitch.setChecked(false);
        }

        animSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle stores the new state under "IsShowAnim" and swaps the label.
                if (isChecked) {
                    animSwitch.setText("Показать");
                    prefs.putBoolean("IsShowAnim", true);
                } else {
                    animSwitch.setText("Не Показать");
                    prefs.putBoolean("IsShowAnim", false);
                }
            }
        });

        catSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Values of 15 or less are ignored, so the preview keeps its last size above 15.
                // Dragging from 35 down to 10 leaves the text at whatever size above 15 was last
                // applied.
                if (progress > 15) {
                    catExample.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The size is read back from the preview rather than taken from progress, so a
                // release below 16 saves the last size that was actually shown. getTextSize
                // returns pixels, the same unit the preview was set in.
                int size = (int) catExample.getTextSize();
                // Written straight to the "PrefSettingsffy" file in private mode, bypassing
                // prefs. apply() saves asynchronously.
                SharedPreferences.Editor editor = PrefManager.context.getSharedPreferences("PrefSettingsffy", Context.MODE_PRIVATE).edit();
                editor.putInt("fsizeCat", size);
                editor.apply();
            }
        });

        itemSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This uses the same above-15 threshold as the category bar.
                if (progress > 15) {
                    itemExample.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The size comes from the preview and is saved under "fsizeItem" in the same
                // "PrefSettingsffy" file as the category size.
                int size = (int) itemExample.getTextSize();
                SharedPreferences.Editor editor = PrefManager.context.getSharedPreferences("PrefSettingsffy", Context.MODE_PRIVATE).edit();
                editor.putInt("fsizeItem", size);
                editor.apply();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called; back always starts MainActivity. With FLAG_ACTIVITY_CLEAR_TOP, if
        // MainActivity is already in the task, every activity above it, including this one, is
        // finished.
        Intent mainIntent = new Intent(ActivityTMP.this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow is handled here. Every item, including home, still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.theme_selected:
                // Collapsed expands the sheet, and expanded or hidden collapses it. Other states,
                // such as dragging or settling, are left unchanged.
                if (bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED
                || bottomSheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            default:
                break;
        }
    }

}
