/*
 * Robolectric tests for the read-all pager, started from the home screen's read-all button. POEMS
 * lists every poem with its poet in pager order, and assertPage checks that the page index, header
 * poet, poem title and prev/next visibility agree. The tests cover stepping by hand, the timed
 * auto swipe that wraps from the last page to the first and halts once the activity is destroyed,
 * and the back and home buttons.
 */
package com.ralvolin.apw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ralvolin.apw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ReadAllPoemTest {
    /**
     * Index i holds the poet and poem expected on page i, so POEMS.length must equal the adapter
     * count (7 pages, 0 to 6).
     */
    private static final String[][] POEMS = {
            {"Ravi Dhanak", "Monsoon Letter"}, {"Ravi Dhanak", "The Lamp at the Window"},
            {"Noor Haidari", "Salt and Silver"}, {"Noor Haidari", "Evening Bazaar"},
            {"Noor Haidari", "A Quiet Street"}, {"Tara Mehrban", "River Song"}, {"Tara Mehrban", "Ink"}};

    /** Starts ReadAllPoem as the home screen's read-all button does. */
    private static ActivityController<ReadAllPoem> startReadAll() {
        AuthorsList home = Robolectric.buildActivity(AuthorsList.class).setup().get();
        home.findViewById(R.id.ReadAllPoemImgBtn).performClick();
        // Returns the controller rather than the activity, so a test can later pause, stop and
        // destroy it.
        return Robolectric.buildActivity(ReadAllPoem.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    private static ReadAllPoem openReadAll() {
        return startReadAll().get();
    }

    private static void assertPage(ReadAllPoem activity, int page, int prevVisibility, int nextVisibility) {
        assertEquals(page, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(POEMS[page][0], ((TextView) activity.findViewById(R.id.header_HeadText)).getText().toString());
        assertEquals(POEMS[page][1], ((TextView) activity.findViewById(R.id.ReadPoemHeadTextView)).getText().toString());
        // prev is GONE on page 0 and next is GONE on the last page; every page between shows both.
        assertEquals(prevVisibility, activity.findViewById(R.id.prevImgBtn).getVisibility());
        assertEquals(nextVisibility, activity.findViewById(R.id.nextImgBtn).getVisibility());
    }

    @Test
    public void nextAndPrevStepThroughEveryPoemInFileOrder() {
        ReadAllPoem activity = openReadAll();
        assertEquals(POEMS.length, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals("Ad banner", ((TextView) activity.findViewById(R.id.ad_include)).getText().toString());
        assertPage(activity, 0, View.GONE, View.VISIBLE);
        // Next walks pages 1 to 5, one more click reaches page 6 where next hides, and prev
        // returns to 5.
        for (int page = 1; page < POEMS.length - 1; page++) {
            activity.findViewById(R.id.nextImgBtn).performClick();
            assertPage(activity, page, View.VISIBLE, View.VISIBLE);
        }
        activity.findViewById(R.id.nextImgBtn).performClick();
        assertPage(activity, POEMS.length - 1, View.VISIBLE, View.GONE);
        activity.findViewById(R.id.prevImgBtn).performClick();
        assertPage(activity, POEMS.length - 2, View.VISIBLE, View.VISIBLE);
    }

    /** Waits for the next auto swipe, one every 5 s. */
    private static void awaitPage(ViewPager pager, int page) throws InterruptedException {
        // Polls up to 300 times at 25 ms (about 7.5 s), longer than one 5 s interval; on timeout
        // it returns quietly and the next assertPage fails.
        for (int i = 0; i < 300 && pager.getCurrentItem() != page; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void autoSwipeMovesOnWrapsFromTheLastPoemToTheFirstAndStopsWhenClosed() throws InterruptedException {
        ActivityController<ReadAllPoem> controller = startReadAll();
        ReadAllPoem activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // No click is made: the first auto swipe alone moves page 0 to 1.
        awaitPage(pager, 1);
        assertPage(activity, 1, View.VISIBLE, View.VISIBLE);
        // Jumping to the last page, 6, makes the next swipe wrap to 0.
        pager.setCurrentItem(POEMS.length - 1);
        awaitPage(pager, 0);
        assertPage(activity, 0, View.GONE, View.VISIBLE);

        // After destroy, waiting 6 s (past one interval) and idling must leave the page at 0,
        // showing the swipe timer stopped with the activity.
        controller.pause().stop().destroy();
        Thread.sleep(6000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void backAndHomeGoBack() {
        ReadAllPoem activity = openReadAll();
        activity.findViewById(R.id.headBackImgBtn).performClick();
        assertTrue(activity.isFinishing());
        // A fresh activity is built for the home check because the first one is already finishing.
        activity = openReadAll();
        activity.findViewById(R.id.header_homeImgBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
