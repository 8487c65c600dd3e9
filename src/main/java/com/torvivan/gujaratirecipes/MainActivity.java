/*
 * Shows the main layout and creates one back-press loader in onCreate. Back then goes to that
 * loader instead of finishing the activity.
 */
package com.torvivan.gujaratirecipes;

import android.app.Activity;
import android.os.Bundle;

import app.ads.display.BackPressAdLoader;

/**
 * The launcher screen. Back offers the exit dialog.
 */
public class MainActivity extends Activity {
    private BackPressAdLoader backPressAdLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        backPressAdLoader = BackPressAdLoader.create(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity finishes only when the loader's
        // dialog finishes it.
        backPressAdLoader.show();
    }
}
