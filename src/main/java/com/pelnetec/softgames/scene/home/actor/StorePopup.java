/*
 * Builds a full-screen store page with a background, title, close button and loading label, plus
 * an overlay group (an icon and a message) and a content group. reset drives visibility: on
 * construction and on hide, every switchable part is hidden and content is emptied. onShow then
 * turns on only the loading label, and showComingSoon swaps that label's text. Button names come
 * back through onAction, where only close does anything.
 */
package com.pelnetec.softgames.scene.home.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.widget.SceneWidget;
import com.pelnetec.support.gdx.util.ActionHandler;
import com.pelnetec.support.gdx.util.ButtonListener;
import com.pelnetec.support.gdx.util.Palette;
import com.pelnetec.support.gdx.widget.ImageButton;

public final class StorePopup extends SceneWidget implements ButtonListener {

  // ui
  Image background;
  Label titleLabel;
  ImageButton closeButton;
  Label loadingLabel;
  Group overlay;
  Image icon;
  Label messageLabel;
  Group content;
  Status status;

  I18NBundle bundle = assets.getBundle("datas");

  public StorePopup(BaseGameContext context) {
    super(context);
    // assets
    TextureAtlas cmAtlas = assets.getAtlas("cm.atlas");

    // ui
    background = new Image(assets.getTexture("sugin.png"));
    // Covers the whole world, with the origin at the centre so any scale action grows from the
    // middle.
    background.setBounds(0, 0, viewport.getWorldWidth(), viewport.getWorldHeight());
    background.setOrigin(Align.center);
    addActor(background);

    titleLabel = labelFactory.create(bundle.get("Store"), 18);
    titleLabel.setBounds(0, viewport.getWorldHeight() - 32, config.viewport.getWorldWidth(), 30);
    titleLabel.setColor(Palette.TITLE);
    titleLabel.setAlignment(Align.center);
    addActor(titleLabel);

    closeButton = new ImageButton.Builder()
        .scene(scene)
        .parent(this)
        .name("close")
        .bounds(worldWidth - 38, worldHeight - 38, 32, 32)
        .image(cmAtlas.findRegion("cancel_btn"))
        .build(this);

    loadingLabel = labelFactory.create(bundle.get("Loading"), 15);
    loadingLabel.setBounds(0, 140, viewport.getWorldWidth(), 30);
    loadingLabel.setColor(Palette.SUBTITLE);
    loadingLabel.setAlignment(Align.center);
    addActor(loadingLabel);

    // ERROR is the only Status constant, so status never holds anything else.
    status = Status.ERROR;
    {
      overlay = new Group();
      overlay.setBounds(0, 0, config.viewport.getWorldWidth(), config.viewport.getWorldHeight());
      // The overlay and its children are skipped by hit tests, so they never take touches.
      overlay.setTouchable(Touchable.disabled);
      // With transform off, children are drawn without the group's own matrix, so the group must
      // stay unscaled and unrotated.
      overlay.setTransform(false);
      addActor(overlay);

      icon = new Image();
      icon.setBounds(config.viewport.getWorldWidth() / 2 - 30, 130, 60, 60);
      overlay.addActor(icon);

      messageLabel = labelFactory.create("", 14);
      // The message sits 30 below the icon: y = 130 - 30 = 100.
      messageLabel.setBounds(0, icon.getY() - 30, viewport.getWorldWidth(), 30);
      messageLabel.setColor(Palette.SUBTITLE);
      messageLabel.setAlignment(Align.center);
      overlay.addActor(messageLabel);
    }

    content = new Group();
    content.setTransform(false);
    addActor(content);

    // init
    reset();
  }

  private void reset() {
    // clear removes every child of content, so anything added there is dropped on each reset.
    content.clear();
    content.setVisible(false);

    overlay.setVisible(false);

    loadingLabel.setVisible(false);
  }

  @Override
  public void onAction(String name) {
    switch (name) {
      case "close":
        hide();
        break;
    }
  }

  @Override
  public void onShow() {
    // Afterwards, the loading label is the only visible part among content, overlay and
    // loadingLabel.
    reset();
    content.setVisible(false);
    overlay.setVisible(false);
    loadingLabel.setVisible(true);
  }

  /**
   * The new text stays; reset only toggles visibility, so later shows keep the ComingSoon text.
   */
  public void showComingSoon() {
    loadingLabel.setText(bundle.get("ComingSoon"));
  }

  @Override
  public void onHide() {
    reset();
  }

  enum Status {
    ERROR,
  }

  public static final class Builder {
    StorePopup popup;

    public Builder create(BaseGameContext context) {
      popup = new StorePopup(context);
      return this;
    }

    public Builder setName(String name) {
      popup.setTag(name);
      return this;
    }

    /**
     * The first argument is the y of the bounds, and x is fixed at 0.
     */
    public Builder setSize(float y, float width, float height) {
      popup.setBounds(0, y, width, height);
      return this;
    }

    public Builder setY(float y) {
      popup.setHiddenPosition(0, y);
      return this;
    }

    public Builder setDefaultPosition() {
      popup.setShownPosition(0, 0);
      return this;
    }

    public Builder attachTo(BaseGameContext context) {
      context.addToStage(popup);
      return this;
    }

    public StorePopup build(ActionHandler handler) {
      popup.setActionHandler(handler);
      return popup;
    }
  }
}
