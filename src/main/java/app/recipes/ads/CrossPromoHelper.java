/*
 * Reads the page address from a string resource and opens it in a view intent from the given
 * activity. It then logs the page it opened.
 */
package app.recipes.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.torvivan.gujaratirecipes.R;

/**
 * Opens the Gamezop page, the card's target when no saved app is bound.
 */
public class CrossPromoHelper {

    public static void show(Activity activity) {
        Uri page = Uri.parse(activity.getString(R.string.gamezop_url));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
        AdsLogger.log("CrossPromoHelper: opened " + page);
    }
}
