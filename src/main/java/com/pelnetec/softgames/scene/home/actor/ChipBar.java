/*
 * Draws the player's gold bar: a normal and a pressed background, a decorative strip, a caption, a
 * gold icon and the amount label. setGolds formats the amount with German grouping, so 1234567
 * shows as "1.234.567". bindListener passes the listener with both backgrounds to the inherited
 * bind and sets the hit width to the bar's 184-unit width. The nested builder creates the bar,
 * places it, adds it to the stage and binds the listener.
 */
package com.pelnetec.softgames.scene.home.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.widget.TapArea;
import com.pelnetec.support.gdx.util.ButtonListener;

import java.text.NumberFormat;
import java.util.Locale;

public final class ChipBar extends TapArea {
    Image chipBg, chipBgPressed;
    Label goldsLabel;

    public ChipBar(BaseGameContext context) {
        super(context);

        // The bar group itself takes no hits; only its children can receive touches.
        setTouchable(Touchable.childrenOnly);

        I18NBundle bundle = assets.getBundle("datas");
        TextureAtlas atlas = assets.getAtlas("scense.atlas");
        TextureAtlas atlasC = assets.getAtlas("cm.atlas");

        chipBg = new Image(atlas.findRegion("chip_bar"));
        chipBg.setBounds(0, 0, 184, 43);
        addActor(chipBg);

        chipBgPressed = new Image(atlas.findRegion("chip_bar_pressed"));
        chipBgPressed.setBounds(0, 0, 184, 43);
        // The pressed background starts hidden under the normal one at the same 184x43 bounds.
        chipBgPressed.setVisible(false);
        addActor(chipBgPressed);

        Image fancy = new Image(atlas.findRegion("chip_bar_fancy"));
        fancy.setBounds(0, 14, 184, 34);
        addActor(fancy);

        Label myGoldLabel = labelFactory.create(bundle.get("myGolds"), 11);
        myGoldLabel.setBounds(52, 24, 80, 14);
        myGoldLabel.setColor(Color.DARK_GRAY);
        myGoldLabel.setAlignment(Align.center);
        addActor(myGoldLabel);

        Image goldIcon = new Image(atlasC.findRegion("gold"));
        goldIcon.setBounds(14, 3, 22, 22);
        addActor(goldIcon);

        // Starts at "0" until setGolds is called.
        goldsLabel = labelFactory.create("0", 11);
        goldsLabel.setBounds(39, 6, 104, 14);
        goldsLabel.setAlignment(Align.center);
        addActor(goldsLabel);
    }

    public void setGolds(long golds) {
        // A new formatter is created on each call. The German locale groups digits with dots.
        goldsLabel.setText(NumberFormat.getNumberInstance(Locale.GERMAN).format(golds));
    }

    public void bindListener(ButtonListener listener) {
        bind(listener, chipBg, chipBgPressed);
        setHitWidth(184);
    }

    /**
     * create must run before any other method, since all of them use chip. positionRight puts the
     * bar at x = 148 with its own 184x43 size.
     */
    public static final class ChipBarBuilder {
        ChipBar chip;

        public ChipBarBuilder positionRight() {
            chip.setBounds(148, 0, 184, 43);
            return this;
        }

        public ChipBarBuilder setGolds(long golds) {
            chip.setGolds(golds);
            return this;
        }

        public ChipBarBuilder addTo(BaseGameContext context) {
            context.addToStage(chip);
            return this;
        }

        public ChipBarBuilder setName(String name) {
            chip.setLabel(name);
            return this;
        }

        public ChipBar build(ButtonListener listener) {
            chip.bindListener(listener);
            return chip;
        }

        public ChipBarBuilder create(BaseGameContext context) {
            chip = new ChipBar(context);
            return this;
        }
    }
}
