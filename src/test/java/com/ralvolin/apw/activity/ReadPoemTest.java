/*
 * Robolectric tests for the single-poem pager, reached through the home screen, a poet's PoemList
 * via PoemListTest.openPoet, and then a poem row. They check that it opens on the tapped poem with
 * prev and next hidden at the ends, and that the header favourite button toggles the poem on
 * screen while its icon follows the database when paging away and back. They also check that share
 * sends poet and lyrics, play only shows a toast, and back, by button or system, reopens the
 * poet's PoemList with the name and home-list position.
 */
package com.ralvolin.apw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvolin.apw.R;
import com.ralvolin.apw.common.FavDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadPoemTest {

    /** Opens ReadPoem as PoemList's row click does. */
    private static ReadPoem openPoem(int poet, int poem) {
        // poet and poem are visible row indexes, first on the home list and then on that poet's
        // poem list.
        PoemList poems = PoemListTest.openPoet(poet);
        ((ListView) poems.findViewById(R.id.PoemlistView)).getChildAt(poem).performClick();
        return Robolectric.buildActivity(ReadPoem.class, shadowOf(poems).getNextStartedActivity()).setup().get();
    }

    private static String text(ReadPoem activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The lyrics of the page that the pager shows. */
    private static String pageOnScreen(ViewPager pager) {
        // ViewPager keeps neighbouring pages as children too, so the page on screen is the child
        // whose left edge equals the pager's scroll offset; the unbounded loop relies on one child
        // matching.
        for (int i = 0; ; i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return ((TextView) page.findViewById(R.id.PoemContentFragmentTV)).getText().toString();
            }
        }
    }

    private static int favIcon(ReadPoem activity) {
        // Returns the resource id the favourite button's drawable was made from, e.g.
        // R.drawable.fav or R.drawable.un_fav.
        return shadowOf(((ImageButton) activity.findViewById(R.id.header_favImgBtn)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensOnTheTappedPoemAndPages() {
        ReadPoem activity = openPoem(1, 1);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals("Noor Haidari", text(activity, R.id.header_HeadText));
        assertEquals("Evening Bazaar", text(activity, R.id.ReadPoemHeadTextView));
        // Tapping poem 1 of Noor Haidari opens page 1, Evening Bazaar, whose lyrics start "The
        // bangle seller"; as a middle page it shows both arrows.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pageOnScreen(pager).startsWith("The bangle seller"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.prevImgBtn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nextImgBtn).getVisibility());
        assertEquals("Ad banner", text(activity, R.id.ad_include));

        // Next reaches A Quiet Street, the poet's last of three poems, so next hides; two prevs
        // return to page 0, where prev hides.
        activity.findViewById(R.id.nextImgBtn).performClick();
        assertEquals("A Quiet Street", text(activity, R.id.ReadPoemHeadTextView));
        assertEquals(View.GONE, activity.findViewById(R.id.nextImgBtn).getVisibility());

        activity.findViewById(R.id.prevImgBtn).performClick();
        activity.findViewById(R.id.prevImgBtn).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Salt and Silver", text(activity, R.id.ReadPoemHeadTextView));
        assertEquals(View.GONE, activity.findViewById(R.id.prevImgBtn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nextImgBtn).getVisibility());
    }

    @Test
    public void favouriteButtonAddsThePoemOnScreenAndKeepsItsIconWhenPagingBack() {
        ReadPoem activity = openPoem(0, 0);
        assertEquals(R.drawable.un_fav, favIcon(activity));
        activity.findViewById(R.id.header_favImgBtn).performClick();
        assertEquals("This Poem added to your Favourite list.", ShadowToast.getTextOfLatestToast());
        assertEquals("Monsoon Letter", new FavDatabaseHelper(activity).getAllFavourites().get(0).getPoemName());

        // Paging away shows un_fav for the next poem and paging back shows fav again, so the icon
        // is set from the database for each page.
        activity.findViewById(R.id.nextImgBtn).performClick();
        assertEquals(R.drawable.un_fav, favIcon(activity));
        activity.findViewById(R.id.prevImgBtn).performClick();
        assertEquals(R.drawable.fav, favIcon(activity));

        activity.findViewById(R.id.header_favImgBtn).performClick();
        assertEquals("Poem has Unfavourite", ShadowToast.getTextOfLatestToast());
        assertTrue(new FavDatabaseHelper(activity).getAllFavourites().isEmpty());
        // After the removal, paging away and back again shows un_fav, read from the now empty
        // database.
        activity.findViewById(R.id.nextImgBtn).performClick();
        activity.findViewById(R.id.prevImgBtn).performClick();
        assertEquals(R.drawable.un_fav, favIcon(activity));
    }

    @Test
    public void shareSendsThePoetAndLyricsOnScreenAndPlayIsNotYetThere() {
        // Poet 2, poem 1 is Tara Mehrban's Ink.
        ReadPoem activity = openPoem(2, 1);
        activity.findViewById(R.id.shareImgBtn).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Tara Mehrban"));
        assertTrue(text.contains("I spilled the ink across the unsent page"));

        activity.findViewById(R.id.playImgBtn).performClick();
        assertEquals("This feature will available in updated version..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReopensThePoetsPoemListAndHomeOpensAuthorsList() {
        ReadPoem activity = openPoem(2, 0);
        activity.findViewById(R.id.headBackImgBtn).performClick();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoemList.class.getName(), back.getComponent().getClassName());
        assertEquals("Tara Mehrban", back.getStringExtra("key"));
        // position 2 is Tara's index on the home list, carried along so going back can rebuild her
        // PoemList.
        assertEquals(2, back.getIntExtra("position", -1));

        activity.onBackPressed();
        // The system back press starts a PoemList intent with the same position.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("position", -1));

        activity.findViewById(R.id.header_homeImgBtn).performClick();
        assertEquals(AuthorsList.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
