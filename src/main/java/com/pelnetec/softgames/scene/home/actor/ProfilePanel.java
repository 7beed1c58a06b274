package com.pelnetec.softgames.scene.home.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.I18NBundle;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.model.Level;
import com.pelnetec.softgames.widget.PressableWidget;

/**
 * Pressable panel for one level. Clicks are forwarded only for unlocked levels.
 */
public final class ProfilePanel extends PressableWidget {

  TextureAtlas atlas;
  TextureAtlas levelAtlas;
  Level model;
  Listener listener;

  I18NBundle bundle;

  // ui
  Image frameImage;
  Image avatarImage;
  Image badgeImage;
  Label nameLabel;
  Label statusLabel;
  Label valueLabel;

  public ProfilePanel(BaseGameContext context) {
    super(context);
    this.setTransform(true);
    bundle = SceneAssets.getBundle("datas");
    atlas = SceneAssets.getAtlas("cm.atlas");
    levelAtlas = SceneAssets.getAtlas("lev.atlas");

  }

  @Override
  public void onClick() {
    // Requires model to be set before the first click. Locked levels swallow the click silently.
    if (!model.unlocked) {
      return;
    }

    // The listener is optional; without one, a click on an unlocked level does nothing.
    if (listener != null) {
      listener.onChanged(model);
    }
  }

  public static final class Builder {
    ProfilePanel popup;

  }

  public interface Listener {
    void onChanged(Level model);
  }
}
