package com.ads.adcolony;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the video ad SDK, which is not part of this project: it only logs what it would show.
 */
public final class AdColonyManager {

    public static void showVideo() {
        Gdx.app.log("AdColonyManager", "would show a rewarded video");
    }
}
