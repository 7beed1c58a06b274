/*
 * A panel for choosing a bet and a game variant before play. setConfig takes a Level, sets the
 * slider's range and step from it, resets the bet to minBet and fades the panel in. Slider moves
 * go through onSliderChanged, which writes each accepted value both to bet and into the Level.
 * That way the same Level object handed to PlayScene carries the chosen bet. Each variant button
 * sets level.type and starts the game, while close toggles the panel. setConfig must come before
 * any slider change or variant press, since both dereference level.
 */
package com.pelnetec.softgames.scene.home.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.model.Level;
import com.pelnetec.softgames.scene.home.HomeScene;
import com.pelnetec.softgames.scene.play.PlayScene;
import com.pelnetec.support.gdx.util.ButtonListener;
import com.pelnetec.support.gdx.util.Palette;
import com.pelnetec.support.gdx.widget.ImageButton;
import com.pelnetec.support.gdx.builder.ActorBuilder;
import com.pelnetec.support.gdx.builder.LabelBuilder;
import com.pelnetec.support.gdx.builder.SliderBuilder;
import com.pelnetec.support.common.NumberFormatter;
import com.pelnetec.softgames.widget.FadeWidget;
import com.pelnetec.softgames.base.BaseGame;

public final class GameBetPanel extends FadeWidget implements ButtonListener {
    HomeScene homeScene;

    I18NBundle bundle;
    Label amountLabel;
    Label betLabel;
    Slider betSlider;
    Level level;
    ImageButton closeButton;
    Image frame, goldIcon;
    ImageButton ginButton, straightButton, oklahomaButton,hollywoodButton;
    /**
     * Last accepted bet; onSliderChanged restores the slider to it when a new value is rejected.
     */
    long bet;

    public GameBetPanel(BaseGameContext context) {
        super(context);
        this.homeScene = (HomeScene) context;
        bundle = assets.getBundle("datas");
        TextureAtlas atlasC = assets.getAtlas("cm.atlas");
        TextureAtlas atlasG=assets.getAtlas("toolsgin.atlas");
        TextureAtlas atlas = assets.getAtlas("scense.atlas");

        final Vector2 size = new Vector2(365, 180);

        loader.setBounds(0, 0, size.x, size.y);
        // Hidden just above the top edge and shown centred, raised by 20. With a 800x480 world, x
        // = 217.5, and the shown y = (480 - 180) / 2 + 20 = 170.
        loader.setHiddenPosition((worldWidth - size.x) / 2, worldHeight);
        loader.setShownPosition((worldWidth - size.x) / 2, (worldHeight - size.y) / 2 + 20);

        frame = new ActorBuilder()
                .scene(scene)
                .parent(loader)
                .bounds(0, 0, size.x, size.y)
                .build(assets.getTexture("upg.png"));

        closeButton = new ImageButton.Builder()
                .scene(scene)
                .parent(loader)
                .name("close")
                .bounds(size.x - 34, size.y - 34, 24, 24)
                .image(atlasC.findRegion("cancel_btn"))
                .build(this);

          betLabel = new LabelBuilder()
                .scene(scene)
                .parent(loader)
                .bounds(0, size.y - 34, size.x, 30)
                .color(Palette.TITLE)
                .align(Align.center)
                .build(bundle.get("BET"), 16);

        // Each row is placed 25 units below the one above. The title is at y = 146, the icon and
        // amount at 121, and the slider at 96.
        goldIcon = new ActorBuilder()
                .scene(scene)
                .parent(loader)
                .bounds(140, betLabel.getY() - 25, 24, 24)
                .build(atlasC.findRegion("gold"));

        // Before any level is configured, the label shows a formatted 0.
        bet = 0;

        amountLabel = new LabelBuilder()
                .scene(scene)
                .parent(loader)
                .bounds(170, goldIcon.getY(), 90, 24)
                .build(NumberFormatter.formatWithSeparators(bet), 15);

        betSlider = new SliderBuilder()
                .scene(scene)
                .parent(loader)
                .positionY(goldIcon.getY() - 25)
                .background(atlasG.findRegion("slider_bar"))
                .knob(atlasG.findRegion("slider_knob"))
                .horizontal().centerX().enableTouch()
                .build(new ChangeListener() {
                    @Override
                    public void changed(ChangeEvent event, Actor actor) {
                        onSliderChanged();
                    }
                });

        // The three variant buttons share y = 20 and sit at x = 20, 135 and 250. That is a 95-unit
        // width plus a 20-unit gap each, ending 20 units from the right edge at 345.
        ginButton = new ImageButton.Builder()
                .scene(scene)
                .parent(loader)
                .name("gin")
                .bounds(20, 20, 95, 50)
                .image(atlas.findRegion("gin_btn"))
                .build(this);

        straightButton = new ImageButton.Builder()
                .scene(scene)
                .parent(loader)
                .name("straight")
                .bounds(135, 20, 95, 50)
                .image(atlas.findRegion("straight_btn"))
                .build(this);

        oklahomaButton = new ImageButton.Builder()
                .scene(scene)
                .parent(loader)
                .name("oklahoma")
                .bounds(250, 20, 95, 50)
                .image(atlas.findRegion("oklahoma_btn"))
                .build(this);
        // The hollywood button sits in the free top-left corner, above the slider, clear of the row.
        hollywoodButton = new ImageButton.Builder()
                .scene(scene)
                .parent(loader)
                .name("hollywood")
                .bounds(20, size.y - 64, 95, 50)
                .image(atlas.findRegion("hollywood_btn"))
                .build(this);
    }




