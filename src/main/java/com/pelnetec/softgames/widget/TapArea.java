package com.pelnetec.softgames.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.base.BaseGameState;
import com.pelnetec.support.gdx.util.ActionHandler;

/**
 * A wired hit area with fixed bounds and embedded label
 * Handler will receive a click event with embedded label
 */
public class TapArea extends BaseGameState {

  /**
   * A group with one child actor that acts as the hit area. A click passes the current label to
   * the handler.
   */
  ActionHandler handler;
  String label;
  Actor hitArea;

  public TapArea(BaseGameContext s) {
    super(s);
    hitArea = new Actor();
  }

  /**
   * Height is fixed at 43 whatever the group's own height.
   */
  public final void setHitWidth(float w) {
    hitArea.setBounds(0f, 0f, w, 43);
  }

  /**
   * Set handler, embedded label and hit area for buttons
   * If idle/press features are not required, pass null
   */
  public final void bind(ActionHandler h, Image idle, Image press) {
    handler = h;

    addActor(hitArea);
    // The hit area copies the group's size as it is now. Set the bounds before bind(), or the hit
    // area keeps the old size.
    hitArea.setBounds(0f, 0f, getWidth(), getHeight());
    // Each call adds another listener, so calling bind() twice makes one click call the handler
    // twice.
    hitArea.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {

        // The handler and label are read when the click happens, so a later setLabel() takes
        // effect. With no handler, clicks are ignored.
        if (getHandler() != null) {
          getHandler().onAction(getLabel());
        }
      }

      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        // The idle and press images can each be null on their own. A null image is skipped. A press
        // that super refuses (another mouse button) gets no touchUp, so the images stay as they are.
        boolean pressed = super.touchDown(event, x, y, pointer, button);
        if (pressed && idle != null) idle.setVisible(false);
        if (pressed && press != null) press.setVisible(true);
        return pressed;
      }

      @Override
      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

        if (idle != null) idle.setVisible(true);
        if (press != null) press.setVisible(false);
        super.touchUp(event, x, y, pointer, button);
      }
    });
  }

  public final String getLabel() {
    return label;
  }

  public final void setLabel(String label) {
    this.label = label;
  }

  public final ActionHandler getHandler() {
    return handler;
  }

  /**
   * withScene() must come first. The other methods use target and throw NullPointerException
   * without it. build() binds without idle or press images.
   */
  public final static class Builder {
    TapArea target;

    public final Builder withScene(BaseGameContext ctx) {
      target = new TapArea(ctx);
      return this;
    }

    public final Builder withLabel(String label) {
      target.setLabel(label);
      return this;
    }

    /**
     * Call this before build(), because bind() copies the group size into the hit area.
     */
    public final Builder setBounds(float x, float y, float width, float height) {
      target.setBounds(x, y, width, height);
      return this;
    }

    public final Builder addTo(Group group) {
      group.addActor(target);
      return this;
    }

    public final TapArea build(ActionHandler handler) {
      target.bind(handler, null, null);
      return target;
    }
  }

}
