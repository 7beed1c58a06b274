/*
 * A pressable panel tied to one Level that reports clicks on unlocked levels to a Listener. The
 * constructor only loads the atlases and text bundle.
 */
package com.pelnetec.softgames.scene.home.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.I18NBundle;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.model.Level;
import com.pelnetec.softgames.widget.PressableWidget;

public final class ProfilePanel extends PressableWidget {

  TextureAtlas atlas;
  TextureAtlas levelAtlas;
  Level level;
  Listener listener;

  I18NBundle bundle;

  // ui
  Image background;
  Image priceBackground;
  Image lockImage;
  Label minLabel;
  Label maxLabel;
  Label lockLabel;

  public ProfilePanel(BaseGameContext context) {
    super(context);
    // Turning transform on lets the panel scale or rotate as a whole, since libGDX groups apply
    // those only while transform is set.
    this.setTransform(true);
    bundle = assets.getBundle("datas");
    atlas = assets.getAtlas("cm.atlas");
    levelAtlas = assets.getAtlas("lev.atlas");

  }

  @Override
  public void onClick() {
    // Requires level to be set before the first click. Locked levels swallow the click silently.
    if (!level.unlocked) {
      return;
    }

    // listener may be null, in which case the click is dropped after the lock check.
    if (listener != null) {
      listener.onChanged(level);
    }
  }

  public static final class Builder {
    ProfilePanel panel;

  }

  /**
   * Receives the clicked level, which is always unlocked at that point.
   */
  public interface Listener {
    void onChanged(Level level);
  }
}
