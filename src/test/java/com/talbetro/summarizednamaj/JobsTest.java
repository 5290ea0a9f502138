/*
 * Drives the app's screens under Robolectric, starting each test from a freshly built
 * IndexActivity. Helpers type into its field, press its button or select its menu items, then take
 * the next started Intent and build the activity it names. The tests check pager sizes, page
 * images and the stored page index. Image checks wait for ImageLoader's background loads by idling
 * the main looper, and pinch, drag and send feed hand-built MotionEvents to a page to test
 * ZoomLayout's scale and pan limits.
 */
package com.talbetro.summarizednamaj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.talbetro.summarizednamaj.activity.BuyBookActivity;
import com.talbetro.summarizednamaj.activity.IndexActivity;
import com.talbetro.summarizednamaj.activity.MainActivity;
import com.talbetro.summarizednamaj.activity.OurTalkActivity;
import com.talbetro.summarizednamaj.activity.QuranIndexActivity;
import com.talbetro.summarizednamaj.sharedpreferences.PageIndexPreferences;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;

/**
 * NATIVE graphics makes decoded bitmaps hold real pixels, which assertShows compares.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {

    /**
     * JUnit makes a new instance for each test, so every test starts with its own set-up home
     * screen.
     */
    private final IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();

    @Test
    public void homeShowsTheTwoIndexPages() throws Exception {
        ViewPager pager = (ViewPager) home.findViewById(R.id.index_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertShows(pager, 0, R.id.index_container, "Index_01.png");
        pager.setCurrentItem(1);
        assertShows(pager, 1, R.id.index_container, "Index_02.png");
        closeBeforeThePagesLoad(IndexActivity.class, null, R.id.index_container);
    }

    @Test
    public void goToPageOpensTheReaderAtTheTypedPage() throws Exception {
        // Typing 5 is expected to save index 4 and open the reader at position 4, showing
        // page_05.png, one below the typed number.
        Activity reader = goToPage("5");
        assertEquals(4, PageIndexPreferences.getInstance(home).getPageIndex());
        assertShows((ViewPager) reader.findViewById(R.id.book_pager), 4, R.id.book_container, "page_05.png");

        // With an empty field no activity should start, so follow gets null and returns it without
        // failing.
        goToPage("");
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void readerStartedWithoutAPageOpensAtTheSavedOne() throws Exception {
        goToPage("12");
        // Built without an intent, the reader has no PAGE_NO extra and so falls back on the index
        // 11 that typing 12 saved.
        Activity reader = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShows((ViewPager) reader.findViewById(R.id.book_pager), 11, R.id.book_container, "page_12.png");
        closeBeforeThePagesLoad(MainActivity.class, null, R.id.book_container);
    }

    @Test
    public void contentsRowOpensTheReaderAtItsPage() {
        ListView rows = (ListView) follow(fromMenu(R.id.menu_contents), QuranIndexActivity.class)
                .findViewById(R.id.lv_index);
        assertEquals(40, rows.getAdapter().getCount());
        // Position 39 is the last of the 40 rows; its expected target, page index 10, is both
        // passed as an extra and saved.
        rows.performItemClick(null, 39, 39);
        Intent reader = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(10, reader.getIntExtra("PAGE_NO", -1));
        assertEquals(10, PageIndexPreferences.getInstance(home).getPageIndex());
    }

    @Test
    public void ourTalkShowsItsThreePages() throws Exception {
        ViewPager pager = (ViewPager) follow(fromMenu(R.id.menu_our_talk), OurTalkActivity.class)
                .findViewById(R.id.our_talk_pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        assertShows(pager, 2, R.id.our_talk_container, "ourTalk_03.png");
        closeBeforeThePagesLoad(OurTalkActivity.class, fromMenu(R.id.menu_our_talk),
                R.id.our_talk_container);
    }

    @Test
    public void buyBookShowsItsTwoPages() throws Exception {
        ViewPager pager = (ViewPager) follow(fromMenu(R.id.menu_buy_book), BuyBookActivity.class)
                .findViewById(R.id.buy_book_pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertShows(pager, 1, R.id.buy_book_container, "buybook_2.png");
        closeBeforeThePagesLoad(BuyBookActivity.class, fromMenu(R.id.menu_buy_book),
                R.id.buy_book_container);
    }

    @Test
    public void pinchZoomsThePageAndADragPansIt() {
        View zoom = page((ViewPager) home.findViewById(R.id.index_pager), 0);
        View page = zoom.findViewById(R.id.index_container);
        pinch(zoom, 160, 300);
        assertTrue(page.getScaleX() > 1f);
        // One finger moving 10 pixels pans by exactly 10 while that stays inside the limit of
        // width times (scale - 1) / 2; a 400-pixel page at scale 2, for example, may move 200
        // either way.
        drag(zoom, 10);
        assertEquals(10f, page.getTranslationX(), 0.01f);
    }

    @Test
    public void panStaysWithinThePageAndZoomStopsAtItsSize() {
        View zoom = page((ViewPager) home.findViewById(R.id.index_pager), 0);
        View page = zoom.findViewById(R.id.index_container);
        // At scale 1 ZoomLayout ignores one-finger moves, so this drag leaves the page in place.
        drag(zoom, 50);
        assertEquals(0f, page.getTranslationX(), 0f);
        pinch(zoom, 160, 300);
        // A 1000-pixel drag overshoots, so the translation stops at the edge limit computed from
        // the current width and scale.
        drag(zoom, 1000);
        assertEquals(page.getWidth() * (page.getScaleX() - 1f) / 2f, page.getTranslationX(), 0.01f);
        // Pinching inward asks for a scale below 1, which is clamped to 1; the limit becomes 0,
        // and onScale's panBy(0, 0) pulls the page back to centre.
        pinch(zoom, 600, 180);
        assertEquals(1f, page.getScaleX(), 0f);
        assertEquals(0f, page.getTranslationX(), 0f);
    }

    private Activity goToPage(String typed) {
        ((EditText) home.findViewById(R.id.id_txt_go_to_page_index)).setText(typed);
        home.findViewById(R.id.id_button_goto_page_index).performClick();
        return follow(shadowOf(home).getNextStartedActivity(), MainActivity.class);
    }

    private Intent fromMenu(int itemId) {
        // The PopupMenu only supplies an empty Menu; the home screen fills it in
        // onCreateOptionsMenu so an item can be looked up by id and handed to
        // onOptionsItemSelected.
        Menu menu = new PopupMenu(home, null).getMenu();
        home.onCreateOptionsMenu(menu);
        home.onOptionsItemSelected(menu.findItem(itemId));
        return shadowOf(home).getNextStartedActivity();
    }

    private static Activity follow(Intent intent, Class<? extends Activity> expected) {
        if (intent == null) {
            return null;
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the intent passes its extras, such as PAGE_NO, on to the new activity's
        // onCreate.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static View page(ViewPager pager, int position) {
        // Idling runs the pager's pending fragment work so the fragment at that position has a
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** Waits for the page's image to load and checks it is the named asset, by its colour. */
    private static void assertShows(ViewPager pager, int position, int containerId, String asset)
            throws Exception {
        View container = page(pager, position).findViewById(containerId);
        waitForBackground(container);
        // Only the top-left pixel is compared, so two assets are told apart only as far as that
        // pixel differs.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            assertEquals(BitmapFactory.decodeStream(in).getPixel(0, 0),
                    ((BitmapDrawable) container.getBackground()).getBitmap().getPixel(0, 0));
        }
    }

    /** Closes the screen while its pages' images are still loading, then waits until one is set. */
    private static void closeBeforeThePagesLoad(Class<? extends Activity> screen, Intent intent,
            int containerId) throws Exception {
        // Pausing holds back the loads, so the screen is destroyed before any image arrives and
        // the callbacks land on views of a closed screen.
        ImageLoader.getInstance().pause();
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(screen, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View container = controller.get().findViewById(containerId);
        controller.pause().stop().destroy();
        ImageLoader.getInstance().resume();
        waitForBackground(container);
        assertNotNull(container.getBackground());
    }

    private static void waitForBackground(View container) throws InterruptedException {
        // Polls up to 100 times at 20 ms, about two seconds, idling the main looper each time so
        // ImageLoader's completion callback can run there; on timeout it returns quietly and the
        // caller's check fails.
        for (int i = 0; i < 100 && container.getBackground() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Two fingers on a line, moved from one span apart to another. */
    private static void pinch(View view, float fromSpan, float toSpan) {
        float centre = view.getWidth() / 2f;
        send(view, MotionEvent.ACTION_DOWN, centre - fromSpan / 2);
        // Pointer index 1 in the action marks the second finger going down while the first stays
        // where it was.
        send(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                centre - fromSpan / 2, centre + fromSpan / 2);
        for (int step = 1; step <= 4; step++) {
            // Spans step evenly over four moves, so 160 to 300 gives 195, 230, 265 and 300, with
            // the fingers kept symmetric about the centre.
            float span = fromSpan + (toSpan - fromSpan) * step / 4;
            send(view, MotionEvent.ACTION_MOVE, centre - span / 2, centre + span / 2);
        }
        send(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                centre - toSpan / 2, centre + toSpan / 2);
        send(view, MotionEvent.ACTION_UP, centre - toSpan / 2);
    }

    private static void drag(View view, float dx) {
        send(view, MotionEvent.ACTION_DOWN, 100);
        send(view, MotionEvent.ACTION_MOVE, 100 + dx);
        send(view, MotionEvent.ACTION_UP, 100 + dx);
    }

    /** Sends one event with a finger at each x, on the same line, as the touch listener gets it. */
    private static void send(View view, int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the array index, and every finger sits at y = 200, so only the x
            // spacing sets the span.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
            coords[i].pressure = 1;
        }
        long now = SystemClock.uptimeMillis();
        // Down time equals event time; precision is 1, and meta state, button state, device, edge
        // flags, source and flags are all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xs.length, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
    }
}
