package com.pelnetec.support.gdx.base;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.pelnetec.support.gdx.module.AssetModule;
import com.pelnetec.support.gdx.module.ConfigModule;
import com.pelnetec.support.gdx.module.ServiceModule;
import com.pelnetec.support.gdx.util.SpriteAccessor;

/**
 * Application listener owning the shared modules; switches scenes directly or with a cross fade.
 */
public class GameApp implements ApplicationListener {

  public String tag;

  public ConfigModule config;
  public AssetModule assets;
  public ServiceModule services;
  public Viewport viewport;

  private TweenManager tweenManager;
  private SpriteBatch batch;
  private BaseScene currentScene;
  private BaseScene nextScene;
  private FrameBuffer currentBuffer;
  private FrameBuffer nextBuffer;
  private Sprite currentSprite;
  private Sprite nextSprite;
  /**
   * true while the cross-fade tween runs. render() then draws the two sprites instead of a scene.
   */
  private boolean transitioning;
  /**
   * Set by the tween callback. render() reads it on the next frame to do the actual swap.
   */
  private boolean pendingSwitch;
  private TweenCallback onTransitionEnd;

  public GameApp() {

    tag = getClass().getSimpleName();
  }

  /**
   * Releases the frame buffers, sprites and batch used by a transition.
   */
  private void releaseBuffers() {

    if (nextBuffer != null) {
      nextBuffer.dispose();
      nextBuffer = null;
    }
    if (currentBuffer != null) {
      currentBuffer.dispose();
      currentBuffer = null;
    }
    if (nextSprite != null) {
      nextSprite.getTexture().dispose();
      nextSprite = null;
    }
    if (currentSprite != null) {
      currentSprite.getTexture().dispose();
      currentSprite = null;
    }
    if (batch != null) {
      batch.dispose();
      batch = null;
    }
    if (tweenManager != null) {
      tweenManager.killAll();
    }
  }

  /**
   * Disposes the outgoing scene, calling hide() first only when triggerHide is true. The incoming
   * scene is created only if it is not initialized yet, and then shown. Passing null leaves no
   * current scene.
   */
  private void applyScene(BaseScene s, boolean triggerHide) {

    //Remove and dispose
    if (currentScene != null) {
      if (triggerHide) {
        currentScene.hide();
      }
      currentScene.dispose();

      currentScene = null;
    }

    //Create only if not yet initialized
    currentScene = s;
    if (currentScene != null) {
      // Scenes prepared by transitionTo are already initialized, so their create() does not run a
      // second time.
      if (!currentScene.isInitialized()) {
        currentScene.create();
        currentScene.setInitialized();
      }

      //Show scene
      currentScene.show();
    }
    nextScene = null;
  }

  /**
   * Set scene directly
   * Wipe current scene
   * Create scene if needed
   * Set up input processor on show
   *
   * @param s  the scene instance to set
   */
  public final void setScene(BaseScene s) {

    applyScene(s, true);
  }

  /**
   * Using a valid scene object, swap scenes using a predefined transition fx
   *
   * @param nextScene  new scene instance
   */
  public final void transitionTo(BaseScene nextScene) {

    if (nextScene == null) return;

    //No current scene? Switch directly
    if (currentScene == null) {
      applyScene(nextScene, true);
      return;
    }

    // Create the frame buffer objects for the current and next screen's pixmap.

    boolean failed = false;

    try {
      // Tries formats from richest to simplest, moving on whenever FrameBuffer construction throws
      // IllegalStateException.
      nextBuffer = new FrameBuffer(Pixmap.Format.RGB888, viewport.getScreenWidth(), viewport.getScreenHeight(), false);
    } catch (IllegalStateException ex1) {

      try {
        nextBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, viewport.getScreenWidth(), viewport.getScreenHeight(), false);
      } catch (IllegalStateException ex2) {

        try {
          nextBuffer = new FrameBuffer(Pixmap.Format.RGBA4444, viewport.getScreenWidth(), viewport.getScreenHeight(), false);
        } catch (IllegalStateException ex3) {

          try {
            nextBuffer = new FrameBuffer(Pixmap.Format.RGB565, viewport.getScreenWidth(), viewport.getScreenHeight(), false);
          } catch (IllegalStateException ex4) {

            failed = true;
          }
        }
      }
    }

    // If no frame buffer could be created, switch to the next screen immediately.
    if (failed) {
      // With no frame buffer there is no cross fade, so the scenes switch directly.
      applyScene(nextScene, true);
      return;
    }

