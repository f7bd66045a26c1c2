package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import b4.c_2;

import com.fenvotia.ssmphrasebookrutr.R;

import e.f_2;

import y3.p_2;

/**
 * A radio button that can tint itself with a {@link ColorStateList} built from the colors of the
 * current theme.
 */
public class TintedRadioButton extends AppCompatRadioButton {

  /**
   * Read in onAttachedToWindow to decide whether the theme-built tint list is applied; set from
   * style attribute index 1, false by default.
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
      i4.a_2.a(
        context,
        attrs,
        R.attr.radioButtonStyle,
        R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
        attrs,
        R.attr.radioButtonStyle);

    // Reads from the view's own context, which the superclass constructor received from i4.a_2.a.
    Context context2 = getContext();
    TypedArray a =
      p_2.d(
        context2,
          attrs,
          h3.a_2.r,
        R.attr.radioButtonStyle,
        R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    // An explicit value at index 0 goes straight to p0.c_2.c. The theme-built list is applied only
    // on attach, and only if p0.c_2.b(this) still returns null.
    if (a.hasValue(0)) {
      p0.c_2.c(this, c_2.a(context2, a, 0));
    }

    useMaterialThemeColors = a.getBoolean(1, false);

    // The TypedArray must be recycled after the last read; reading index 0 or 1 after this is
    // invalid.
    a.recycle();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // A tint already visible through p0.c_2.b(this) is kept, so a tint set from XML or code
    // overrides the flag.
    if (useMaterialThemeColors && p0.c_2.b(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Sets whether the button is tinted with the list built from the theme colors; {@code false}
   * clears the button tint.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    p0.c_2.c(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

  // Built once from the theme colors for each enabled/checked state, then cached.
  private ColorStateList getMaterialThemeColorsTintList() {
    if (tintList == null) {
      int colorControlActivated = f_2.c(this, R.attr.colorControlActivated);
      int colorOnSurface = f_2.c(this, R.attr.colorOnSurface);
      int colorSurface = f_2.c(this, R.attr.colorSurface);

      int[] colors = new int[stateSets.length];

      // Indexes match stateSets: 0 is enabled and checked, 1 is enabled and unchecked, 2 and 3 are
      // the two disabled states.
      colors[0] = f_2.d(colorSurface, colorControlActivated, 1f);
      colors[1] = f_2.d(colorSurface, colorOnSurface, 0.54f);
      colors[2] = f_2.d(colorSurface, colorOnSurface, 0.38f);
      colors[3] = f_2.d(colorSurface, colorOnSurface, 0.38f);

      tintList = new ColorStateList(stateSets, colors);
    }

    return tintList;
  }
}
