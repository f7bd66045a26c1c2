/*
 * The array position is the stored index, so inserting or reordering a style changes what every
 * saved index means. The table is built again on each call.
 */
package shared;

import com.fenvotia.ssmphrasebookrutr.R;

/**
 * Maps the stored theme index to its style with an action bar.
 */
public final class ThemeResolver {

    /**
     * Index 0 to 19 gives the style of that colour, in the order of MainActivity's _NO styles; any
     * other index gives 0.
     */
    public static int resolve(int index) {
        int[] styles = {
            R.style.AppTheme_MINE, R.style.AppTheme_RED, R.style.AppTheme_PINK, R.style.AppTheme_PURPLE,
            R.style.AppTheme_DEEPPURPLE, R.style.AppTheme_INDIGO, R.style.AppTheme_BLUE,
            R.style.AppTheme_LIGHTBLUE, R.style.AppTheme_CYAN, R.style.AppTheme_TEAL, R.style.AppTheme_GREEN,
            R.style.AppTheme_LIGHTGREEN, R.style.AppTheme_LIME, R.style.AppTheme_YELLOW, R.style.AppTheme_AMBER,
            R.style.AppTheme_ORANGE, R.style.AppTheme_DEEPORANGE, R.style.AppTheme_BROWN, R.style.AppTheme_GRAY,
            R.style.AppTheme_BLUEGRAY
        };
        // For example, resolve(6) gives AppTheme_BLUE and resolve(19) gives AppTheme_BLUEGRAY.
        // resolve(20) and resolve(-1) fall outside the 20 entries.
        return index >= 0 && index < styles.length ? styles[index] : 0;
    }
}
