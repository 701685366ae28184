/*
 * Robolectric tests for the favourites screen, reached through the home screen's favourite button
 * and seeded straight through FavDatabaseHelper.addFav. They check the empty state and that
 * tapping a row and then its heart deletes the poem that row shows at that moment, even after
 * scrolling has rebound the row to another poem. They also check that a row's share icon and the
 * home button start the expected activities. Each test expects the database to start empty.
 */
package com.ralvolin.apw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvolin.apw.R;
import com.ralvolin.apw.common.FavDatabaseHelper;
import com.ralvolin.apw.model.FavPoemModels;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavListTest {

    /** Opens FavList as the home screen's favourite button does. */
    private static FavList openFavourites() {
        AuthorsList home = Robolectric.buildActivity(AuthorsList.class).setup().get();
        home.findViewById(R.id.header_favImgBtn).performClick();
        // FavList is built from the intent that the favourite button started, not from a hand-made
        // one.
        return Robolectric.buildActivity(FavList.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static void save(String poet, String poem, String lyrics) {
        // Notes and picture are null and audio is a fixed name; only the poet, poem name and
        // lyrics vary between rows.
        new FavDatabaseHelper(RuntimeEnvironment.getApplication()).addFav(poet, null, null, poem, lyrics, "a.mp3");
    }

    @Test
    public void withoutFavouritesTheEmptyViewShows() {
        FavList favourites = openFavourites();
        ListView list = favourites.findViewById(R.id.FavlistView);
        // With no favourites the empty view shows, and the ListView itself and the play-all button
        // are both GONE.
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, favourites.findViewById(R.id.plaAllFavBtn).getVisibility());
    }

    @Test
    public void tappingARowThenItsHeartRemovesIt() {
        save("Ravi Dhanak", "Monsoon Letter", "The clouds came back");
        save("Tara Mehrban", "Ink", "I spilled the ink");
        FavList favourites = openFavourites();
        ListView list = favourites.findViewById(R.id.FavlistView);
        assertEquals(2, list.getChildCount());
        // Rows follow insertion order: Monsoon Letter at 0, Ink at 1.
        assertEquals("Ink", ((TextView) list.getChildAt(1).findViewById(R.id.FavNameTextView)).getText().toString());

        View row = list.getChildAt(1);
        // The row is clicked first, as a user would select it, before its heart is tapped.
        list.performItemClick(row, 1, list.getItemIdAtPosition(1));
        row.findViewById(R.id.FavIconimageView).performClick();
        assertEquals("Poem has Unfavourite", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        // Only Ink is deleted; the earlier Monsoon Letter stays as the sole favourite.
        assertEquals("Monsoon Letter", new FavDatabaseHelper(favourites).getAllFavourites().get(0).getPoemName());
        assertEquals(1, new FavDatabaseHelper(favourites).getAllFavourites().size());
    }

    @Test
    public void aTappedRowScrolledOntoAnotherPoemRemovesThePoemItShows() {
        FavDatabaseHelper db = new FavDatabaseHelper(RuntimeEnvironment.getApplication());
        // Thirty favourites, Poem 10 to Poem 39, are more than fit on screen, so scrolling rebinds
        // row views.
        for (int i = 10; i < 40; i++) {
            db.addFav("Tara Mehrban", null, null, "Poem " + i, "Lines " + i, "a.mp3");
        }
        FavList favourites = openFavourites();
        ListView list = favourites.findViewById(R.id.FavlistView);
        View row = list.getChildAt(0);
        list.performItemClick(row, 0, list.getItemIdAtPosition(0));
        // Scrolling by one full list height pushes the first rows off screen, so the held row view
        // now shows a later poem.
        list.scrollListBy(list.getHeight());
        String shown = ((TextView) row.findViewById(R.id.FavNameTextView)).getText().toString();
        assertNotEquals("Poem 10", shown);

        // The heart on the rebound view must delete the poem it now shows and leave Poem 10,
        // clicked before the scroll, in place.
        row.findViewById(R.id.FavIconimageView).performClick();
        List<String> left = new ArrayList<>();
        for (FavPoemModels poem : db.getAllFavourites()) {
            left.add(poem.getPoemName());
        }
        assertTrue(left.contains("Poem 10"));
        assertFalse(left.contains(shown));
    }

    @Test
    public void aRowsShareIconSharesThePoetAndLyricsAndHomeOpensAuthorsList() {
        save("Tara Mehrban", "Ink", "I spilled the ink");
        FavList favourites = openFavourites();
        ListView list = favourites.findViewById(R.id.FavlistView);
        View row = list.getChildAt(0);
        list.performItemClick(row, 0, list.getItemIdAtPosition(0));
        row.findViewById(R.id.ShareIconimageView).performClick();
        Intent share = shadowOf(favourites).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text holds the poet name, a blank line, then the lyrics.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Tara Mehrban\n\nI spilled the ink"));

        favourites.findViewById(R.id.header_homeImgBtn).performClick();
        assertEquals(AuthorsList.class.getName(),
                shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
    }
}
