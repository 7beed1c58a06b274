package com.pelnetec.softgames.helper;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelnetec.softgames.model.Player;
import com.pelnetec.support.gdx.module.AssetModule;

/**
 * Looks up the table and avatar images.
 */
public final class ImageHelper {

    /** The region {@code name} of the given table type in sourcegi.atlas. */
    public static TextureRegion findRegion(AssetModule assets, int tableType, String name) {
        return assets.getAtlas("sourcegi.atlas").findRegion(name, tableType);
    }

    public static TextureRegionDrawable getAvatar(AssetModule assets, Player player) {
        return new TextureRegionDrawable(assets.getAtlas("agin_suser.atlas").findRegion("avatar", player.avatarId));
    }
}
