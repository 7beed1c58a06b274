/*
 * Shows the player's avatar, name, a welcome line, a level badge and an experience bar inside a
 * 143 by 110 frame that acts as a pressable button. The constructor lays out every child at fixed
 * coordinates. setAvatar, setPlayerName and setLevelProgress update those children later, and
 * Builder.bind fills all three from a UserProfile. The bar only reacts to taps once showWith hands
 * frame, pressedFrame and the listener to TapArea's bind, which Builder.build does as its last
 * step.
 */
package com.pelnetec.softgames.scene.home.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.game.LevelTable;
import com.pelnetec.softgames.model.UserProfile;
import com.pelnetec.softgames.widget.TapArea;
import com.pelnetec.support.gdx.util.ButtonListener;
import com.pelnetec.support.gdx.util.Palette;

public final class ProfileBar extends TapArea {

  // ui
  Image frame;
  Image pressedFrame;
  Image avatar;
  Label nameLabel;
  Label levelLabel;
  ProgressBar expBar;

  ProfileBar(BaseGameContext context) {
    super(context);

    // Hits go to children only, never to the group itself, so input must land on a child actor.
    setTouchable(Touchable.childrenOnly);
    I18NBundle bundle = assets.getBundle("datas");
    TextureAtlas atlas = assets.getAtlas("scense.atlas");
    TextureAtlas cmAtlas = assets.getAtlas("cm.atlas");

    frame = new Image(atlas.findRegion("profile_bar"));
    frame.setBounds(0, 0, 143, 110);
    // frame ignores touches; pressedFrame, drawn over it at the same bounds, starts hidden.
    frame.setTouchable(Touchable.disabled);
    addActor(frame);

    pressedFrame = new Image(atlas.findRegion("profile_bar_pressed"));
    pressedFrame.setBounds(0, 0, 143, 110);
    pressedFrame.setVisible(false);
    addActor(pressedFrame);

    Image avatarBg = new Image(cmAtlas.findRegion("avatar_bg"));
    avatarBg.setBounds(4, 4, 44, 44);
    addActor(avatarBg);

    avatar = new Image();
    avatar.setBounds(5, 5, 42, 42);
    addActor(avatar);

    nameLabel = labelFactory.create(bundle.get("player"), 10);
    nameLabel.setBounds(52, 11, 68, 14);
    addActor(nameLabel);

    Label welcomeLabel = labelFactory.create(bundle.get("welcome"), 10);
    welcomeLabel.setBounds(52, 24, 68, 14);
    welcomeLabel.setColor(Palette.SUBTITLE);
    addActor(welcomeLabel);

    Image levelBg = new Image(cmAtlas.findRegion("level_bg"));
    levelBg.setBounds(115, 12, 23, 23);
    addActor(levelBg);

    // Placeholder until setLevelProgress writes the real level; it is centred over the 23 by 23
    // badge behind it.
    levelLabel = labelFactory.create("1", 10);
    levelLabel.setBounds(114, 18, 24, 14);
    levelLabel.setAlignment(Align.center);
    addActor(levelLabel);

    ProgressBar.ProgressBarStyle style = new ProgressBar.ProgressBarStyle();
    style.background = assets.skin.getDrawable("slider_gray_4");
    style.knobBefore = assets.skin.getDrawable("slider_green_4");
    // A range of 0 to 100 with step 1 means the bar holds a whole percentage rather than raw
    // experience.
    expBar = new ProgressBar(0, 100, 1, false, style);
    expBar.setBounds(52, 4, 84, 4);    expBar.setValue(0);
    // Later setValue calls animate over one second instead of jumping.
    expBar.setAnimateDuration(1);
    addActor(expBar);

  }

  /**
   * Looks up the region "avatar" with the given index in agin_suser.atlas, fetching the atlas on
   * each call.
   */
  public void setAvatar(int avatarId) {
    TextureAtlas dataAtlas = assets.getAtlas("agin_suser.atlas");
    avatar.setDrawable(new TextureRegionDrawable(dataAtlas.findRegion("avatar", avatarId)));
  }

  /**
   * Converts score into a percent of the level's experience target: for example, score 50 against
   * a calculateXp result of 200 gives 25. ProgressBar clamps any value above 100. maxScore is a
   * float, so the division is not truncated.
   */
  public void setLevelProgress(int level, int score) {
    levelLabel.setText(String.valueOf(level));

    float maxScore = LevelTable.calculateXp(level);
    float progress = 100.0F * score / maxScore;
    expBar.setValue(progress);
  }

  /**
   * Hit width 143 equals the frame width.
   */
  public void showWith(ButtonListener listener) {
    bind(listener, frame, pressedFrame);
    setHitWidth(143);
  }

  public void setPlayerName(String name) {
    nameLabel.setText(name);
  }

  public static final class Builder {
    ProfileBar popup;

    public Builder create(BaseGameContext context) {
      popup = new ProfileBar(context);
      return this;
    }

    /**
     * Goes through TapArea.setLabel, not nameLabel; the shown name comes from bind.
     */
    public Builder setName(String name) {
      popup.setLabel(name);
      return this;
    }

    public Builder setFrameSize() {
      popup.setBounds(0, 0, 143, 110);
      return this;
    }

    /**
     * Fills name, avatar and level progress from the profile, using exp as the score for the level
     * bar.
     */
    public Builder bind(UserProfile profile) {
      popup.setPlayerName(profile.userName);
      popup.setAvatar(profile.avatarId);
      popup.setLevelProgress(profile.level, profile.exp);
      return this;
    }

    public Builder attachTo(BaseGameContext context) {
      context.addToStage(popup);
      return this;
    }

    public ProfileBar build(ButtonListener listener) {
      popup.showWith(listener);
      return popup;
    }
  }
}