    /**
     * Uses the level passed to setConfig, with the type set just before by onAction.
     */
    private void startGame() {
        // The Level passed on is the same object that setConfig stored and that onSliderChanged
        // and onAction modified.
        BaseGame game = homeScene.game;
        game.transitionTo(new PlayScene(game, level));
    }

    /**
     * The cast drops any fraction of the slider value. Example: with 500 gold and a current bet of
     * 200, sliding to 600 puts the slider back at 200, with no sound and no label change.
     */
    public void onSliderChanged() {
        long newBet = (long) betSlider.getValue();
        // A bet above the player's gold is rejected by restoring the previous value.
        if (newBet > store.player.gold) {
            betSlider.setValue(bet);
            return;
        }
        bet = newBet;
        level.bet = bet;
        amountLabel.setText(NumberFormatter.formatWithSeparators(bet));
        sound.playSlide();
    }

    /**
     * The range is set before setValue, so minBet is accepted within the new range. level is
     * stored first because onSliderChanged writes into it.
     */
    public void setConfig(Level level) {
        this.level = level;
        betSlider.setRange(level.minBet, level.maxBet);
        betSlider.setStepSize(level.step);

        betSlider.setValue(level.minBet);
        bet = level.minBet;
        this.level.bet = bet;
        amountLabel.setText(NumberFormatter.formatWithSeparators(bet));
        fadeIn();
    }

    /**
     * A click sound plays for every name, and names not matched by a case do nothing else.
     */
    @Override
    public void onAction(String name) {
        sound.playClick();
        switch (name) {
            case "close":
                // close only toggles the panel through the inherited toggle and leaves level
                // untouched.
                toggle();
                break;
            case "gin":
                level.type = Level.Type.GIN;
                startGame();
                break;
            case "straight":
                level.type = Level.Type.STRAIGHT;
                startGame();
                break;

            case "oklahoma":
                level.type = Level.Type.OKLAHOMA;
                startGame();
                break;
            case "hollywood":
                level.type = Level.Type.HOLLYWOOD;
                startGame();
                break;
        }
    }

    /**
     * create must be called first. Unlike the bonus panel's builder, build leaves visibility
     * unchanged.
     */
    public static final class GameBetPanelBuilder {
        GameBetPanel panel;

        public GameBetPanelBuilder setSize(float width, float height) {
            panel.setBounds(0, 0, width, height);
            return this;
        }

        public GameBetPanelBuilder addTo(BaseGameContext context) {
            context.addToStage(panel);
            return this;
        }

        public GameBetPanel build() {
            return panel;
        }

        public GameBetPanelBuilder create(BaseGameContext context) {
            panel = new GameBetPanel(context);
            return this;
        }
    }
}
