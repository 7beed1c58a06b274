package com.pelnetec.softgames.scene.play.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.base.BaseGameState;
import com.pelnetec.support.gdx.util.Palette;

/**
 * The opponent's seat at the top of the table: a ring with the stake amount in its middle.
 */
public final class SeatRingActor extends BaseGameState {

    /** The seat's usual size. */
    public static class Size {
        public static final float width = 120, height = 60;
    }

    final Image background;
    final Label amountLabel;

    SeatRingActor(BaseGameContext scene) {
        super(scene);
        background = new Image(assets.getAtlas("sourcegi.atlas").findRegion("seat_ring"));
        addActor(background);
        amountLabel = labelFactory.create("", 14);
        amountLabel.setAlignment(Align.center);
        amountLabel.setColor(Palette.AMOUNT);
        addActor(amountLabel);
    }

    public void setAmountText(String text) {
        amountLabel.setText(text);
    }

    /** create must come first. */
    public static final class Builder {
        SeatRingActor actor;

        public Builder create(BaseGameContext scene) {
            actor = new SeatRingActor(scene);
            return this;
        }

        public Builder addTo(BaseGameContext scene) {
            scene.addToStage(actor);
            return this;
        }

        /** Places the seat at y, centred horizontally; the ring and the label fill it. */
        public Builder setSize(float y, float width, float height) {
            actor.setBounds((actor.worldWidth - width) / 2, y, width, height);
            actor.background.setSize(width, height);
            actor.amountLabel.setSize(width, height);
            return this;
        }

        public SeatRingActor build() {
            return actor;
        }
    }
}
