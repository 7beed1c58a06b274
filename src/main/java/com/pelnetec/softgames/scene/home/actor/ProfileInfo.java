/*
 * A 143x170 info card made of a background and a wrapping text label. Its shown and hidden
 * positions are handed to the inherited SceneWidget through the builder. Its text is set only
 * through the builder's setText, and its actions go to the ActionHandler passed to build.
 */
package com.pelnetec.softgames.scene.home.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.widget.SceneWidget;
import com.pelnetec.support.gdx.util.ActionHandler;

public final class ProfileInfo extends SceneWidget {
    I18NBundle bundle;
    Label infoLabel;

    public ProfileInfo(BaseGameContext context) {
        super(context);

        bundle = assets.getBundle("datas");
        TextureAtlas atlas = assets.getAtlas("scense.atlas");

        Image labelBg = new Image(atlas.findRegion("profile_info_bg"));
        labelBg.setBounds(0, 0, 142, 160);
        addActor(labelBg);

        infoLabel = labelFactory.create("", 13);
        // Inset 14 units from the left, 142 - 18 = 124 wide, spanning y 80 to 142 in the upper
        // part of the background.
        infoLabel.setBounds(14, 80, labelBg.getWidth() - 18, 62);
        // The text is centred vertically and left-aligned horizontally.
        infoLabel.setAlignment(Align.center | Align.left);
        infoLabel.setWrap(true);
        // Long text wraps and is never cut with an ellipsis, so it may run past the 62-unit
        // height.
        infoLabel.setEllipsis(false);
        addActor(infoLabel);
    }



    /**
     * create must be called before any other method, since each one uses info.
     */
    public static final class ProfileInfoBuilder {
        ProfileInfo info;


        public ProfileInfoBuilder setShownX(float x) {
            // The shown position is (x, 30).
            info.setShownPosition(x, 30);
            return this;
        }


        public ProfileInfoBuilder setPositionAndSize(float x, float y) {
            // Fixes the size at 143x170, while the background drawn inside is 142x160.
            info.setBounds(x, y, 143, 170);
            return this;
        }

        public ProfileInfoBuilder addTo(BaseGameContext context) {
            context.addToStage(info);
            return this;
        }

        public ProfileInfoBuilder setText(String text) {
            info.infoLabel.setText(text);
            return this;
        }

        public ProfileInfo build(ActionHandler listener) {
            info.setActionHandler(listener);
            return info;
        }

        public ProfileInfoBuilder setHiddenPosition(float x, float y) {
            info.setHiddenPosition(x, y);
            return this;
        }

        public ProfileInfoBuilder create(BaseGameContext context) {
            info = new ProfileInfo(context);
            return this;
        }
    }
}