    // Uses the same fallback order for the current scene's snapshot.
    try {
      currentBuffer = new FrameBuffer(Pixmap.Format.RGB888, viewport.getScreenWidth(), viewport.getScreenHeight(), false);
    } catch (IllegalStateException ex1) {

      try {
        currentBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, viewport.getScreenWidth(), viewport.getScreenHeight(), false);
      } catch (IllegalStateException ex2) {

        try {
          currentBuffer = new FrameBuffer(Pixmap.Format.RGBA4444, viewport.getScreenWidth(), viewport.getScreenHeight(), false);
        } catch (IllegalStateException ex3) {

          currentBuffer = new FrameBuffer(Pixmap.Format.RGB565, viewport.getScreenWidth(), viewport.getScreenHeight(), false);
        }
      }
    }

    // Pause continuous rendering while the transition is set up.
    Gdx.graphics.setContinuousRendering(false);

    // Hide the current scene.
    currentScene.hide();

    // Create the next scene.
    this.nextScene = nextScene;
    // create() runs here unconditionally. The scene passed in must not have been created already.
    this.nextScene.create();
    this.nextScene.setInitialized();

    // Create the batch and tween manager.
    batch = new SpriteBatch();
    tweenManager = new TweenManager();

    // The tween listener receives a callback when the tween is completed.
    onTransitionEnd = new TweenCallback() {
      @Override
      public void onEvent(int type, BaseTween<?> source) {

        // Only flags are set here. render() does the switch on a later frame, outside the tween
        // update.
        transitioning = false;
        pendingSwitch = true;
      }
    };

    // Render the next screen once into the next frame buffer.
    nextBuffer.begin();
    // This single update also acts the next scene's stage once before it is captured.
    nextScene.update(Gdx.graphics.getDeltaTime());
    nextBuffer.end();
    nextSprite = new Sprite(nextBuffer.getColorBufferTexture());
    nextSprite.setPosition(0f, 0f);
    // Frame buffer textures are stored bottom-up, so the sprite is flipped vertically to draw
    // upright.
    nextSprite.flip(false, true);

    // Render the current screen into the current frame buffer.
    currentBuffer.begin();
    currentScene.update(Gdx.graphics.getDeltaTime());
    currentBuffer.end();
    currentSprite = new Sprite(currentBuffer.getColorBufferTexture());
    currentSprite.setPosition(0f, 0f);
    currentSprite.flip(false, true);

    // Register the alpha accessor if needed.
    if (Tween.getRegisteredAccessor(Sprite.class) == null) {
      Tween.registerAccessor(Sprite.class, new SpriteAccessor());
    }

    // Set the next sprite's alpha pre-emptively so we don't see an initial frame where the tween isn't necessarily active.
    nextSprite.setAlpha(0f);

    // Create the transition tween effect: a sprite-based cross fade between the current and next sprites
    Timeline.createSequence()
      .beginParallel()
        .push(Tween.to(currentSprite, SpriteAccessor.ALPHA, 1f).target(0f))
        .push(Tween.to(nextSprite, SpriteAccessor.ALPHA, 1f).target(1f))
      .end()
        .setCallback(onTransitionEnd)
      .build()
        .start(tweenManager);

    // Signal the rendering loop we're transitioning to another screen.
    transitioning = true;

    // We start rendering again. During the next render the transition effect will be shown.
    Gdx.graphics.setContinuousRendering(true);
  }

  @Override
  public void create() {

    Gdx.app.setLogLevel(Application.LOG_DEBUG);
    // The back key is delivered to the stage, where BaseScene calls onBack().
    Gdx.input.setCatchBackKey(true);
    Gdx.gl.glClearColor(0f, 0f, 0f, 1f);

    // Initialize contexts for the application
    config = new ConfigModule();
    // Order matters: assets need config, and services need both.
    assets = new AssetModule(config);
    services = new ServiceModule(assets, config);
    viewport = config.viewport;

    currentScene = null;
  }

  @Override
  public void dispose() {

    // Disposes the current screen.
    if (currentScene != null)
      currentScene.dispose();

    releaseBuffers();

    // Skin and asset manager are disposed after the scene, because scenes share them.
    if (assets.skin != null) {
      assets.skin.dispose();
      assets.skin = null;
    }
    if (assets.manager != null) {
      assets.manager.dispose();
      assets.manager = null;
    }
    Gdx.app.debug("Assets", "disposed");

    config = null;
    assets = null;
    services = null;
  }

  @Override
  public void pause() {

    if (currentScene != null) {
      Gdx.app.debug("Scene", currentScene.tag + " pause");
      // Input is detached while paused. resume() gives it back to the current scene's stage.
      Gdx.input.setInputProcessor(null);
    }
  }

  @Override
  public void render() {

    // If we're transitioning, then make sure the tween engine is updated and render the frame buffer sprites.
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    if (transitioning) {
      // The tween advances before drawing, so the sprites' alpha matches this frame.
      tweenManager.update(Gdx.graphics.getDeltaTime());

      batch.begin();
      currentSprite.draw(batch);
      // The next sprite is drawn over the current one, so its rising alpha produces the cross
      // fade.
      nextSprite.draw(batch);
      batch.end();

      // Else we render the current screen normally. Once the transition is done, we need to switch to the next screen,
      // which is done right below.
    } else {

      // The transition is done! Set the next screen.
      if (pendingSwitch) {
        pendingSwitch = false;
        // Buffers are freed before switching. hide() is skipped because transitionTo already hid
        // the old scene.
        releaseBuffers();
        applyScene(this.nextScene, false);
      }

      // Update the current scene.
      if (currentScene != null)
        currentScene.update(Gdx.graphics.getDeltaTime());
    }
  }

  @Override
  public void resize(int width, int height) {

    if (viewport != null) {

      // true puts the camera at the center of the world.
      viewport.update(width, height, true);
    }
  }

  @Override
  public void resume() {

    if (currentScene != null) {
      Gdx.app.debug("Scene", currentScene.tag + " resume");
      Gdx.input.setInputProcessor(currentScene.stage);
    }
  }
}
