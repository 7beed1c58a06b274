/*
 * Builds a centred help panel that slides between a hidden spot above the screen and the middle.
 * The panel holds a close button, a title, and a pager of eight picture pages between two arrow
 * buttons. Every child is added to loader, the moving panel from FadeWidget, so all of them travel
 * together. Button clicks come back through onAction under the name each button was built with.
 * Builder wraps construction and stage attachment for callers.
 */
package com.pelnetec.softgames.scene.home.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.widget.FadeWidget;
import com.pelnetec.support.gdx.builder.ActorBuilder;
import com.pelnetec.support.gdx.builder.LabelBuilder;
import com.pelnetec.support.gdx.util.ButtonListener;
import com.pelnetec.support.gdx.util.Palette;
import com.pelnetec.support.gdx.widget.ImageButton;
import com.pelnetec.support.gdx.widget.Pager;

import java.util.ArrayList;
import java.util.List;

public final class HelpPopup extends FadeWidget implements ButtonListener {

  // ui
  ImageButton closeButton;
  Label titleLabel;
  ImageButton leftButton;
  ImageButton rightButton;

  Pager pager;
  List<Actor> pages;
  /**
   * Field initialisers run after super(context) returns, so assets must already be set by the
   * FadeWidget constructor.
   */
  I18NBundle bundle = assets.getBundle("datas");

  public HelpPopup(BaseGameContext context) {
    super(context);
    TextureAtlas atlas = assets.getAtlas("cm.atlas");
    assets.getAtlas("toolsgin.atlas");
    assets.getAtlas("sourcegi.atlas");

    // Hidden y is worldHeight, just past the top edge, and the shown spot is centred: for example,
    // a world 800 by 480 gives x (800 - 460) / 2 = 170 and y (480 - 250) / 2 = 115.
    Vector2 size = new Vector2(460, 250);
    loader.setBounds(0, 0, size.x, size.y);
    loader.setHiddenPosition((worldWidth - size.x) / 2, worldHeight);
    loader.setShownPosition((worldWidth - size.x) / 2, (worldHeight - size.y) / 2);

    new ActorBuilder()
        .scene(scene)
        .parent(loader)
        .bounds(0, 0, size.x, size.y)
        .build(assets.getTexture("upg.png"));


    // Top-right corner with a 6 pixel margin: x = 460 - 36 = 424, so the button ends at 454.
    closeButton = new ImageButton.Builder()
        .scene(scene)
        .parent(loader)
        .name("close")
        .bounds(size.x - 36, size.y - 36, 30, 30)
        .image(atlas.findRegion("cancel_btn"))
        .build(this);

    titleLabel = new LabelBuilder()
        .scene(scene)
        .parent(loader)
        .bounds(0, size.y - 36, size.x, 30)
        .color(Palette.TITLE)
        .align(Align.center)
        .build(bundle.get("Help"), 16);

    // Both arrows are centred vertically: (250 - 56) / 2 = 97.
    leftButton = new ImageButton.Builder()
        .scene(scene)
        .parent(loader)
        .name("left")
        .bounds(4, (size.y - 56) / 2, 26, 56)
        .image(atlas.findRegion("left_arrow"))
        .build(this);

    rightButton = new ImageButton.Builder()
        .scene(scene)
        .parent(loader)
        .name("right")
        .bounds(size.x - 30, (size.y - 56) / 2, 26, 56)
        .image(atlas.findRegion("right_arrow"))
        .build(this);

    pages = new ArrayList<>();
    // Loads hp_1.png through hp_8.png in order, each sized 400 by 200 to match the pager.
    for (int i = 1; i <= 8; i++) {
      Image image = new ActorBuilder()
          .bounds(0, 0, 400, 200)
          .build(assets.getTexture("hp_" + i + ".png"));
      pages.add(image);
    }
    pager = new Pager(scene);
    // An x of 30 puts the pager right after the left arrow (4 to 30), and its right edge lands at
    // 430, where the right arrow starts.
    pager.setBounds(30, 10, 400, 200);
    pager.setPages(pages);
    loader.addActor(pager);
  }

  @Override
  public void onAction(String name) {
    // Button ids are the names given with name(). Any other id is ignored.
    switch (name) {
      case "close":
        toggle();
        break;
      case "left":
        pager.previousPage();
        break;
      case "right":
        pager.nextPage();
        break;
    }
  }

  /**
   * create must be called first, since every other step uses popup; setSize sets the widget's own
   * bounds, not the 460 by 250 loader panel.
   */
  public static final class Builder {
    HelpPopup popup;

    public Builder create(BaseGameContext context) {
      popup = new HelpPopup(context);
      return this;
    }

    public Builder setSize(float width, float height) {
      popup.setBounds(0, 0, width, height);
      return this;
    }

    public Builder attachTo(BaseGameContext context) {
      context.addToStage(popup);
      return this;
    }

    public HelpPopup build() {
      return popup;
    }
  }
}
