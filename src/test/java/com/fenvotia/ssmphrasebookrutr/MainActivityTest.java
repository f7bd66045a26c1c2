package com.fenvotia.ssmphrasebookrutr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;

import app.view.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartCopiesTheDatabaseAndListsTheCategories() throws Exception {
        MainActivity activity = Screens.startMain();

        assertTrue(new File(DatabaseHelper.dbPath + "dbssmtur").exists());
        ListAdapter categories = activity.categoryList.getAdapter();
        assertEquals(3, categories.getCount());
        assertEquals("1###Приветствие", categories.getItem(0));
        assertEquals("3###Покупки", categories.getItem(2));
    }
}
