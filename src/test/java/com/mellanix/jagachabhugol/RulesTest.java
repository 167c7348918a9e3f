/*
 * Robolectric tests for the rules the screens depend on: which grid sections open picture or text
 * screens, the every-fifth-tap interstitial, the pager's end stops, favourite storage and the
 * one-time database copy. Each test launches the real app through ScreensTest's helpers. It then
 * checks the intents the screens start or the views that result.
 */
package com.mellanix.jagachabhugol;

import static com.mellanix.jagachabhugol.ScreensTest.checkFifthTap;
import static com.mellanix.jagachabhugol.ScreensTest.follow;
import static com.mellanix.jagachabhugol.ScreensTest.launch;
import static com.mellanix.jagachabhugol.ScreensTest.next;
import static com.mellanix.jagachabhugol.ScreensTest.openFavourites;
import static com.mellanix.jagachabhugol.ScreensTest.picturePage;
import static com.mellanix.jagachabhugol.ScreensTest.tap;
import static com.mellanix.jagachabhugol.ScreensTest.tapRow;
import static com.mellanix.jagachabhugol.ScreensTest.text;
import static com.mellanix.jagachabhugol.ScreensTest.textPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Grid sections that open the picture screens; every other section up to 10 opens the text
     * screens.
     */
    static final List<Integer> PICTURE_SECTIONS = Arrays.asList(0, 1, 2, 4, 5);

    @Test
    public void sectionsOpenPictureOrTextScreensFromGridAndFavourites() throws Exception {
        MainActivity main = launch();
        FavouriteDb favourites = new FavouriteDb(main);
        for (int section = 0; section <= 10; section++) {
            // Keeps every tap in this loop off the fifth-tap path, where the intent can wait for
            // an interstitial.
            main.clickCount = 0;
            tap(main, R.id.gridView, section);
            Intent list = next(main);
            assertEquals(section, list.getIntExtra("position1", -1));
            boolean pictures = PICTURE_SECTIONS.contains(section);
            assertEquals((pictures ? DisplayListwImages.class : DisplayList.class).getName(),
                    list.getComponent().getClassName());
            // Favourites are added in section order, so favourites row n later holds section n,
            // item 1.
            favourites.addFavourite(1, section, 1, "item " + section);
        }
        FavouriteList list = openFavourites(main);
        for (int section = 0; section <= 10; section++) {
            tap(list, R.id.listView, section);
            Intent page = next(list);
            assertEquals(section, page.getIntExtra("position1", -1));
            assertEquals(1, page.getIntExtra("position2", -1));
            boolean pictures = PICTURE_SECTIONS.contains(section);
            assertEquals((pictures ? DisplayInfoWithImage.class : DisplayListInDetails.class).getName(),
                    page.getComponent().getClassName());
        }
    }

    @Test
    public void everyFifthListTapShowsLoadedAdFirst() throws Exception {
        MainActivity main = launch();
        tap(main, R.id.gridView, 8);
        final DisplayList names = follow(main);
        // The activity's own interstitial is expected to be loaded, so taps 5 and 10 wait for it.
        checkFifthTap(names, () -> tap(names, R.id.listView, 2), true, "position2", 2);
        // A fresh ad that was never loaded lets every tap open at once.
        names.interstitialAd = new InterstitialAd(names, "not loaded");
        checkFifthTap(names, () -> tap(names, R.id.listView, 2), false, "position2", 2);

        tap(main, R.id.gridView, 5);
        final DisplayListwImages pictures = follow(main);
        pictures.interstitialAd = new InterstitialAd(pictures, "not loaded");
        checkFifthTap(pictures, () -> tapRow(pictures, 1), false, "position2", 1);
        // The first round's ten taps leave the count at a multiple of five, so taps 5 and 10 of
        // this round are again the ad taps.
        pictures.interstitialAd.loadAd();
        checkFifthTap(pictures, () -> tapRow(pictures, 1), true, "position2", 1);
    }

    /**
     * Opens at page 0 of a three-item section. Prev there stays at 0, and three next presses from
     * 0 stop at 2. The counter then reads the spaced "3 / 3", unlike the unspaced form a page
     * opens with.
     */
    static void checkEnds(Activity page, int pagerId, int prevId, int nextId, int counterId) {
        ViewPager pager = page.findViewById(pagerId);
        page.findViewById(prevId).performClick();
        assertEquals(0, pager.getCurrentItem());
        for (int i = 0; i < 3; i++) page.findViewById(nextId).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3 / 3", text(page, counterId));
    }

    @Test
    public void prevAndNextStopAtFirstAndLastPage() throws Exception {
        checkEnds(picturePage(5, 0), R.id.view_pager1, R.id.btnpre1, R.id.btnnext1, R.id.txtcitem1);
        checkEnds(textPage(10, 0), R.id.view_pager, R.id.btnpre, R.id.btnnext, R.id.txtcitem);
    }

    @Test
    public void favouriteStateIsPerItemAndRoundTrips() throws Exception {
        FavouriteDb favourites = new FavouriteDb(launch());
        favourites.addFavourite(1, 3, 1, "सर्वात मोठा महासागर");
        favourites.addFavourite(1, 6, 2, "गंगा");
        assertEquals(0, favourites.getFavouriteState(3, 1));
        // The swapped pair (1, 3) is a different item from (3, 1).
        assertEquals(1, favourites.getFavouriteState(1, 3));
        assertEquals(1, favourites.getFavouriteState(3, 2));
        assertEquals(Arrays.asList("सर्वात मोठा महासागर", "गंगा"), favourites.getNames());
        assertEquals(Arrays.asList(3, 6), favourites.getPositions1());
        assertEquals(Arrays.asList(1, 2), favourites.getPositions2());
        favourites.removeFavourite(3, 1);
        assertEquals(1, favourites.getFavouriteState(3, 1));
        assertEquals(0, favourites.getFavouriteState(6, 2));
        assertEquals(Arrays.asList("गंगा"), favourites.getNames());
    }

    @Test
    public void databaseIsCopiedOnFirstStartOnly() throws Exception {
        MainActivity main = launch();
        // Deletes the copied rows of category 1; if the second launch copied the asset again, they
        // would come back.
        new DbHelper(main).getWritableDatabase().delete("geography", "category = ?", new String[]{"1"});
        launch();
        assertTrue(new DbHelper(main).getNames(1).isEmpty());
        // Category 2 keeps its three rows, so the file survived the relaunch rather than being
        // emptied.
        assertEquals(3, new DbHelper(main).getNames(2).size());
    }
}
