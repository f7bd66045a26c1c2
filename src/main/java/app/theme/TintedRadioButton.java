package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import androidx.core.widget.CompoundButtonCompat;

import com.fenvotia.ssmphrasebookrutr.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * A radio button that can tint itself with a {@link ColorStateList} built from the colors of the
 * current theme.
 */
public class TintedRadioButton extends AppCompatRadioButton {

  /**
   * Read in onAttachedToWindow to decide whether the theme-built tint list is applied; set from
   * the useMaterialThemeColors attribute, false by default.
   */
  public boolean useMaterialThemeColors;
  /**
   * Each entry pairs with the same index in the colors array built below. A ColorStateList takes
   * the first set that matches, so reordering these changes which color a state gets.
   */
  public static final int[][] stateSets = {
    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
  };

  /**
   * Cached after the first build, so later theme changes do not affect it until it is set back to
   * null.
   */
  public ColorStateList tintList;

  public TintedRadioButton(Context context, AttributeSet attrs) {
    super(
      MaterialThemeOverlay.wrap(
        context,
        attrs,
        R.attr.radioButtonStyle,
        R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
        attrs,
        R.attr.radioButtonStyle);

    // Reads from the view's own context, which the superclass constructor received from
    // MaterialThemeOverlay.wrap.
    Context context2 = getContext();
    TypedArray a =
      ThemeEnforcement.obtainStyledAttributes(
        context2,
          attrs,
          R.styleable.MaterialRadioButton,
        R.attr.radioButtonStyle,
        R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    // An explicit buttonTint goes straight to setButtonTintList. The theme-built list is
    // applied only on attach, and only if getButtonTintList(this) still returns null.
    if (a.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
      CompoundButtonCompat.setButtonTintList(this,
        MaterialResources.getColorStateList(context2, a, R.styleable.MaterialRadioButton_buttonTint));
    }

    useMaterialThemeColors = a.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);

    // The TypedArray must be recycled after the last read; reading it after this is invalid.
    a.recycle();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // A tint already visible through getButtonTintList(this) is kept, so a tint set from XML or code
    // overrides the flag.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Sets whether the button is tinted with the list built from the theme colors; {@code false}
   * clears the button tint.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

  // Built once from the theme colors for each enabled/checked state, then cached.
  private ColorStateList getMaterialThemeColorsTintList() {
    if (tintList == null) {
      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

      int[] colors = new int[stateSets.length];

      // Indexes match stateSets: 0 is enabled and checked, 1 is enabled and unchecked, 2 and 3 are
      // the two disabled states.
      colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
      colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
      colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

      tintList = new ColorStateList(stateSets, colors);
    }

    return tintList;
  }
}
