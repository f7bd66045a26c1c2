/*
 * Holds one shared instance of the callback; its a() reads ActivityShowWords.selectedIndex and
 * takes no other action.
 */
package app.view;

import com.fenvotia.ssmphrasebookrutr.ActivityShowWords;

public final class NoOpCallback implements f2.c_2 {

    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void a(f2.b_2 message) {
        int index = ActivityShowWords.selectedIndex;
    }
}
