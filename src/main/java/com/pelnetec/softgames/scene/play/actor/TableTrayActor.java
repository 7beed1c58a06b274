/*
 * An image of the atlas region "tray" that the play scene sizes and places through its Builder.
 * The Size constants are defaults for callers; the Builder does not apply them.
 */
package com.pelnetec.softgames.scene.play.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelnetec.softgames.base.BaseGameContext;

/**
 * The tray image at the top right of the table.
 */
public final class TableTrayActor extends Image {

    /** The tray's usual size. */
    public static class Size {
        public static final float width = 100, height = 50;
    }

    TableTrayActor(BaseGameContext scene) {
        super(scene.assets.getAtlas("sourcegi.atlas").findRegion("tray"));
    }

    /** create must come first. */
    public static final class Builder {
        TableTrayActor actor;

        public Builder create(BaseGameContext scene) {
            actor = new TableTrayActor(scene);
            return this;
        }

        public Builder addTo(BaseGameContext scene) {
            scene.addToStage(actor);
            return this;
        }

        /**
         * Until this is called, the image keeps the size of its region, since the Image
         * constructor sizes itself to its drawable.
         */
        public Builder bounds(float x, float y, float width, float height) {
            actor.setBounds(x, y, width, height);
            return this;
        }

        public TableTrayActor build() {
            return actor;
        }
    }
}
