/*
 * Runs under Robolectric's native graphics mode so the bitmap receives actual drawing; layout must
 * come before the rows are read or drawn, since a ListView only builds its child rows during
 * layout.
 */
package com.fenvotia.ssmphrasebookrutr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): opens MainActivity as Android would, waits for the categories,
 * prints the toolbar title and the category names shown, and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = Screens.startMain();
        Screens.layout(activity);
        System.out.println("Title: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        ListView list = activity.categoryList;
        // Only rows the list has laid out are children, so categories below the visible area are
        // not printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("Category: " + ((TextView) list.getChildAt(i).findViewById(R.id.txtCategory)).getText());
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        activity.getWindow().getDecorView().draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }
}
