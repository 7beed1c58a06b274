/*
 * Shows a full-screen overlay made of a background image and a progress indicator, hidden until it
 * is toggled or faded in. toggle picks its direction from the pending flag: it fades in when the
 * flag is clear and fades out after markPending has set it. The widget registers itself as the
 * loader's listener, and both animations share fadeDuration so they stay in step.
 */
package com.pelnetec.softgames.widget;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.base.BaseGameState;
import com.pelnetec.support.gdx.util.TransitionListener;
import com.pelnetec.support.gdx.widget.ProgressIndicator;

/**
 * A small group that animates alpha between transitions
 * - can hide/show itself
 * - can hide/show loader
 */
public class FadeWidget extends BaseGameState implements TransitionListener {

  public ProgressIndicator loader;

  public Image background;

  /**
   * markPending sets this flag, and hideImmediately and reset clear it.
   */
  boolean pending;

  float fadeDuration = 0.5f;

  public FadeWidget(BaseGameContext c) {
    super(c);

    setVisible(false);
    background = new Image(assets.skin.getDrawable("transparent_light"));
    background.setBounds(0f, 0f, worldWidth, worldHeight);
    addActor(background);

    loader = new ProgressIndicator(c);
    // The loader uses the same duration as the background fade.
    loader.setDuration(fadeDuration);
    loader.setInterpolation(Interpolation.swing);
    loader.setListener(this);
    addActor(loader);
  }

  public final void hideImmediately() {
    setVisible(false);
    pending = false;
  }

  @Override
  public final void markPending(String id) {
    pending = true;
  }

  /**
   * Fades out when pending, otherwise fades in.
   */
  public final void toggle() {
    // The fade-out branch leaves the widget visible; only hideImmediately or reset turns
    // visibility off.
    if (pending) {
      loader.toggle();
      background.addAction(Actions.fadeOut(fadeDuration));
    } else {
      setVisible(true);
      background.addAction(Actions.fadeIn(fadeDuration));
      loader.toggle();
    }
  }

  public final void fadeIn() {
    setVisible(true);
    background.addAction(Actions.fadeIn(fadeDuration));
    loader.toggle();
  }

  @Override
  public final void reset() {
    setVisible(false);
    pending = false;
  }
}
