package com.pelnetec.support.gdx.module;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader.FreeTypeFontLoaderParameter;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;

/**
 * Shared assets: an asset manager that also generates FreeType fonts, and the UI skin.
 */
public class AssetModule {

    /** Pixel size every font is generated at; labels scale from it. */
    public static final int FONT_SIZE = 24;

    public AssetManager manager;
    public Skin skin;
    /** File name of the font getFont() returns. */
    public String defaultFont;

    /** The config is not needed by the assets themselves. */
    public AssetModule(ConfigModule config) {
        InternalFileHandleResolver resolver = new InternalFileHandleResolver();
        manager = new AssetManager(resolver);
        manager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
        manager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(resolver));
        manager.setLoader(BitmapFont.class, ".otf", new FreetypeFontLoader(resolver));
        // The skin loads its sibling skin.atlas by itself.
        skin = new Skin(Gdx.files.internal("skin.json"));
    }

    public void loadAtlas(String name) {
        manager.load(name, TextureAtlas.class);
    }

    public void loadTexture(String name) {
        manager.load(name, Texture.class);
    }

    public void loadSound(String name) {
        manager.load(name, Sound.class);
    }

    public void loadFont(String name) {
        FreeTypeFontLoaderParameter parameter = new FreeTypeFontLoaderParameter();
        parameter.fontFileName = name;
        parameter.fontParameters.size = FONT_SIZE;
        // Labels draw the font scaled down, which looks smooth only with linear filtering.
        parameter.fontParameters.minFilter = TextureFilter.Linear;
        parameter.fontParameters.magFilter = TextureFilter.Linear;
        manager.load(name, BitmapFont.class, parameter);
    }

    public TextureAtlas getAtlas(String name) {
        return manager.get(name, TextureAtlas.class);
    }

    public Texture getTexture(String name) {
        return manager.get(name, Texture.class);
    }

    public I18NBundle getBundle(String name) {
        return manager.get(name, I18NBundle.class);
    }

    public BitmapFont getFont() {
        return manager.get(defaultFont, BitmapFont.class);
    }

    /** Folder of the table background images. */
    public String getImagePath() {
        return "tables/";
    }
}
