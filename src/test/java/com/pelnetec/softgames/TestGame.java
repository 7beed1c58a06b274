package com.pelnetec.softgames;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelnetec.softgames.base.BaseGame;
import com.pelnetec.softgames.scene.home.HomeScene;
import com.pelnetec.support.gdx.base.BaseScene;
import com.pelnetec.support.gdx.base.GameApp;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.function.Consumer;

/**
 * One headless libGDX application per test JVM, with a GL that says its shaders compiled, mock
 * sounds, input and logger to check against, and a fixed frame time. Games are started the way
 * the desktop launcher starts them, through BaseGame and its splash scene.
 */
public final class TestGame {

    public static final float FRAME = 0.25f;
    /** Frames enough for any slide or fade of a scene to end. */
    public static final int SETTLE = (int) (1f / FRAME) + 1;
    public static final GL20 GL = mock(GL20.class);
    public static final Sound SOUND = mock(Sound.class);
    public static final Input INPUT = mock(Input.class);
    public static final ApplicationLogger LOG = mock(ApplicationLogger.class);
    static final App APP;

    /** Gives the tests the backend's lifecycle listeners. */
    static final class App extends HeadlessApplication {
        App(HeadlessApplicationConfiguration config) throws InterruptedException {
            super(new ApplicationAdapter() {}, config);
            // Without updates the backend's loop ends at once; it must not pause what comes later.
            mainLoopThread.join();
        }

        void pauseAll() {
            for (LifecycleListener listener : lifecycleListeners) listener.pause();
        }

        /** One game a process, as on the desktop: what an earlier game left listening goes. */
        void forgetListeners() {
            lifecycleListeners.clear();
        }
    }

    static {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        // Apart from the desktop game's own saved data.
        config.preferencesDirectory = ".prefs-test/";
        try {
            APP = new App(config);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        when(GL.glCreateShader(anyInt())).thenReturn(1);
        when(GL.glCreateProgram()).thenReturn(1);
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1))
                .when(GL).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1))
                .when(GL).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = GL;
        Gdx.graphics = new MockGraphics() {
            @Override
            public float getDeltaTime() {
                return FRAME;
            }

            @Override
            public int getWidth() {
                return 800;
            }

            @Override
            public int getHeight() {
                return 480;
            }
        };
        Gdx.audio = mock(Audio.class);
        when(Gdx.audio.newSound(any())).thenReturn(SOUND);
        Gdx.input = INPUT;
        Gdx.app.setApplicationLogger(LOG);
    }

    /** A game whose saved data is only what {@code saved} puts, run from the splash to the home scene. */
    public static HomeScene start(Consumer<Preferences> saved) {
        Preferences prefs = Gdx.app.getPreferences("softgames.gin");
        prefs.clear();
        saved.accept(prefs);
        prefs.flush();
        APP.forgetListeners();
        BaseGame game = new BaseGame();
        game.create();
        game.resize(800, 480);
        for (int i = 0; i < 500 && !(scene(game) instanceof HomeScene); i++) game.render();
        return (HomeScene) scene(game);
    }

    /** A game at the home scene as it is back from a table: without the start bonus. */
    public static HomeScene home(Consumer<Preferences> saved) {
        HomeScene splashHome = start(saved);
        splashHome.store.player.gold -= 500;
        splashHome.game.setScene(new HomeScene(splashHome.game, "play"));
        return (HomeScene) scene(splashHome.game);
    }

    public static BaseScene scene(GameApp game) {
        try {
            Field current = GameApp.class.getDeclaredField("currentScene");
            current.setAccessible(true);
            return (BaseScene) current.get(game);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pauses what listens to the backend's lifecycle, as the backend does when the app pauses. */
    public static void pauseLifecycle() {
        APP.pauseAll();
    }

    /** The atlas region an image shows, or null. */
    public static AtlasRegion region(Actor actor) {
        if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable) {
            TextureRegion region = ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion();
            if (region instanceof AtlasRegion) return (AtlasRegion) region;
        }
        return null;
    }

    public static void frames(GameApp game, int count) {
        for (int i = 0; i < count; i++) game.render();
    }

    /** Touches the middle of the actor on its stage, as a click of the player would. */
    public static void tap(Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(actor.getStage(), p.x, p.y);
    }

    /** Touches the stage at this point of its world. */
    public static void tap(Stage stage, float x, float y) {
        Vector2 p = stage.stageToScreenCoordinates(new Vector2(x, y));
        stage.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
        stage.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
    }

    public static void tap(Group group, String name) {
        tap(group.findActor(name));
    }

    /** True when the actor and all its parents are visible. */
    public static boolean showing(Actor actor) {
        for (Actor a = actor; a != null; a = a.getParent()) {
            if (!a.isVisible()) return false;
        }
        return actor.getStage() != null;
    }

    /** The first label under the group whose text is the given one, or null. */
    public static Label label(Group group, String text) {
        for (Actor child : group.getChildren()) {
            if (child instanceof Label && ((Label) child).textEquals(text)) return (Label) child;
            if (child instanceof Group) {
                Label found = label((Group) child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** True when a visible label on the stage shows exactly this text. */
    public static boolean shows(BaseScene scene, String text) {
        Label label = label(scene.getStage().getRoot(), text);
        return label != null && showing(label);
    }

    /** The first actor of the type under the group, depth first. */
    public static <T extends Actor> T find(Group group, Class<T> type) {
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof Group) {
                T found = find((Group) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
