package com.elsano.one60.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

/**
 * Boosts a game: it records the game as the last played and opens the post-game screen.
 */
public class GameBoostActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getIntent().getStringExtra("name");
        // apply() writes in the background, so this does not delay opening the next screen.
        getSharedPreferences("last_played", Context.MODE_PRIVATE).edit().putString("last_played_key", packageName).apply();
        startActivity(new Intent(this, PostGameBoostingActivity.class)
                .putExtra("name", packageName)
                .putExtra("appName", getIntent().getStringExtra("appName")));
        // This screen never sets a layout; finishing at once keeps it out of the back stack, so
        // Back from the post-game screen skips it.
        finish();
    }
}
