/*
 * ThemeAdapter calls onItemClick from each swatch's click listener, passing that row's ThemeItem.
 */
package app.base;

import base.ThemeItem;

/**
 * Told which theme swatch was tapped.
 */
public interface ActivityCallback {
    void onItemClick(ThemeItem theme);
}
