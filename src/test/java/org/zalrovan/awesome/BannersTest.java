/*
 * Drives the game's banner actions through the shared test base and checks the views placed over
 * the GL surface. The helpers find the GL view's parent, take its last child as the banner holder
 * and read the holder's FrameLayout params, so every check assumes the holder is the last view
 * added. The tests cover bottom and top placement, hiding and showing again with auto-refresh log
 * counts, config and purchase switches that keep banners away, repeated init, the no-fill retry
 * delay and the older AppLovin banner. The status bar is switched on through reflection and has to
 * be switched off again afterwards.
 */
package org.zalrovan.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.ads.MaxAdView;

import games.moisoni.google_iab.BillingConnector;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

/** Banners. */
public class BannersTest extends GameTestBase
{
    /** The view that holds the GL view; banners are added over it. */
    private ViewGroup glParent()
    {
        // One child means only the GL view is there; two means a banner holder was added next to
        // it.
        return (ViewGroup) activity.getGLSurfaceView().getParent();
    }

    /** The banner holder: the last view added over the GL view. */
    private RelativeLayout holder()
    {
        // Call this only once a holder exists, because with a single child the last child is the
        // GL view, not a RelativeLayout.
        return (RelativeLayout) glParent().getChildAt(glParent().getChildCount() - 1);
    }

    private FrameLayout.LayoutParams params()
    {
        // Placement checks read gravity and topMargin from these params.
        return (FrameLayout.LayoutParams) holder().getLayoutParams();
    }

    /** Robolectric shows no status bar unless its (package-private) SystemUi is told to. */
    private static void statusBar(String behavior) throws Exception
    {
        // Looked up by name because the class is package-private; the field and method handles
        // below need setAccessible for the same reason.
        Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
        Method forDisplay = systemUi.getDeclaredMethod("systemUiForDefaultDisplay");
        // The behavior name picks a static field, such as STANDARD_STATUS_BAR or NO_STATUS_BAR,
        // whose value is passed to the setter.
        Field value = systemUi.getDeclaredField(behavior);
        // Matched by name so the setter's parameter type never has to be named; get() throws if no
        // such method exists.
        Method set = Arrays.stream(systemUi.getDeclaredMethods())
                .filter(m -> m.getName().equals("setStatusBarBehavior")).findFirst().get();
        forDisplay.setAccessible(true);
        value.setAccessible(true);
        set.setAccessible(true);
        // The static systemUiForDefaultDisplay is invoked with a null receiver, and its result
        // receives the new behavior.
        set.invoke(forDisplay.invoke(null), value.get(null));
    }

    @Test
    public void aBottomBannerShowsTheMaxBannerOverTheGameView() throws Exception
    {
        launch();
        startup();

        action("showBottomBanner");

        // The GL view plus exactly one holder.
        assertEquals(2, glParent().getChildCount());
        assertEquals(View.VISIBLE, holder().getVisibility());
        assertEquals(Gravity.BOTTOM, params().gravity);
        assertTrue(holder().getChildAt(0) instanceof MaxAdView);
    }

    @Test
    public void aTopBannerSitsBelowTheInsetAndHidingStopsItsRefresh() throws Exception
    {
        // Set before launch so the window's insets include a top inset.
        statusBar("STANDARD_STATUS_BAR");
        try {
            launch();
            startup();
            int inset = activity.getWindow().getDecorView().getRootWindowInsets().getSystemWindowInsetTop();

            action("showTopBanner");
            assertEquals(Gravity.TOP, params().gravity);
            // A zero inset would make the margin check below pass trivially.
            assertTrue(inset > 0);
            assertEquals(inset, params().topMargin);
        } finally {
            // In finally, so later launches run with no status bar even if an assertion fails.
            statusBar("NO_STATUS_BAR");
        }

        action("hideBanner");
        assertEquals(View.GONE, holder().getVisibility());
        // Hiding stops auto-refresh exactly once.
        assertEquals(1, count("CL/AWESOME", "MAX Banner stopAutoRefresh"));

        action("showBottomBanner");
        assertEquals(View.VISIBLE, holder().getVisibility());
        assertEquals(Gravity.BOTTOM, params().gravity);
        // Moving to the bottom clears the top margin that the top banner set.
        assertEquals(0, params().topMargin);
        // Two starts, one from the top show and one from this bottom show.
        assertEquals(2, count("CL/AWESOME", "MAX Banner startAutoRefresh"));
        // Showing again reuses the holder rather than adding a second one.
        assertEquals(2, glParent().getChildCount());
    }

    @Test
    public void bannersOffInTheConfigOrBoughtAwayShowNothing() throws Exception
    {
        // Changed before startup, because cfg is only served to the SDK then.
        cfg.put("ads_on_banner", 0);
        launch();
        startup();
        action("showBottomBanner");
        // Even a direct initBanners adds no holder when banners are off in the config.
        sdk.initBanners();
        assertEquals(1, glParent().getChildCount());

        cfg.put("ads_on_banner", 1);
        // Tears down the first activity before the second launch, which uses ads_on_banner 1.
        controller.pause().stop().destroy();
        launch();
        startup();
        // The granted purchase lets the removeAds action below complete, so the show that follows
        // adds nothing.
        BillingConnector.grant("remove_ads");
        action("removeAds");
        action("showBottomBanner");
        assertEquals(1, glParent().getChildCount());
    }

    @Test
    public void initBannersLoadsTheBannerHiddenOnce() throws Exception
    {
        launch();
        startup();

        sdk.initBanners();
        idle();
        // A second initBanners and a resetBanners must not add another holder.
        sdk.initBanners();
        sdk.resetBanners();
        idle();
        assertEquals(2, glParent().getChildCount());
        // Init loads the banner hidden; only a show action makes it visible.
        assertEquals(View.GONE, holder().getVisibility());
        assertTrue(holder().getChildAt(0) instanceof MaxAdView);

        action("showBottomBanner");
        assertEquals(View.VISIBLE, holder().getVisibility());
    }

    @Test
    public void withoutABannerTheNoFillEventIsLoggedAndRetriesWaitAMinute() throws Exception
    {
        // With an empty banner id there is nothing to load, so the load ends in no fill.
        cfg.put("applovin_max_banner_id", "");
        launch();
        startup();

        action("showBottomBanner");
        assertEquals(1, count("FirebaseAnalytics", "event sdk_banners_no_fill"));
        assertEquals(1, glParent().getChildCount());

        action("showBottomBanner");
        sdk.resetBanners();
        idle();
        // The second show falls inside the minute, so no new load is tried and the no-fill event
        // count stays at one.
        assertEquals(1, count("FirebaseAnalytics", "event sdk_banners_no_fill"));
        assertTrue(logged("CL/AWESOME", "sec since last banners load try - 60 sec min."));
    }

    @Test
    public void theLegacyAppLovinBannerIsAddedAndLoaded() throws Exception
    {
        launch();
        startup();

        sdk.createAppLovinBanner();
        idle();

        // Index 1 because this banner sits directly on the GL view's parent, not inside a
        // RelativeLayout holder.
        View banner = glParent().getChildAt(1);
        assertTrue(banner instanceof AppLovinAdView);
        assertEquals(50, banner.getLayoutParams().height);
        assertTrue(logged("AWESOME", "appLovin banner loaded"));
    }
}
