/*
 * Lays out a 40-high strip of five image buttons on the home screen: options, sound and help on
 * the left, and two that open outside pages on the right. Each button reports its name to
 * onAction. That method saves the sound setting to the player store, opens the home scene's
 * options or help panel, or calls AdStopManager. Builder.create must run before addTo and place,
 * because they use the bar it made. place fixes the bar's bounds and returns it.
 */
package com.pelnetec.softgames.scene.home.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.core.adstop.AdStopManager;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.base.BaseGameState;
import com.pelnetec.softgames.scene.home.HomeScene;
import com.pelnetec.support.gdx.util.ButtonListener;
import com.pelnetec.support.gdx.widget.ImageButton;

public final class MenuButtonBar extends BaseGameState implements ButtonListener {
    
    // Context and state
    HomeScene homeScene;
    
    // Components
    ImageButton facebookButton;
    ImageButton gamesButton;
    ImageButton optionsButton;
    ImageButton soundButton;
    ImageButton helpButton;
    
    public MenuButtonBar(BaseGameContext scene) {
        super(scene);
        // Setup context
        this.homeScene = (HomeScene) scene;
        // childrenOnly lets only the buttons take touches, so gaps in the strip do not block
        // actors beneath it.
        this.setTouchable(Touchable.childrenOnly);
        // Load assets
        TextureAtlas mainAtlas = assets.getAtlas("scense.atlas");
        // Build components
        this.facebookButton = new ImageButton.Builder()
                .scene(scene).parent(this).name("facebook")
                .bounds(viewport.getWorldWidth() - 76, 0, 32, 32)
                .image(mainAtlas.findRegion("fb_btn"))
                .build(this);
        // Right-hand buttons are 32 wide with 6 px gaps: games at worldWidth - 38 ends 6 px from
        // the edge, and facebook sits 38 further left.
        this.gamesButton = new ImageButton.Builder()
                .scene(scene).parent(this).name("games")
                .bounds(viewport.getWorldWidth() - 38, 0, 32, 32)
                .image(mainAtlas.findRegion("games_btn"))
                .build(this);
        // Left-hand buttons step 36 apart from x = 6: options at 6, sound at 42 and help at 76.
        this.optionsButton = new ImageButton.Builder()
                .scene(scene).parent(this).name("options")
                .bounds(6, 0, 32, 32)
                .image(mainAtlas.findRegion("settings"))
                .build(this);
        // The sound button is a toggle whose selected state starts from store.player.soundOn; it
        // shows "sound_on" when selected and "sound_off" otherwise.
        try {
            this.soundButton = new ImageButton.Builder()
                    .scene(scene).parent(this).name("sound")
                    .bounds(42, 0, 32, 32)
                    .image(mainAtlas.findRegion("sound_off"))
                    .selectedImage(mainAtlas.findRegion("sound_on"))
                    .toggle()
                    .selected(store.player.soundOn)
                    .build(this);
        } catch (Exception e) {
            // If building the toggle throws, a plain button is built in its place that shows
            // "sound_on" and starts selected.
            this.soundButton = new ImageButton.Builder()
                    .scene(scene).parent(this).name("sound")
                    .bounds(42, 0, 32, 32)
                    .image(mainAtlas.findRegion("sound_on"))
                    .selected(true)
                    .build(this);
        }
        this.helpButton = new ImageButton.Builder()
                .scene(scene).parent(this).name("help")
                .bounds(76, 0, 32, 32)
                .image(mainAtlas.findRegion("help_btn"))
                .build(this);
    }

    @Override
    public void onAction(String name) {
        switch (name) {
            case "sound":
                // The player's setting copies the button's selection state as it stands after the
                // press.
                store.player.soundOn = soundButton.isSelected();
                break;
            case "options":
                homeScene.optionsPanel.toggle();
                break;
            case "help":
                homeScene.helpPanel.fadeIn();
                break;
            // The Facebook and more-games buttons hand off to AdStopManager, and names not listed
            // here are ignored.
            case "facebook":
                AdStopManager.openFacebook();
                break;
            case "games":
                AdStopManager.openMoreGames();
                break;
        }
    }
    
    public static final class Builder {
        MenuButtonBar panel;
        
        public Builder create(BaseGameContext scene) {
            panel = new MenuButtonBar(scene);
            return  this;
        }
        public Builder addTo(BaseGameContext scene) {
            scene.addToStage(panel);
            return this;
        }
        /**
         * place gives the bar the full given width and a fixed height of 40 at x = 0, so y is its
         * bottom edge.
         */
        public MenuButtonBar place(float y, float width) {
            panel.setBounds(0, y, width, 40);
            return panel;
        }
    }
}
