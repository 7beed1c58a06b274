/*
 * Shows a full-screen picker of game levels as a horizontal scroll list of cards. There is one
 * card for each level in the table built from the player's current level. The constructor builds a
 * dark overlay, the list and a close button, then fills the list through populate. Each card
 * reports a pick back through onChanged, which passes the level to the home scene's bet panel only
 * when the player holds at least its minimum bet. The nested Builder sets the panel's hidden and
 * shown positions, stage and visibility listener.
 */
package com.pelnetec.softgames.scene.home.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.game.LevelTable;
import com.pelnetec.softgames.model.Level;
import com.pelnetec.softgames.scene.home.HomeScene;
import com.pelnetec.softgames.widget.SceneWidget;
import com.pelnetec.support.common.NumberFormatter;
import com.pelnetec.support.gdx.builder.ActorBuilder;
import com.pelnetec.support.gdx.builder.LabelBuilder;
import com.pelnetec.support.gdx.util.ButtonListener;
import com.pelnetec.support.gdx.util.VisibilityListener;
import com.pelnetec.support.gdx.widget.ImageButton;
import com.pelnetec.support.gdx.widget.ScrollList;

import java.util.ArrayList;
import java.util.List;

public final class LevelListPanel extends SceneWidget implements ProfilePanel.Listener,
        ButtonListener {
    
    // Context and state
    HomeScene homeScene;
    I18NBundle bundle;
    
    // Components
    ScrollList levelList;
    ImageButton closeButton;
    
    // Data
    List<Actor> items;
    
    public LevelListPanel(BaseGameContext scene) {
        super(scene);
        // Setup context
        this.homeScene = (HomeScene) scene;
        this.bundle = assets.getBundle("datas");
        // The overlay is built before the list and button so it is drawn beneath them. The list is
        // centred as if 470 wide: with a world width of 800 it starts at x = 0.5 * (800 - 470) =
        // 165, and its bottom sits 218 below the top edge.
        TextureAtlas mainAtlas = assets.getAtlas("cm.atlas");
        // Build overlay
        new ActorBuilder()
                .parent(this)
                .bounds(0, 0, worldWidth, worldHeight)
                .build(assets.getTexture("upgblack.png"));
        // Build level list
        this.levelList = new ScrollList.Builder()
                .scene(scene)
                .parent(this)
                .horizontal()
                .position(0.5f * (worldWidth - 470),
                        worldHeight - 208 - 10)
                .leftArrow(assets.getTexture("scleft.png"))
                .rightArrow(mainAtlas.findRegion("right_arrow"))
                .showArrows()
                .centerItems()
                .enableFling()
                .clip()
                .build();
        // Build close button
        this.closeButton = new ImageButton.Builder()
                .scene(scene).parent(this).name("close")
                .bounds(worldWidth - 38, worldHeight - 38, 32, 32)
                .image(mainAtlas.findRegion("cancel_btn"))
                .build(this);
        // items must exist before populate, which clears and refills this same list on each call.
        this.items = new ArrayList<>();
        // Cards reflect the player's stored level when the panel is constructed; populate is
        // private and is called only here.
        populate(LevelTable.buildLevelList(store.player.level));
    }
    
    /**
     * Builds one 110 by 98 card per level, in input order, and hands the whole list to the scroll
     * list; an empty input leaves the scroll list with no items.
     */
    private void populate(List<Level> levels) {
        items.clear();
        for (Level level : levels) {
            ProfilePanel.Builder builder = new ProfilePanel.Builder();
            builder.panel = new ProfilePanel(scene);
            builder.panel.level = level;
            builder.panel.setBounds(0, 0, 110, 98);
            builder.panel.listener = this;
            ProfilePanel panel = builder.panel;
            // clear() removes any children, actions and listeners the panel already had, so the
            // card holds only the parts added below.
            panel.clear();
            // The background region is looked up by name and index using the level number, e.g.
            // level 3 picks region "level" with index 3.
            panel.background = new ActorBuilder()
                    .scene(panel.scene)
                    .parent(panel)
                    .bounds(0, 0, panel.getWidth(), panel.getHeight())
                    .build(panel.levelAtlas.findRegion("level", panel.level.number));
            // Unlocked cards show their bet range, while locked cards get a lock overlay and a
            // "Level N" caption instead.
            if (panel.level.unlocked) {
                // Bet range of an unlocked level
                panel.priceBackground = new ActorBuilder()
                        .scene(panel.scene)
                        .parent(panel)
                        .bounds(3, 3, panel.getWidth() - 6, 33)
                        .build(panel.atlas.findRegion("black_bg_small"));
                // Amounts pass through NumberFormatter.abbreviate and are followed by the
                // localised "golds" entry, giving "Min: " plus the short amount and word.
                String minText = "Min: " + NumberFormatter.abbreviate(panel.level.minBet)
                        + " " + panel.bundle.get("golds");
                // The two labels stack inside the 33-high dark strip: min at y 21 and max at y 6,
                // both 15 tall and starting 10 in from the left.
                panel.minLabel = new LabelBuilder()
                        .scene(panel.scene)
                        .parent(panel)
                        .bounds(10, 21, 100, 15)
                        .fontScale(0.9f)
                        .align(Align.center | Align.left)
                        .build(minText, 11);
                String maxText = "Max: " + NumberFormatter.abbreviate(panel.level.maxBet)
                        + " " + panel.bundle.get("golds");
                panel.maxLabel = new LabelBuilder()
                        .scene(panel.scene)
                        .parent(panel)
                        .bounds(10, 6, 100, 15)
                        .fontScale(0.9f)
                        .align(Align.center | Align.left)
                        .build(maxText, 11);
            } else {
                // Lock overlay of a locked level
                panel.lockImage = new ActorBuilder()
                        .scene(panel.scene)
                        .parent(panel)
                        .bounds(1, 1, panel.getWidth() - 2, panel.getHeight() - 2)
                        .build(panel.levelAtlas.findRegion("level_lock"));
                // The caption joins the bundle's "Level" entry with the number, e.g. level 5 gives
                // that word followed by " 5".
                String lockText = panel.bundle.get("Level") + " " + panel.level.number;
                panel.lockLabel = new LabelBuilder()
                        .scene(panel.scene)
                        .parent(panel)
                        .bounds(0, 10, panel.getWidth(), 24)
                        .fontScale(0.8f)
                        .align(Align.center)
                        .build(lockText, 13);
            }
            // enablePressEffect() runs only after every child is added. Each panel is then kept in
            // the same order as the levels.
            builder.panel.enablePressEffect();
            // The list receives the card itself, not the builder that held it.
            items.add(builder.panel);
        }

        levelList.setItems(items);
    }

    @Override
    public void onChanged(Level level) {
        // The test is >=, so with 500 gold a level whose minBet is 500 is passed on, while one
        // whose minBet is 1000 is ignored and nothing changes.
        if (scene.store.player.gold >= level.minBet) {
            homeScene.betPanel.setConfig(level);
        }
    }

    @Override
    public void onAction(String name) {
        switch (name) {
            case "close":
                toggle();
                break;
        }
    }
    
    /**
     * Every method after create works on the panel it made, so create must be called first;
     * otherwise they hit a null panel.
     */
    public static final class Builder {
        LevelListPanel panel;
        
        public Builder create(BaseGameContext scene) {
            panel = new LevelListPanel(scene);
            return this;
        }
        
        /**
         * center only sets the hidden position to the origin; the shown position comes from
         * setVerticalOffset.
         */
        public Builder center() {
            panel.setHiddenPosition(0, 0);
            return this;
        }
        
        public Builder setVerticalOffset(float target) {
            panel.setShownPosition(0, target);
            return this;
        }
        
        public Builder setSize(float y, float width, float height) {
            panel.setBounds(0, y, width, height);
            return this;
        }

        public Builder addTo(BaseGameContext scene) {
            scene.addToStage(panel);
            return this;
        }
        
        public Builder setName(String name) {
            panel.setTag(name);
            return this;
        }

        /**
         * build ends the chain by attaching the visibility listener and returning the panel; stage
         * placement still needs addTo.
         */
        public LevelListPanel build(VisibilityListener listener) {
            panel.setVisibilityListener(listener);
            return panel;
        }
    }
}
