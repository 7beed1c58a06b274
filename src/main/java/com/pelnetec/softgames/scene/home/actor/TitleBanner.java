/*
 * Shows the game title image on the home screen as a single 150 by 80 button with no press effect
 * and size taken from its texture. The Builder creates the banner, adds it to the stage and places
 * it at a given spot. A press on the image reports the name "title" to onAction.
 */
package com.pelnetec.softgames.scene.home.actor;

import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.base.BaseGameState;
import com.pelnetec.softgames.scene.home.HomeScene;
import com.pelnetec.support.gdx.util.ButtonListener;
import com.pelnetec.support.gdx.widget.ImageButton;

public final class TitleBanner extends BaseGameState implements ButtonListener {
    
    // Context and state
    HomeScene homeScene;
    
    // Components
    ImageButton titleButton;
    
    public TitleBanner(BaseGameContext scene) {
        super(scene);
        // Setup context
        this.homeScene = (HomeScene) scene;
        // Load assets
        assets.getAtlas("scense.atlas");
        // Build components
        this.titleButton = new ImageButton.Builder()
                .scene(scene).parent(this).name("title")
                .bounds(0, 0, 150, 80)
                .texture(assets.getTexture("gintit.png"))
                .noEffect().autoSize()
                .build(this);
    }

    @Override
    public void onAction(String name) {
        switch (name) {
            case "title":
                break;
        }
    }
    
    public static final class Builder {
        TitleBanner panel;
        
        public Builder create(BaseGameContext scene) {
            panel = new TitleBanner(scene);
            return this;
        }
        public Builder addTo(BaseGameContext scene) {
            scene.addToStage(panel);
            return this;
        }
        /**
         * place keeps the 150 by 80 size used for the button and only moves the banner to x, y.
         */
        public TitleBanner place(float x, float y) {
            panel.setBounds(x, y, 150, 80);
            return panel;
        }
    }
}
