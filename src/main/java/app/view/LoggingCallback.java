/*
 * Holds one shared instance of the callback; its a() reads MainActivity.selectedCategoryId and
 * takes no other action.
 */
package app.view;

import com.fenvotia.ssmphrasebookrutr.MainActivity;

public final class LoggingCallback implements f2.c_2 {

    public static final LoggingCallback INSTANCE = new LoggingCallback();

    @Override
    public final void a(f2.b_2 message) {
        String categoryId = MainActivity.selectedCategoryId;
    }
}
