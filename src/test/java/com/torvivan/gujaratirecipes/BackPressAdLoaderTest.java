/*
 * Drives the exit dialog that back opens on MainActivity: its texts and buttons, and its promo
 * card. The card alternates between a fixed promo page from resources and the one app saved in the
 * other_apps preference. The tests check what tapping the card opens. A Remote Config flag removes
 * the fixed page. With that flag off, the activity's previousCode preference stays at 0. Each test
 * starts after 800 ms of start-up work and resets config and fills afterwards.
 */
package com.torvivan.gujaratirecipes;

import static com.torvivan.gujaratirecipes.TestApp.logged;
import static com.torvivan.gujaratirecipes.TestApp.run;
import static com.torvivan.gujaratirecipes.TestApp.serve;
import static com.torvivan.gujaratirecipes.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BackPressAdLoaderTest {
    /**
     * Remote Config key that, served false, keeps the fixed promo page out of the card.
     */
    private static final String GAMEZOP_FLAG = "show_gamezop_cardsTamilRecipes";

    private MainActivity activity;

    @Before
    public void startApp() {
        // Lets 800 ms of the app's delayed start-up work run before any activity is built.
        run(800);
    }

    @After
    public void tearDown() {
        TestApp.reset();
    }

    /** Opens MainActivity with one saved app, whose image is a file on this machine. */
    private void openWithSavedApp() {
        // A file URI to a project image, so loading the card image needs no network; the relative
        // path resolves against the tests' working directory.
        String image = new File("src/main/res/drawable/ic_launcher.png").toURI().toString();
        // commit stores the one-app list before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("other_apps_data", Context.MODE_PRIVATE).edit()
                .putString("other_apps", "[{\"title\":\"Khaman Dhokla\",\"image\":\"" + image
                        + "\",\"url\":\"https://example.com/dhokla\"}]")
                .commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private AlertDialog pressBack() {
        activity.onBackPressed();
        // Robolectric's latest shown dialog is the one this press opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // run(0) lets work posted by the click run before the test inspects the result.
        run(0);
    }

    private static TextView title(AlertDialog dialog) {
        return dialog.findViewById(R.id.title);
    }

    private static ImageView image(AlertDialog dialog) {
        return dialog.findViewById(R.id.image_banner);
    }

    private Intent openedPage() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void backShowsExitDialogAlternatingGamezopAndSavedApp() throws Exception {
        openWithSavedApp();
        // The first dialog shows the fixed promo banner with the title hidden.
        AlertDialog first = pressBack();
        assertTrue(first.isShowing());
        assertEquals("Gujarati Recipes", shadowOf(first).getTitle());
        assertEquals("Do you want to exit?", shadowOf(first).getMessage());
        assertEquals("Yes", first.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals("No", first.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertEquals(R.drawable.gamezop_banner, shadowOf(image(first).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, title(first).getVisibility());

        // No only dismisses. The next press builds a new dialog, now bound to the saved app with
        // its title shown.
        click(first, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(first.isShowing());
        AlertDialog second = pressBack();
        assertEquals("Khaman Dhokla", title(second).getText().toString());
        assertEquals(View.VISIBLE, title(second).getVisibility());
        // The saved image loads off the main thread, so waitFor polls until a bitmap has replaced
        // the placeholder.
        waitFor(() -> image(second).getDrawable() instanceof BitmapDrawable);

        click(second, DialogInterface.BUTTON_NEGATIVE);
        // A third press alternates back to the fixed page, whose title is hidden again.
        assertEquals(View.GONE, title(pressBack()).getVisibility());
    }

    @Test
    public void yesClosesTheApp() {
        openWithSavedApp();
        // Yes finishes the activity, which is how back closes the app.
        click(pressBack(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cardOpensGamezopOrTheBoundSavedApp() {
        openWithSavedApp();
        // The first card opens the fixed page. The second opens the saved app's address as a view
        // intent in a new task and logs a cross_promotion event with the app's title.
        pressBack().findViewById(R.id.cardView).performClick();
        assertEquals("https://www.gamezop.com", openedPage().getDataString());

        pressBack().findViewById(R.id.cardView).performClick();
        Intent app = openedPage();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("https://example.com/dhokla", app.getDataString());
        assertTrue((app.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(logged("Event = cross_promotion, Parameter = app_name, Value = Khaman Dhokla"));
    }

    @Test
    public void withGamezopOffEveryDialogShowsSavedAppAndPreviousCodeStays() throws Exception {
        // With the flag off, every dialog shows the saved app, and previousCode is never written,
        // so the default 0 is read.
        serve(GAMEZOP_FLAG);
        openWithSavedApp();
        AlertDialog first = pressBack();
        assertEquals("Khaman Dhokla", title(first).getText().toString());
        click(first, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Khaman Dhokla", title(pressBack()).getText().toString());
        assertEquals(0, activity.getPreferences(Context.MODE_PRIVATE).getInt("previousCode", 0));
    }

    @Test
    public void withNoSavedAppsTheCardOpensGamezop() throws Exception {
        serve(GAMEZOP_FLAG);
        // Nothing saved and the flag off: the first dialog is still shown.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = pressBack();
        assertTrue(dialog.isShowing());
        // A saved empty list counts as no saved apps in the dialog that the click builds next.
        RuntimeEnvironment.getApplication().getSharedPreferences("other_apps_data", Context.MODE_PRIVATE).edit()
                .putString("other_apps", "[]").commit();
        // With no app bound, the card falls back to the fixed page even though the flag is off.
        dialog.findViewById(R.id.cardView).performClick();
        assertEquals("https://www.gamezop.com", openedPage().getDataString());
        // A later press, after the empty list was saved, falls back the same way.
        pressBack().findViewById(R.id.cardView).performClick();
        assertEquals("https://www.gamezop.com", openedPage().getDataString());
    }
}
