/*
 * Adds to the inherited palette the index that ThemeAdapter compares with
 * ActivityTMP.selectedTheme and ThemeResolver maps to a style.
 */
package base;

import palette.ThemePalette;

/**
 * A theme's palette with its id, the value stored in "ThemeShpref".
 */
public class ThemeItem extends ThemePalette {

    public final int id;

    public ThemeItem(int id, int primaryColor, int primaryDarkColor, int secondaryColor) {
        super(primaryColor, primaryDarkColor, secondaryColor);
        this.id = id;
    }
}
