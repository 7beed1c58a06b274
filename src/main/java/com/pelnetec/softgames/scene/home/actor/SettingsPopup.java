/*
 * Builds a full-screen settings page with a title, a close button, a text field for the player's
 * name and an avatar picker. It casts its context to HomeScene to reach profileBar. The text field
 * and picker call back into this class as TextFieldListener and AvatarPicker.Listener, and each
 * callback routes by the widget's name. The constructor also sets store.settings.gameLevel from
 * the profile's level index.
 */
package com.pelnetec.softgames.scene.home.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.scene.home.HomeScene;
import com.pelnetec.softgames.widget.SceneWidget;
import com.pelnetec.support.gdx.builder.ActorBuilder;
import com.pelnetec.support.gdx.builder.LabelBuilder;
import com.pelnetec.support.gdx.builder.TextFieldBuilder;
import com.pelnetec.support.gdx.util.ActionHandler;
import com.pelnetec.support.gdx.util.ButtonListener;
import com.pelnetec.support.gdx.util.Palette;
import com.pelnetec.support.gdx.widget.AvatarPicker;
import com.pelnetec.support.gdx.widget.ImageButton;

/**
 * Full-screen settings. Name and avatar edits are written straight into store.profile and
 * mirrored on the home scene's profile bar as they happen, so closing needs no save step.
 */
public final class SettingsPopup extends SceneWidget implements TextField.TextFieldListener,
    ButtonListener,
    AvatarPicker.Listener {

  /**
   * Maps levelIndex 0, 1 and 2 to game levels 1, 3 and 5; any other index throws
   * ArrayIndexOutOfBoundsException in the constructor.
   */
  private static final int[] GAME_LEVELS = {1, 3, 5};

  // ui
  TextureAtlas atlas;
  HomeScene homeScene;
  Image background;
  Label titleLabel;
  ImageButton closeButton;
  TextField nameField;
  AvatarPicker avatarPicker;

  public SettingsPopup(BaseGameContext context) {
    super(context);
    // The cast throws ClassCastException unless the context is a HomeScene.
    homeScene = (HomeScene) context;
    // Kept as a field because getAvatarRegion looks avatars up in it on every pick.
    atlas = assets.getAtlas("agin_suser.atlas");
    assets.getAtlas("scense.atlas");
    TextureAtlas cmAtlas = assets.getAtlas("cm.atlas");
    TextureAtlas toolsAtlas = assets.getAtlas("toolsgin.atlas");
    I18NBundle bundle = assets.getBundle("datas");

    background = new ActorBuilder()
        .scene(scene)
        .parent(this)
        .bounds(0, 0, worldWidth, worldHeight)
        .build(assets.getTexture("upgblack.png"));

    titleLabel = new LabelBuilder()
        .scene(scene)
        .parent(this)
        .align(Align.center)
        .bounds(0, worldHeight - 32, worldWidth, 30)
        .color(Palette.TITLE)
        .build(bundle.get("Settings"), 18);

    closeButton = new ImageButton.Builder()
        .scene(scene)
        .parent(this)
        .name("close")
        .bounds(worldWidth - 38, worldHeight - 38, 32, 32)
        .image(cmAtlas.findRegion("cancel_btn"))
        .build(this);

    // The name "userName" is the key keyTyped switches on, and the x value centres a 130-wide box.
    nameField = new TextFieldBuilder()
        .setScene(scene)
        .setParent(this)
        .setName("userName")
        .setText(store.profile.userName)
        .useDefaultSize()
        .setPosition((worldWidth - 130) / 2, worldHeight - 90)
        .setBackground(cmAtlas.findRegion("textfield_selection"))
        .setSelection(toolsAtlas.findRegion("textfield_selection"))
        .setCursor(toolsAtlas.findRegion("textfield_cursor"))
        .setFont(assets.getFont())
        .setFontColor(Color.WHITE)
        .build(this);

    // Sits 80 below the name field at the same x; the name "avatar" is the key getAvatarRegion
    // switches on.
    avatarPicker = new AvatarPicker.Builder()
        .setScene(scene)
        .setParent(this)
        .setName("avatar")
        .useDefaultSize()
        .setIndex(store.profile.avatarId)
        .setPosition((worldWidth - 130) / 2, nameField.getY() - 80)
        .setBackground(cmAtlas.findRegion("avatar_bg"))
        .setImage(atlas.findRegion("avatar", store.profile.avatarId))
        .setArrow(cmAtlas.findRegion("right_arrow"))
        .showArrow()
        .enableTouch()
        .build(this);

    store.settings.gameLevel = GAME_LEVELS[store.profile.levelIndex];
  }

  /**
   * Asks the text field's on-screen keyboard to close.
   */
  private void hideKeyboard() {
    TextField.OnscreenKeyboard keyboard = nameField.getOnscreenKeyboard();
    keyboard.show(false);
  }

  /**
   * Picker indices start at 0 and avatar ids at 1, so index 2 stores id 3. The id is saved and
   * pushed to the profile bar before the region is returned, and any other picker name gets null.
   */
  @Override
  public TextureRegion getAvatarRegion(String id, int index) {
    switch (id) {
      case "avatar":
        store.profile.avatarId = index + 1;
        homeScene.profileBar.setAvatar(store.profile.avatarId);
        return atlas.findRegion("avatar", index + 1);
    }
    return null;
  }

  /**
   * Picking an avatar also closes the on-screen keyboard.
   */
  @Override
  public void onPicked() {
    hideKeyboard();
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
  }

  /**
   * Runs on each typed character, so the stored name follows the field's trimmed text key by key.
   * Leading and trailing spaces never reach the profile, and an empty field stores an empty name.
   * Enter closes the keyboard after the name is saved.
   */
  @Override
  public void keyTyped(TextField textField, char c) {
    switch (textField.getName()) {
      case "userName":
        store.profile.userName = textField.getText().trim();
        homeScene.profileBar.setPlayerName(store.profile.userName);
        break;
    }
    if (c == '\n') {
      hideKeyboard();
    }
  }

  /**
   * create must run first; setY sets the hidden position, and center puts the shown position at
   * the origin.
   */
  public static final class Builder {
    SettingsPopup popup;

    public Builder create(BaseGameContext context) {
      popup = new SettingsPopup(context);
      return this;
    }

    public Builder setName(String name) {
      popup.setTag(name);
      return this;
    }

    public Builder setSize(float width, float height) {
      popup.setBounds(0, 0, width, height);
      return this;
    }

    public Builder setY(float y) {
      popup.setHiddenPosition(0, y);
      return this;
    }

    public Builder center() {
      popup.setShownPosition(0, 0);
      return this;
    }

    public Builder attachTo(BaseGameContext context) {
      context.addToStage(popup);
      return this;
    }

    public SettingsPopup build(ActionHandler handler) {
      popup.setActionHandler(handler);
      return popup;
    }
  }
}
