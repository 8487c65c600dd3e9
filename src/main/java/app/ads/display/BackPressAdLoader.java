/*
 * Builds the exit-confirmation dialog for back press. The dialog has an ad card showing either a
 * bundled game banner or a random cross-promoted app read from the "other_apps_data" preferences,
 * and it requests an InMobi interstitial. create() builds the dialog once, and show() creates and
 * displays a dialog from the stored builder. Each "No" or card click rebuilds the view and the
 * builder, so the card content is chosen again and the next show() uses it. With the remote flag
 * on, the "previousCode" preference toggles between 0 and 1 so the banner and a promoted app
 * alternate.
 */
package app.ads.display;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.recipes.ads.AdsLogger;
import app.recipes.ads.CrossPromoHelper;
import analytics.AnalyticsLogger;
import ads.inmobi.InMobiAds;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torvivan.Model.OtherApps;
import com.torvivan.gujaratirecipes.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BackPressAdLoader {
    private final Activity hostActivity;
    Gson gson = new Gson();
    /**
     * Counts InMobi interstitial requests. It is capped at 5 in requestInterstitialWithRetry and
     * reset to 0 on "No" and on a card click.
     */
    private int retryCount = 0;
    /**
     * Set only by show(), so it is null until the first show; onCardClicked checks this before
     * dismissing.
     */
    private AlertDialog dialog = null;
    private AlertDialog.Builder dialogBuilder = null;
    private final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    private View dialogView;
    private MaterialCardView adCard;
    private TextView titleView;
    private ImageView bannerImage;

    private SharedPreferences otherAppsPrefs;
    private SharedPreferences appPrefs;
    /**
     * App bound to the card by bindOtherApp; when null, a card click opens CrossPromoHelper
     * instead.
     */
    private OtherApps crossPromoApp;
    private BackPressAdLoader(Activity activity) {
        this.hostActivity = activity;
        buildDialog(activity);
    }

    private void refreshContent() {
        // With the flag on, 0 shows the drawable and 1 shows an app. Starting at 0, the drawable
        // is shown and the code becomes 1; the next build binds an app and resets it to 0.
        int previousCode = appPrefs.getInt("previousCode", 0);

        if (remoteConfig.getBoolean("show_gamezop_cardsTamilRecipes")) {
            if (previousCode == 0) {
                bannerImage.setImageResource(R.drawable.gamezop_banner);
                titleView.setVisibility(View.GONE); // Hide title
                incrementPreviousCode();
            } else {
                bindOtherApp(true);
            }
        } else {
            bindOtherApp(false);
        }
    }

    private void bindOtherApp(boolean increase) {
        // If other_apps is missing or an empty list, the inflated views stay as they are and
        // crossPromoApp stays null, so a card click falls back to CrossPromoHelper.
        if (!otherAppsPrefs.getString("other_apps", "").isEmpty()) {
            String json = otherAppsPrefs.getString("other_apps", "");
            List<OtherApps> appList = gson.fromJson(
                    json,
                    new TypeToken<ArrayList<OtherApps>>() {
                    }.getType()
            );
            if (!appList.isEmpty()) {
                // Picks a uniform index in the range 0 to size-1, so each rebuild may promote a
                // different app.
                crossPromoApp = appList.get(new Random().nextInt(appList.size()));

                titleView.setText(crossPromoApp.getTitle());
                titleView.setVisibility(View.VISIBLE);

                Glide.with(bannerImage)
                        .load(crossPromoApp.getImage())
                        .g()
                        .into(bannerImage);
            }
        }

        // Only the alternating path advances previousCode, whether or not an app was bound, so the
        // drawable shows on the next dialog. With the remote flag off, it stays where it is.
        if (increase) incrementPreviousCode();
    }

    private Activity getActivity() {
        return hostActivity;
    }

    public static BackPressAdLoader create(Activity activity) {
        AdsLogger.log("BackPressAdLoader#init");
        return new BackPressAdLoader(activity);
    }

    private void buildDialog(final Activity activity) {
        // Cleared on every rebuild so that a rebuild which binds no app does not keep sending
        // clicks to the previous one.
        if (crossPromoApp != null) {
            crossPromoApp = null;
        }

        dialogView = View.inflate(activity, R.layout.backpress_ad, null);

        adCard = dialogView.findViewById(R.id.cardView);
        titleView = dialogView.findViewById(R.id.title);
        bannerImage = dialogView.findViewById(R.id.image_banner);

        otherAppsPrefs = activity.getSharedPreferences("other_apps_data", Context.MODE_PRIVATE);
        // getPreferences is scoped to the activity, so each activity that creates a loader keeps
        // its own previousCode.
        appPrefs = activity.getPreferences(Context.MODE_PRIVATE);

        // The Yes and No listeners capture this activity, and each rebuild passes the same
        // activity again.
        dialogBuilder = new AlertDialog.Builder(getActivity())
                .setIcon(R.drawable.ic_launcher)
                .setTitle(R.string.app_name)
                .setMessage(R.string.closemsg)
                .setCancelable(false)
                .setPositiveButton(R.string.yes,
                        (dialog, which) -> onYesClicked(activity, dialog, which))
                .setNegativeButton(R.string.no,
                        (dialog, which) -> onNoClicked(activity, dialog, which));

        dialogBuilder.setView(dialogView);

        // Must follow the view lookups and preference assignments above, because refreshContent
        // and bindOtherApp use them.
        refreshContent();
        setClickListener();

        requestInterstitialWithRetry();
    }

    private void onYesClicked(Activity activity, DialogInterface dialog, int which) {
        AdsLogger.logClick(dialogView);

        // Closes this activity and all activities below it in the same task.
        activity.finishAffinity();
    }

    private void onNoClicked(Activity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        retryCount = 0;
        // The dismissed dialog's builder is replaced, so the next show() displays freshly chosen
        // content.
        buildDialog(activity);
    }

    private void onCardClicked(View view) {
        if (dialog != null){
            retryCount = 0;
            dialog.dismiss();
        }

        if (crossPromoApp == null) {
            CrossPromoHelper.show(getActivity());
        } else {
            String appUrl = crossPromoApp.getUrl();
            String title = crossPromoApp.getTitle();

            // NEW_TASK opens the promoted app's link in its own task, outside this one.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);

            AnalyticsLogger.logEvent("cross_promotion" ,"app_name", title);
        }

        // Rebuilds after the click, so a later show() again has a new card and a new interstitial
        // request.
        buildDialog(getActivity());
    }


    private synchronized void requestInterstitialWithRetry() {
        // Returning here does not increment retryCount, so requests made before the SDK is ready
        // do not use up the 5 attempts.
        if (!InMobiAds.isInitialized()) {
            AdsLogger.log("BackPressAdLoader, InMobi SDK not yet initialised.");
            return;
        }

        if (retryCount >= 5) {
            AdsLogger.log("BackPressAdLoader, Max Retries threshold reached...");
            return;
        }

        retryCount++;
        InterstitialAds.prepareInMobi();
    }


    private void setClickListener() {
        adCard.setOnClickListener(this::onCardClicked);
    }

    private void incrementPreviousCode() {
        int previousCode = appPrefs.getInt("previousCode", 0);
        // 0 becomes 1 and 1 becomes 0; any other stored value v becomes v+1.
        int newCode = previousCode == 1 ? 0 : previousCode + 1;

        appPrefs.edit()
                .putInt("previousCode", newCode)
                .apply();
    }

    public synchronized void show() {
        System.out.println("Entershow");
        // A new dialog is created from the current builder on each call and kept in dialog for
        // onCardClicked.
        dialog = dialogBuilder.create();
        dialog.show();
        // AlertDialog buttons exist only after show(), so these calls must come after
        // dialog.show().
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
        System.out.println("Exitshow");
    }

}
