/*
 * Shows a logo background and a progress bar, requests the game's atlases, textures, sounds, fonts
 * and a string bundle from the asset module, then polls the asset manager each frame until it
 * finishes and moves on to the home scene. create must run before update, because update reads
 * progressBar and relies on the loading flag that create sets last.
 */
package com.pelnetec.softgames.scene.splash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.utils.I18NBundle;
import com.pelnetec.softgames.base.BaseGame;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.scene.home.HomeScene;

public final class SplashScene extends BaseGameContext {

  boolean loading;
  ProgressBar progressBar;

  public SplashScene(BaseGame g) {
    super(g);
  }

  @Override
  public final void update(float delta) {
    super.update(delta);

    // manager.update() loads part of the queue and returns true once everything queued is loaded.
    // Because loading is tested first, the manager is no longer polled after completion.
    if (loading && assets.manager.update()) {
      // The flag is cleared before transitionTo, so the transition is requested exactly once.
      loading = false;
      // Progress runs from 0 to 1 and is scaled to the bar's 0–100 range, for example 0.42 gives
      // 42.
      progressBar.setValue(assets.manager.getProgress() * 100f);
      Gdx.app.debug("Assets", "loaded");
      game.transitionTo(new HomeScene(game, "splash"));
    }
    // This runs after the completion block, so on the frame that finishes loading it is skipped
    // because loading is already false.
    if (loading) progressBar.setValue(assets.manager.getProgress() * 100f);
  }

  @Override
  public final void create() {
    super.create();
    // The logo texture is built directly, since the queued assets are not available yet at this
    // point.
    addBackground(new Texture("lologo.png"));


    ProgressBar.ProgressBarStyle progressBarStyle = new ProgressBar.ProgressBarStyle();
    // These drawables must already be in the skin when create runs, because the queued loading has
    // not started.
    progressBarStyle.background = assets.skin.getDrawable("slider_gray_4");
    progressBarStyle.knobBefore = assets.skin.getDrawable("slider_gold_4");
    // The range is 0 to 100 with a step of 1, which matches the scaled progress values.
    progressBar = new ProgressBar(0, 100, 1, false, progressBarStyle);
    progressBar.setBounds(0, 0, 750, 9);
    progressBar.setValue(0);
    // Value changes ease over one second instead of jumping.
    progressBar.setAnimateDuration(1.0f);
    addToStage(progressBar);



    assets.loadAtlas("toolsgin.atlas");
    assets.loadAtlas("cm.atlas");
    assets.loadAtlas("scense.atlas");
    assets.loadAtlas("cas_ginn.atlas");
    assets.loadAtlas("load_time.atlas");
    assets.loadAtlas("sourcegi.atlas");
    assets.loadAtlas("lev.atlas");
    assets.loadAtlas("shop.atlas");
    assets.loadAtlas("av_female.atlas");
    assets.loadAtlas("av_male.atlas");
    assets.loadAtlas("agin_suser.atlas");
    assets.loadTexture("lologo.png");
    assets.loadTexture("sugin.png");
    assets.loadTexture("upg.png");
    assets.loadTexture("upgblack.png");
    assets.loadTexture("war.png");
    assets.loadTexture("bngin_bg.png");
    assets.loadTexture("gbn_blue.png");
    assets.loadTexture("gintit.png");
    assets.loadTexture("scleft.png");
    assets.loadTexture("sdia.png");
    assets.loadTexture("numtit.png");
    assets.loadTexture("numow.png");
    assets.loadTexture("fing.png");
    assets.loadTexture("ecen.png");
    assets.loadTexture("ewin.png");
    assets.loadTexture("eop.png");
    assets.loadTexture("xgin2.png");
    // This requests hp_1.png through hp_8.png.
    for (int i = 1; i <= 8; i++) {
      assets.loadTexture("hp_" + i + ".png");
    }


    assets.loadSound("click.mp3");
    assets.loadSound("bonus.mp3");
    assets.loadSound("button.mp3");
    assets.loadSound("gold.mp3");
    assets.loadSound("golds.mp3");
    assets.loadSound("notification.mp3");
    assets.loadSound("gift_accept.mp3");
    assets.loadSound("applause.mp3");
    assets.loadSound("finish_game.mp3");
    assets.loadSound("tiles_finish.mp3");
    assets.loadSound("card_draw_0.mp3");
    assets.loadSound("card_move_0.mp3");
    assets.loadSound("card_move_1.mp3");
    assets.loadSound("card_move_2.mp3");
    assets.loadSound("card_draw_bot_0.mp3");
    assets.loadSound("card_move_bot_0.mp3");

    // defaultFont is set before loading, so the default name and the loaded font are the same
    // file.
    assets.defaultFont = "font2.ttf";
    assets.loadFont(assets.defaultFont);
    assets.loadFont("font1.otf");
    assets.manager.load("datas", I18NBundle.class);

    // Set last, so update starts polling only after every request above has been made.
    loading = true;
  }

  @Override
  public final void dispose() {
    super.dispose();
  }

  @Override
  public final void hide() {
    super.hide();
  }
}
