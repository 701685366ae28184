/*
 * Robolectric tests for one poet's poem list, opened by clicking a home-screen row and building
 * PoemList from the intent that click started. They check the banner, that a row's star toggles
 * the poem in and out of the favourites database with a matching icon and toast, and that the home
 * button starts AuthorsList.
 */
package com.ralvolin.apw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvolin.apw.R;
import com.ralvolin.apw.adaptor.PoemListAdaptor;
import com.ralvolin.apw.common.FavDatabaseHelper;
import com.ralvolin.apw.model.FavPoemModels;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PoemListTest {

    /** Opens PoemList as the home screen's row click does. */
    static PoemList openPoet(int row) {
        // Package-private so ReadPoemTest can reuse it; row is a visible child index on the home
        // list.
        AuthorsList home = Robolectric.buildActivity(AuthorsList.class).setup().get();
        ((ListView) home.findViewById(R.id.AuthorslistView)).getChildAt(row).performClick();
        return Robolectric.buildActivity(PoemList.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static ImageView star(PoemList poems, int row) {
        return ((ListView) poems.findViewById(R.id.PoemlistView)).getChildAt(row).findViewById(R.id.poemListFavBtn);
    }

    @Test
    public void starAddsThePoemToFavouritesAndASecondTapRemovesIt() {
        PoemList poems = openPoet(1);
        assertEquals("Ad banner", ((TextView) poems.findViewById(R.id.ad_include)).getText().toString());
        // The icon is checked by the resource id its drawable was made from: un_fav_star before
        // adding, star after.
        assertEquals(R.drawable.un_fav_star, shadowOf(star(poems, 2).getDrawable()).getCreatedFromResId());
        // Row 2 of Noor Haidari's list is A Quiet Street, so the saved row must carry that poem
        // name and the poet's full name.
        assertEquals("A Quiet Street",
                ((PoemListAdaptor) ((ListView) poems.findViewById(R.id.PoemlistView)).getAdapter()).getPoemName(2));

        star(poems, 2).performClick();
        assertEquals("This Poem added to your Favourite list.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.star, shadowOf(star(poems, 2).getDrawable()).getCreatedFromResId());
        List<FavPoemModels> saved = new FavDatabaseHelper(poems).getAllFavourites();
        assertEquals(1, saved.size());
        assertEquals("A Quiet Street", saved.get(0).getPoemName());
        assertEquals("Noor Haidari", saved.get(0).getPoetName());

        // A second tap on the same star deletes the favourite, leaving the database empty.
        star(poems, 2).performClick();
        assertEquals("Poem has Unfavourite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.un_fav_star, shadowOf(star(poems, 2).getDrawable()).getCreatedFromResId());
        assertTrue(new FavDatabaseHelper(poems).getAllFavourites().isEmpty());
    }

    @Test
    public void homeOpensAuthorsList() {
        // Any poet works here; row 0 is the first one.
        PoemList poems = openPoet(0);
        poems.findViewById(R.id.header_homeImgBtn).performClick();
        assertEquals(AuthorsList.class.getName(),
                shadowOf(poems).getNextStartedActivity().getComponent().getClassName());
    }
}
