/*
 * Builds the play scene's fixed-size menu panel: a background filling the Builder's width and
 * height, and two named buttons that report back to the panel itself. The panel's onAction either
 * fades in the scene's help popup, or leaves by notifying the scene and switching to a new home
 * scene. Its tag, size and its hidden and shown positions are set through the Builder.
 */
package com.pelnetec.softgames.scene.play.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.I18NBundle;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.scene.home.HomeScene;
import com.pelnetec.softgames.scene.play.PlayScene;
import com.pelnetec.support.gdx.util.ButtonListener;
import com.pelnetec.support.gdx.widget.MenuButton;
import com.pelnetec.support.gdx.widget.ProgressIndicator;

/**
 * The in-game menu that slides in over the table, with a help and a leave button.
 */
public final class MenuPanelActor extends ProgressIndicator implements ButtonListener {

    static final float BUTTON_WIDTH = 140, BUTTON_HEIGHT = 100;

    final PlayScene playScene;

    MenuPanelActor(BaseGameContext scene) {
        super(scene);
        // The cast throws ClassCastException if the builder is given any scene other than a
        // PlayScene.
        playScene = (PlayScene) scene;
        I18NBundle bundle = assets.getBundle("datas");

        Image background = new Image(assets.getAtlas("sourcegi.atlas").findRegion("menu_bg"));
        // Uses the Builder's constants, not the panel's own size, so a later size() call does not
        // resize the background or move the buttons.
        background.setBounds(0, 0, Builder.width, Builder.height);
        addActor(background);

        // Two buttons side by side with equal gaps.
        float gap = (Builder.width - 2 * BUTTON_WIDTH) / 3;
        // For the 320x160 panel, gap = (320 - 280) / 3 ≈ 13.3 and y = (160 - 100) / 2 = 30. The
        // buttons sit at x ≈ 13.3 and ≈ 166.7, centred vertically.
        float y = (Builder.height - BUTTON_HEIGHT) / 2;
        // Passing this to build makes the panel the listener, so both button names reach onAction
        // below.
        new MenuButton.Builder().scene(scene).parent(this).name("help")
                .position(gap, y)
                .text(bundle.get("Help"))
                .build(this);
        new MenuButton.Builder().scene(scene).parent(this).name("leave")
                .position(2 * gap + BUTTON_WIDTH, y)
                .text(bundle.get("Leave"))
                .build(this);
    }

    @Override
    public void onAction(String name) {
        switch (name) {
            case "help":
                playScene.helpPanel.fadeIn();
                break;
            case "leave":
                // The scene is notified before the switch. The new home scene gets origin "play",
                // which does not grant the start bonus.
                playScene.onBackPressed();
                playScene.game.transitionTo(new HomeScene(playScene.game, "play"));
                break;
        }
    }

    /** create must come first. */
    public static final class Builder {
        /** The panel's width and height. */
        public static final float width = 320, height = 160;

        /**
         * Set by create(); every other Builder method dereferences it.
         */
        MenuPanelActor panel;

        public Builder create(BaseGameContext scene) {
            panel = new MenuPanelActor(scene);
            return this;
        }

        public Builder addTo(BaseGameContext scene) {
            scene.addToStage(panel);
            return this;
        }

        public Builder setTag(String tag) {
            panel.setTag(tag);
            return this;
        }

        public Builder size(float width, float height) {
            panel.setSize(width, height);
            return this;
        }

        /**
         * Records the position used when the indicator is hidden; shownAt sets the other end.
         */
        public Builder hiddenAt(float x, float y) {
            panel.setHiddenPosition(x, y);
            return this;
        }

        public Builder shownAt(float x, float y) {
            panel.setShownPosition(x, y);
            return this;
        }

        public MenuPanelActor build() {
            return panel;
        }
    }
}
