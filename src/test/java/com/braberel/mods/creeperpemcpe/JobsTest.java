/*
 * Robolectric tests that drive the app from its launch intent through splash, dashboard and
 * details. The main looper only advances when a test idles it, so splash timers and ad callbacks
 * run at points the test picks. The helpers find rows and views of the dashboard list and type
 * into the search field, and Launcher's waitFor polls while thumbnails load in the background.
 * Results are read from the static Share and MainApplication fields as well as from the views.
 */
package com.braberel.mods.creeperpemcpe;

import static com.braberel.mods.creeperpemcpe.Launcher.dashboard;
import static com.braberel.mods.creeperpemcpe.Launcher.launch;
import static com.braberel.mods.creeperpemcpe.Launcher.start;
import static com.braberel.mods.creeperpemcpe.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.mods.creeperpemcpe.model.modes;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {
    /**
     * Expected rows in the order of the mods.json asset; RATINGS[i] is the star count of
     * TITLES[i], and 0 means a row with no star views.
     */
    static final List<String> TITLES = Arrays.asList(
            "Creeper Craft Addon", "Big Gun Pack", "Charged Creeper Skins", "Lucky Block Mod");
    static final int[] RATINGS = {5, 3, 4, 0};

    @After
    public void defaultBucket() {
        // Keeps the temporary bucket set by missingThumbnailLeavesItsImageEmpty from reaching
        // later tests in the same JVM.
        System.clearProperty("storage.bucket");
    }

    static RecyclerView list(Activity dashboard) {
        return dashboard.findViewById(R.id.modsList);
    }

    static List<String> titles(List<modes> mods) {
        List<String> titles = new ArrayList<>();
        for (modes mod : mods) {
            titles.add(mod.getTitle());
        }
        return titles;
    }

    static void search(Activity dashboard, String text) {
        ((EditText) dashboard.findViewById(R.id.searchField)).setText(text);
        // setText fires the TextWatcher at once; idling lets pending main-thread work, such as the
        // list's relayout, run before child counts are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ImageView thumbnail(RecyclerView list, int row) {
        // row is a child index. It equals the adapter position here because every row is laid out,
        // as the child-count assertions check.
        return list.getChildAt(row).findViewById(R.id.postImageView);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void startedAppHoldsAnInterstitialAd() {
        assertTrue(MainApplication.getInstance().isLoaded());
    }

    /** Runs the main looper until the clock reads time. */
    static void idleUntil(long time) {
        // idleFor takes a span from now, so the current clock is subtracted: with the clock at
        // 1000 and time 3999, it runs 2999 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(time - SystemClock.uptimeMillis()));
    }

    /** The splash, started between before and after, opens the dashboard once 2000 ms have passed. */
    static void opensDashboardAfter2000ms(Activity splash, long before, long after) {
        // The splash cannot have started its timer before before, so at before + 1999 no 2000 ms
        // delay can have ended. It started by after at the latest, so by after + 2000 the delay
        // must have ended: before 100 and after 130 check at 2099 and at 2130.
        idleUntil(before + 1999);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleUntil(after + 2000);
        assertEquals(DashBoardActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensDashboardAfter2000msAndFinishes() throws Exception {
        long before = SystemClock.uptimeMillis();
        Activity splash = launch().get();
        opensDashboardAfter2000ms(splash, before, SystemClock.uptimeMillis());
    }

    @Test
    public void pausedSplashOpensDashboard2000msAfterResume() throws Exception {
        // Stopped before its delay ends; the 5000 ms of idling that follows shows that a stopped
        // splash opens nothing.
        ActivityController<? extends Activity> splash = launch().pause().stop();
        idleUntil(SystemClock.uptimeMillis() + 5000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // The 2000 ms are counted from the resume, so the window is measured around
        // restart().resume().
        long before = SystemClock.uptimeMillis();
        splash.restart().resume();
        opensDashboardAfter2000ms(splash.get(), before, SystemClock.uptimeMillis());
    }

    @Test
    public void dashboardShowsEveryModWithTagsStarsAndThumbnail() throws Exception {
        Activity dashboard = dashboard();
        RecyclerView list = list(dashboard);
        assertEquals(TITLES.size(), list.getChildCount());
        // Thumbnails arrive asynchronously, so the loop polls until every row has a drawable or
        // three seconds pass.
        waitFor(() -> IntStream.range(0, TITLES.size()).allMatch(row -> thumbnail(list, row).getDrawable() != null));
        // Compared as sets, so the order of the two tag views does not matter.
        Set<String> tags = Set.of(dashboard.getString(R.string.tag_1_name), dashboard.getString(R.string.tag_2_name));
        for (int row = 0; row < TITLES.size(); row++) {
            View view = list.getChildAt(row);
            assertEquals(TITLES.get(row), text(view, R.id.titleView));
            assertEquals(tags, Set.of(text(view, R.id.dataTag1), text(view, R.id.dataTag2)));
            assertEquals(RATINGS[row], ((ViewGroup) view.findViewById(R.id.dataGetRatings)).getChildCount());
            assertNotNull(thumbnail(list, row).getDrawable());
        }
    }

    @Test
    public void missingThumbnailLeavesItsImageEmpty() throws Exception {
        // A temporary bucket holding only creeper.png, so only row 0 finds its thumbnail and row
        // 1's lookup fails.
        File bucket = Files.createTempDirectory("bucket").toFile();
        new File(bucket, "thumbs").mkdir();
        Files.copy(new File("stubs/bucket/thumbs/creeper.png").toPath(), new File(bucket, "thumbs/creeper.png").toPath());
        System.setProperty("storage.bucket", bucket.getPath());
        RecyclerView list = list(dashboard());
        waitFor(() -> thumbnail(list, 0).getDrawable() != null);
        assertNotNull(thumbnail(list, 0).getDrawable());
        assertNull(thumbnail(list, 1).getDrawable());
        assertEquals(TITLES.size(), list.getChildCount());
        // A row bound again before its lookups return keeps neither its old image nor a late one.
        RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(0));
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binding row 0 again to position 0 and then at once to position 1 starts both lookups.
        // Only position 0's object exists, so a late image from the first lookup must not appear.
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        // Here the condition is expected never to hold, so waitFor runs its full three seconds,
        // which gives a late image time to arrive before the null check.
        waitFor(() -> thumbnail(list, 0).getDrawable() != null);
        assertNull(thumbnail(list, 0).getDrawable());
    }

    @Test
    public void searchMatchesTitlesIgnoringCaseAndWidensAgain() throws Exception {
        Activity dashboard = dashboard();
        // Matches only Creeper Craft Addon: Charged Creeper Skins holds "Creeper S", not "Creeper
        // C".
        search(dashboard, "CREEPER C");
        assertEquals(Arrays.asList("Creeper Craft Addon"), titles(Share.filteredarray));
        assertEquals(1, list(dashboard).getChildCount());
        search(dashboard, "CREEPER");
        // Both matches keep their order from the full list.
        assertEquals(Arrays.asList("Creeper Craft Addon", "Charged Creeper Skins"), titles(Share.filteredarray));
        search(dashboard, "");
        assertEquals(TITLES, titles(Share.filteredarray));
        assertEquals(TITLES.size(), list(dashboard).getChildCount());
    }

    @Test
    public void tapAfterSearchShowsAdThenOpensThatModsDetails() throws Exception {
        Activity dashboard = dashboard();
        // Kept so the test can check that a fresh ad replaces the shown one.
        InterstitialAd shownAd = MainApplication.getInstance().mInterstitialAd;
        // Only Charged Creeper Skins matches, and it becomes row 0 although it is third in the
        // full list, which tests the mapping from position to mod.
        search(dashboard, "skins");
        list(dashboard).getChildAt(0).performClick();
        // With an ad held, the tap starts nothing yet; details open only once the looper runs the
        // ad's callbacks.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Activity details = start(shadowOf(dashboard).getNextStartedActivity()).get();
        assertTrue(details instanceof DetailsActivity);
        assertNotSame(shownAd, MainApplication.getInstance().mInterstitialAd);
        assertTrue(MainApplication.getInstance().isLoaded());
        assertEquals("Charged Creeper Skins", text(details.getWindow().getDecorView(), R.id.detailsTitle));
        ImageView image = details.findViewById(R.id.image);
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
    }

    @Test
    public void tapWithNoAdHeldOpensDetailsAtOnce() throws Exception {
        Activity dashboard = dashboard();
        // With no ad held, the tap must start details without any idling.
        MainApplication.getInstance().mInterstitialAd = null;
        list(dashboard).getChildAt(1).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 of the unfiltered list is the second mod of TITLES.
        assertEquals("Big Gun Pack", Share.mode_details.getTitle());
    }
}
