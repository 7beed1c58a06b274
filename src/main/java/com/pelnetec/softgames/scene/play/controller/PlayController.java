package com.pelnetec.softgames.scene.play.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelnetec.softgames.model.GameSettings;
import com.pelnetec.softgames.model.Level;
import com.pelnetec.softgames.scene.play.PlayScene;
import com.pelnetec.softgames.scene.play.listener.PlayListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs a table: deals the cards, shows the player's hand and sorts it. A card is an int 0..51,
 * suit = card / 13, rank = card % 13.
 */
public final class PlayController {

    /** The cards and the stake of one game. */
    public static class Table {
        public long stake;
        public final List<Integer> playerHand = new ArrayList<>();
        public final List<Integer> opponentHand = new ArrayList<>();
        public final List<Integer> deck = new ArrayList<>();
        public int upCard;
    }

    static final int HAND_SIZE = 10;
    static final float CARD_WIDTH = 50, CARD_HEIGHT = 70, CARD_STEP = 40, HAND_Y = 44;

    public Table table;

    final PlayScene scene;
    final Level level;
    final TextureAtlas cardAtlas;
    final Group hand = new Group();
    PlayListener listener;

    /** Forwards the application's pause while the game runs. */
    final LifecycleListener lifecycle = new LifecycleListener() {
        @Override
        public void pause() {
            listener.onPause();
        }

        @Override
        public void resume() {
        }

        @Override
        public void dispose() {
        }
    };

    /**
     * The settings are not read: there are no game rules yet that depend on them.
     */
    public PlayController(PlayScene scene, GameSettings settings, Level level) {
        this.scene = scene;
        this.level = level;
        cardAtlas = scene.assets.getAtlas("cas_ginn.atlas");
        // Added before the scene builds its menu and help popups, so the cards lie below them.
        scene.addToStage(hand);
    }

    public void setListener(PlayListener listener) {
        this.listener = listener;
    }

    /**
     * Shuffles, deals ten cards each, turns up the next card and shows the player's hand.
     */
    public void start() {
        table = new Table();
        table.stake = level.bet;
        for (int c = 0; c < 52; c++) {
            table.deck.add(c);
        }
        Collections.shuffle(table.deck);
        for (int i = 0; i < HAND_SIZE; i++) {
            table.playerHand.add(table.deck.remove(table.deck.size() - 1));
            table.opponentHand.add(table.deck.remove(table.deck.size() - 1));
        }
        table.upCard = table.deck.remove(table.deck.size() - 1);

        layoutHand();
        Gdx.app.addLifecycleListener(lifecycle);
    }

    /**
     * Sorts the player's hand by suit, then rank (that is, by card value) and lays it out again.
     */
    public void sortCards() {
        Collections.sort(table.playerHand);
        layoutHand();
        Gdx.app.debug("PlayController", "hand " + table.playerHand);
    }

    /** Lays the player's cards along the bottom, overlapping and centred, in hand order. */
    private void layoutHand() {
        hand.clearChildren();
        float x = (scene.worldWidth - (table.playerHand.size() - 1) * CARD_STEP - CARD_WIDTH) / 2;
        for (int card : table.playerHand) {
            Image image = new Image(cardAtlas.findRegion("card", card));
            image.setBounds(x, HAND_Y, CARD_WIDTH, CARD_HEIGHT);
            hand.addActor(image);
            x += CARD_STEP;
        }
    }

    public void dispose() {
        Gdx.app.removeLifecycleListener(lifecycle);
    }
}
