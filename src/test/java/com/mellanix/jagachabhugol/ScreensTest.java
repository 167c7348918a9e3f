/*
 * Robolectric tests that use each screen as a user would, plus the static helpers RulesTest
 * imports. Every test starts with launch(), which resolves the launcher intent. Taps go through
 * performItemClick or a RecyclerView child's click, and started activities are read with next() or
 * started for real with follow(). idle() runs the main looper's queued work after each start, so
 * posted updates have happened before the assertions. Drawables are identified by the resource id
 * Robolectric records for them.
 */
package com.mellanix.jagachabhugol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Drives each screen as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Store link prefix that every share text must contain.
     */
    static final String APP_LINK = "https://play.google.com/store/apps/details?id=";

    /** Starts the activity that the manifest's launcher intent resolves to. */
    static MainActivity launch() throws Exception {
        // The app's MAIN/LAUNCHER activity; the cast in launch fails if the manifest points
        // elsewhere.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mellanix.jagachabhugol");
        return (MainActivity) start(intent);
    }

    /** Starts the activity that the screen started last, with that intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity screen) throws Exception {
        // Robolectric hands out each started intent once, so after follow a later next() on the
        // same screen no longer sees it.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return (T) start(intent);
    }

    static Activity start(Intent intent) throws Exception {
        // Needs an explicit intent with a component; an implicit one, such as the store link,
        // cannot be followed.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, as a
        // real launch would.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    static void tap(Activity screen, int listId, int position) {
        AdapterView<?> list = screen.findViewById(listId);
        // Passes no row view and uses the position as the id, so this only suits listeners that
        // read the position or id.
        list.performItemClick(null, position, position);
    }

    static void tapRow(DisplayListwImages screen, int position) {
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Child index equals adapter position only while the first rows are all laid out, as in
        // these short lists.
        rows.getChildAt(position).performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Searches from the decor view so views outside the content area, such as the action bar,
        // are found too.
        return text(screen.getWindow().getDecorView(), id);
    }

    static int drawableId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** The pager's page that shows the item of that name. */
    static View page(ViewPager pager, String name) {
        // A ViewPager holds only the current page and its neighbours as children, in no set order,
        // so the page is found by its name.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.page_name).equals(name)) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shows " + name);
    }

    /**
     * Fresh launch, then grid section, then list row, following each started screen; the section
     * must be a text section.
     */
    static DisplayListInDetails textPage(int section, int item) throws Exception {
        MainActivity main = launch();
        tap(main, R.id.gridView, section);
        DisplayList list = follow(main);
        tap(list, R.id.listView, item);
        return follow(list);
    }

    /**
     * The same path for picture sections, whose list rows are RecyclerView children.
     */
    static DisplayInfoWithImage picturePage(int section, int item) throws Exception {
        MainActivity main = launch();
        tap(main, R.id.gridView, section);
        DisplayListwImages list = follow(main);
        tapRow(list, item);
        return follow(list);
    }

    @Test
    public void startShowsTitleGridBannerAndCopiedDatabase() throws Exception {
        MainActivity main = launch();
        assertEquals("जगाचा भूगोल", text(main, R.id.tvTitle));
        AdapterView<?> grid = main.findViewById(R.id.gridView);
        // Twelve tiles: sections 0 to 10 plus tile 11, which opens the store.
        assertEquals(12, grid.getAdapter().getCount());
        assertNotNull(grid.getLayoutAnimation());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.native_banner_ad_container)).getChildCount());
        // Category 1 holds grid section 0's items, so this also shows the copy happened.
        assertEquals(Arrays.asList("पृथ्वी", "अक्षांश", "रेखांश"), new DbHelper(main).getNames(1));
    }

    @Test
    public void pictureSectionListsItemsWithPictures() throws Exception {
        MainActivity main = launch();
        tap(main, R.id.gridView, 1);
        DisplayListwImages list = follow(main);
        assertEquals("सूर्यमाला", text(list, R.id.tvTitle));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Row 2 of section 1 is its third item, whose picture is second_3.
        View row = rows.getChildAt(2);
        assertEquals("गुरू", text(row, R.id.text2));
        assertEquals(R.drawable.second_3, drawableId(((ImageView) row.findViewById(R.id.imageView2)).getDrawable()));
    }

    @Test
    public void textSectionListsItemNames() throws Exception {
        MainActivity main = launch();
        tap(main, R.id.gridView, 6);
        DisplayList list = follow(main);
        assertEquals("जगातील नद्या", text(list, R.id.tvTitle));
        ListView names = list.findViewById(R.id.listView);
        assertEquals(3, names.getCount());
        assertEquals("ॲमेझॉन", names.getItemAtPosition(1));
    }

    @Test
    public void otherAppsTileOpensStorePage() throws Exception {
        MainActivity main = launch();
        // Tile 11 starts no activity of the app, so the intent is read with next() rather than
        // followed.
        tap(main, R.id.gridView, 11);
        Intent store = next(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/"));
    }

    /**
     * Taps ten times: the fifth and tenth wait for the ad to close when one is loaded; each opens
     * the entry whose extra key has that value.
     */
    static void checkFifthTap(Activity screen, Runnable tap, boolean adLoaded, String key, int value) {
        // Covers ten taps so both ad taps of a run, 5 and 10, are checked and the count ends at a
        // multiple of five.
        for (int i = 1; i <= 10; i++) {
            tap.run();
            Intent opened = next(screen);
            if (adLoaded && i % 5 == 0) {
                // On an ad tap nothing starts until the ad closes; idle() runs the queued work,
                // after which the deferred intent must be there.
                assertNull("tap " + i + " opened before the ad closed", opened);
                idle();
                opened = next(screen);
            }
            assertNotNull("tap " + i + " opened nothing", opened);
            assertEquals(value, opened.getIntExtra(key, -1));
        }
    }

    @Test
    public void everyFifthGridTapShowsLoadedAdFirst() throws Exception {
        final MainActivity main = launch();
        Runnable tap = () -> tap(main, R.id.gridView, 3);
        // A never-loaded ad comes first, so the first run expects no waiting at all.
        main.interstitialAd = new InterstitialAd(main, "not loaded");
        checkFifthTap(main, tap, false, "position1", 3);
        main.interstitialAd.loadAd();
        checkFifthTap(main, tap, true, "position1", 3);
    }

    @Test
    public void pictureItemPageShowsTappedItem() throws Exception {
        // Section 4, item 1: the pager opens at the tapped index, and the counter shows it 1-based
        // as "2/3".
        DisplayInfoWithImage page = picturePage(4, 1);
        ViewPager pager = page.findViewById(R.id.view_pager1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", text(page, R.id.txtcitem1));
        View shown = page(pager, "आफ्रिका");
        assertFalse(text(shown, R.id.page_description).isEmpty());
        assertEquals(R.drawable.fourth_2, drawableId(((ImageView) shown.findViewById(R.id.page_image)).getDrawable()));
        // Next from page 1 reaches the last page, and the counter switches to the spaced form.
        page.findViewById(R.id.btnnext1).performClick();
        assertEquals("3 / 3", text(page, R.id.txtcitem1));
        page.findViewById(R.id.btnpre1).performClick();
        assertEquals(1, pager.getCurrentItem());
        View banner = ((ViewGroup) page.findViewById(R.id.adViewContainer)).getChildAt(0);
        assertEquals(R.drawable.banner_border, drawableId(banner.getBackground()));
    }

    @Test
    public void textItemPageTitleFollowsPage() throws Exception {
        DisplayListInDetails page = textPage(7, 0);
        assertEquals("हिमालय", text(page, R.id.mytext));
        assertEquals("1/3", text(page, R.id.txtcitem));
        ViewPager pager = page.findViewById(R.id.view_pager);
        assertFalse(text(page(pager, "हिमालय"), R.id.page_description).isEmpty());
        // Changing the page in code updates the title and counter too, so they follow the pager
        // rather than the buttons.
        pager.setCurrentItem(1);
        assertEquals("अँडीज", text(page, R.id.mytext));
        assertEquals("2 / 3", text(page, R.id.txtcitem));
    }

    /**
     * Expects no favourites yet and a page after the current one. Star marks a non-favourite and
     * stars a favourite, and the icon must follow the item on whatever page is shown.
     */
    static void checkFavouriteButton(Activity screen, int pagerId, int buttonId, String name) {
        ViewPager pager = screen.findViewById(pagerId);
        View button = screen.findViewById(buttonId);
        assertEquals(R.drawable.star, drawableId(button.getBackground()));
        button.performClick();
        assertEquals("added to favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.stars, drawableId(button.getBackground()));
        assertEquals(Arrays.asList(name), new FavouriteDb(screen).getNames());
        // The next item is not a favourite, so the icon reverts; going back shows the saved state
        // again.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals(R.drawable.star, drawableId(button.getBackground()));
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        assertEquals(R.drawable.stars, drawableId(button.getBackground()));
        button.performClick();
        assertEquals("removed from favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.star, drawableId(button.getBackground()));
        assertTrue(new FavouriteDb(screen).getNames().isEmpty());
    }

    @Test
    public void favouriteButtonAddsRemovesAndFollowsPage() throws Exception {
        // Item 0 of section 0 is the first item of category 1.
        checkFavouriteButton(picturePage(0, 0), R.id.view_pager1, R.id.checkBox1, "पृथ्वी");
        checkFavouriteButton(textPage(9, 0), R.id.view_pager, R.id.checkBox, "मान्सून");
    }

    static void checkShare(Activity screen, int buttonId) {
        screen.findViewById(buttonId).performClick();
        Intent share = next(screen);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(APP_LINK));
    }

    @Test
    public void shareButtonSendsAppLink() throws Exception {
        checkShare(picturePage(2, 0), R.id.share1);
        checkShare(textPage(3, 0), R.id.share);
    }

    /** Taps the favourites icon in MainActivity's action bar. */
    static FavouriteList openFavourites(MainActivity main) throws Exception {
        // Takes the first ActionMenuItemView in the window, so it relies on favourites being the
        // first action item.
        findActionItem(main.getWindow().getDecorView()).performClick();
        return follow(main);
    }

    static View findActionItem(View view) {
        if (view instanceof ActionMenuItemView) return view;
        // The instanceof test in the condition skips the loop for views that are not groups. The
        // search is depth-first and returns the first match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findActionItem(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void favouritesListOpensItemPages() throws Exception {
        MainActivity main = launch();
        FavouriteDb favourites = new FavouriteDb(main);
        // Section 4 item 2 is a picture item and section 6 item 0 a text item, so each row opens a
        // different screen.
        favourites.addFavourite(1, 4, 2, "ऑस्ट्रेलिया");
        favourites.addFavourite(1, 6, 0, "नाईल");
        FavouriteList list = openFavourites(main);
        ListView names = list.findViewById(R.id.listView);
        assertEquals(Arrays.asList("ऑस्ट्रेलिया", "नाईल"), Arrays.asList(names.getItemAtPosition(0), names.getItemAtPosition(1)));
        tap(list, R.id.listView, 0);
        DisplayInfoWithImage picture = follow(list);
        // The picture screen opens at the favourite's saved index, 2.
        assertEquals(2, ((ViewPager) picture.findViewById(R.id.view_pager1)).getCurrentItem());
        tap(list, R.id.listView, 1);
        DisplayListInDetails text = follow(list);
        assertEquals("नाईल", text(text, R.id.mytext));
    }

    static void longPressAndChoose(FavouriteList list, int position, int choice) {
        ListView names = list.findViewById(R.id.listView);
        // Calls the long-click listener directly with the row's position and id, as a real long
        // press would deliver them.
        names.getOnItemLongClickListener().onItemLongClick(names, names.getChildAt(position), position, position);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Runs queued work so the dialog's list is shown before the entry is clicked.
        idle();
        menu.getListView().performItemClick(null, choice, choice);
    }

    @Test
    public void favouriteContextMenuDeletesAndShares() throws Exception {
        MainActivity main = launch();
        new FavouriteDb(main).addFavourite(1, 8, 1, "लंडन");
        new FavouriteDb(main).addFavourite(1, 1, 0, "सूर्य");
        FavouriteList list = openFavourites(main);
        // Choice 1 shares: the share text for row 1 carries the store link.
        longPressAndChoose(list, 1, 1);
        assertTrue(next(list).getStringExtra(Intent.EXTRA_TEXT).contains(APP_LINK));
        // Choice 0 deletes row 0: the list finishes and starts itself again, and the reload shows
        // the remaining favourite.
        longPressAndChoose(list, 0, 0);
        assertTrue(list.isFinishing());
        FavouriteList reloaded = follow(list);
        ListView names = reloaded.findViewById(R.id.listView);
        assertEquals(1, names.getCount());
        assertEquals("सूर्य", names.getItemAtPosition(0));
    }

    static AlertDialog pressBack(Activity screen) {
        // Both down and up, since Android's Activity acts on back at the key-up that follows a
        // tracked key-down.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        MainActivity main = launch();
        AlertDialog ask = pressBack(main);
        assertEquals("आपल्याला हे अॅप बंद करायचे आहे का?", shadowOf(ask).getMessage());
        assertEquals("नाही", ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(next(main));
        assertFalse(main.isFinishing());
        ask = pressBack(main);
        assertEquals("होय", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Yes starts a HOME-category intent, bringing the home screen to the front.
        assertTrue(next(main).hasCategory(Intent.CATEGORY_HOME));
    }
}
