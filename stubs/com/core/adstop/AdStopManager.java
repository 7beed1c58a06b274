package com.core.adstop;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the ad and marketing SDK, which is not part of this project: it only logs what it
 * would show or open.
 */
public final class AdStopManager {

    public static void showAd() {
        Gdx.app.log("AdStopManager", "would show an interstitial ad");
    }

    public static void openFacebook() {
        Gdx.app.log("AdStopManager", "would open the Facebook page");
    }

    public static void openMoreGames() {
        Gdx.app.log("AdStopManager", "would open the more games page");
    }
}
