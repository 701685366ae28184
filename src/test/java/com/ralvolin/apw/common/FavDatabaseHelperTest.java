/*
 * Robolectric test of the favourites store that builds a new FavDatabaseHelper for every call, so
 * each check reads what was written to the database, not state held by one helper object. It
 * checks that a second addFav with the same poem name returns false and keeps the first poet and
 * lyrics, and that deleteFav returns false for a name that is not stored and true for one that is.
 */
package com.ralvolin.apw.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralvolin.apw.model.FavPoemModels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavDatabaseHelperTest {

    @Test
    public void favouritesLastAndKeepOneRowPerPoemName() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(new FavDatabaseHelper(context).addFav("Ravi Dhanak", "Lahore", "images/ravi_dhanak.png",
                "Monsoon Letter", "The clouds came back", "monsoon_letter.mp3"));
        // The same poem name under another poet is refused, so the poem name alone decides whether
        // a row already exists.
        assertFalse(new FavDatabaseHelper(context).addFav("Tara Mehrban", "Hyderabad", "images/tara_mehrban.png",
                "Monsoon Letter", "Other lyrics", "other.mp3"));

        FavPoemModels saved = new FavDatabaseHelper(context).getAllFavourites().get(0);
        assertEquals(1, new FavDatabaseHelper(context).getAllFavourites().size());
        assertEquals("Ravi Dhanak", saved.getPoetName());
        assertEquals("The clouds came back", saved.getLyrics());

        assertFalse(new FavDatabaseHelper(context).deleteFav("Ink"));
        assertTrue(new FavDatabaseHelper(context).deleteFav("Monsoon Letter"));
        assertTrue(new FavDatabaseHelper(context).getAllFavourites().isEmpty());
    }
}
