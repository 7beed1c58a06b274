package com.pelnetec.softgames.scene.play.listener;

/**
 * Receives the play controller's events.
 */
public interface PlayListener {

    void onBackPressed();

    void onPause();
}
