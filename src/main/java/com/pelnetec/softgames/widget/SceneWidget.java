/*
 * A progress indicator that keeps its scene and that scene's store and sound player for direct
 * use; dispose calls the parent's dispose first, then drops all three references.
 */
package com.pelnetec.softgames.widget;

import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.game.SoundPlayer;
import com.pelnetec.softgames.game.UserDataStore;
import com.pelnetec.support.gdx.widget.ProgressIndicator;

/**
 * A scene-based view holding references to the scene's store and sound player.
 */
public class SceneWidget extends ProgressIndicator {
  public BaseGameContext scene;
  public UserDataStore store;
  public SoundPlayer sound;

  public SceneWidget(BaseGameContext s) {
    super(s);
    scene = s;
    store = scene.store;
    sound = scene.sound;
  }

  @Override
  public void dispose() {
    super.dispose();

    store = null;
    sound = null;
    scene = null;
  }
}
