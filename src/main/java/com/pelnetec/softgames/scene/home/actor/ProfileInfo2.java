/*
 * Shows a 143 by 170 stats panel with five stacked lines: level, games played, wins, best score
 * and best gold. The constructor places only the localised titles. refresh reads store.profile and
 * rewrites each line as title, colon and value. Builder uses the same x of -1 for the sized,
 * hidden and shown positions, so the panel moves only vertically.
 */
package com.pelnetec.softgames.scene.home.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.I18NBundle;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.model.UserProfile;
import com.pelnetec.softgames.widget.SceneWidget;
import com.pelnetec.support.common.NumberFormatter;
import com.pelnetec.support.gdx.util.ActionHandler;

/**
 * Stats panel. The labels show only their titles until refresh fills in values from
 * store.profile.
 */
public final class ProfileInfo2 extends SceneWidget {

  // ui
  Label levelLabel;
  Label gamesLabel;
  Label winsLabel;
  Label scoreLabel;
  Label goldsLabel;
  I18NBundle bundle = assets.getBundle("datas");

  public ProfileInfo2(BaseGameContext context) {
    super(context);

    TextureAtlas atlas = assets.getAtlas("scense.atlas");
    Image frame = new Image(atlas.findRegion("profile_info_bg"));
    frame.setBounds(0, 0, 143, 170);
    addActor(frame);

    levelLabel = labelFactory.create(bundle.get("Level"), 13);
    // Width is the frame width minus 10, so 133; every later label copies this label's width and
    // height.
    levelLabel.setBounds(18, 145, frame.getWidth() - 10, 20);
    addActor(levelLabel);

    gamesLabel = labelFactory.create(bundle.get("GamePlays"), 13);
    // Each label sits one 20-high row plus a 4 gap below the one before, giving y values of 145,
    // 121, 97, 73 and 49, so the order of construction matters.
    gamesLabel.setBounds(levelLabel.getX(), levelLabel.getY() - levelLabel.getHeight() - 4, levelLabel.getWidth(), levelLabel.getHeight());
    addActor(gamesLabel);

    winsLabel = labelFactory.create(bundle.get("GameWin"), 13);
    winsLabel.setBounds(gamesLabel.getX(), gamesLabel.getY() - levelLabel.getHeight() - 4, levelLabel.getWidth(), levelLabel.getHeight());
    addActor(winsLabel);

    scoreLabel = labelFactory.create(bundle.get("MaxScore"), 13);
    scoreLabel.setBounds(winsLabel.getX(), winsLabel.getY() - levelLabel.getHeight() - 4, levelLabel.getWidth(), levelLabel.getHeight());
    addActor(scoreLabel);

    goldsLabel = labelFactory.create(bundle.get("MaxGolds"), 13);
    goldsLabel.setBounds(scoreLabel.getX(), scoreLabel.getY() - levelLabel.getHeight() - 4, levelLabel.getWidth(), levelLabel.getHeight());
    addActor(goldsLabel);
  }

  @Override
  public void refresh() {
    UserProfile profile = store.profile;
    // Titles are read from the bundle again, so each refresh rebuilds the label text from scratch
    // rather than appending to it.
    levelLabel.setText(bundle.get("Level") + ": " + profile.level);
    gamesLabel.setText(bundle.get("GamePlays") + ": " + profile.gamesPlayed);
    winsLabel.setText(bundle.get("GameWin") + ": " + profile.gamesWon);
    scoreLabel.setText(bundle.get("MaxScore") + ": " + profile.maxScore);
    // Only gold is shortened, through NumberFormatter.abbreviate; the other counts print in full.
    goldsLabel.setText(bundle.get("MaxGolds") + ": " + NumberFormatter.abbreviate(profile.maxGolds));
  }

  public static final class Builder {
    ProfileInfo2 popup;

    public Builder create(BaseGameContext context) {
      popup = new ProfileInfo2(context);
      return this;
    }

    public Builder setName(String name) {
      popup.setTag(name);
      return this;
    }

    public Builder setY(float y) {
      // Size matches the 143 by 170 frame.
      popup.setBounds(-1, y, 143, 170);
      return this;
    }

    public Builder setHiddenY(float y) {
      popup.setHiddenPosition(-1, y);
      return this;
    }

    public Builder setDefaultPosition() {
      // The shown position is fixed at y 30.
      popup.setShownPosition(-1, 30);
      return this;
    }

    public Builder attachTo(BaseGameContext context) {
      context.addToStage(popup);
      return this;
    }

    public ProfileInfo2 build(ActionHandler handler) {
      popup.setActionHandler(handler);
      return popup;
    }
  }
}
