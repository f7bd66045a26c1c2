/*
 * A plain holder whose public fields stay writable after construction; ThemeItem passes its three
 * colours straight to this constructor.
 */
package palette;

/**
 * The three colour resources of a theme: primary, primary dark and secondary.
 */
public class ThemePalette {

    public int primaryColor;
    public int primaryDarkColor;
    public int secondaryColor;

    public ThemePalette(int primaryColor, int primaryDarkColor, int secondaryColor) {
        this.primaryColor = primaryColor;
        this.primaryDarkColor = primaryDarkColor;
        this.secondaryColor = secondaryColor;
    }
}
