/*
 * A tappable gift bar with two states. One shows a gift icon and a no-gift message, the other
 * shows a sending player's avatar and a message formatted with that player's level. showGift
 * switches between them and falls back to showNoGift on null, so the avatar and gift icon are
 * never shown together. bindListener hands both backgrounds to the inherited bind and sets the hit
 * width. The builder creates, places, fills and binds the bar.
 */
package com.pelnetec.softgames.scene.home.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.model.Player;
import com.pelnetec.softgames.helper.ImageHelper;
import com.pelnetec.softgames.widget.TapArea;
import com.pelnetec.support.gdx.util.ButtonListener;

public final class GiftBar extends TapArea {
    Image giftBarBg, giftBarPressedBg;
    Image giftIcon;
    Image avatarBg, avatar;
    Label giftLabel;

    public GiftBar(BaseGameContext context) {
        super(context);

        // Only children can take touches; the group itself does not.
        setTouchable(Touchable.childrenOnly);

        I18NBundle bundle = assets.getBundle("datas");
        TextureAtlas atlas = assets.getAtlas("scense.atlas");
        TextureAtlas atlasC = assets.getAtlas("cm.atlas");

        giftBarBg = new Image(atlas.findRegion("gift_bar"));
        giftBarBg.setBounds(0, 0, 143, 110);
        // The normal background does not take touches itself.
        giftBarBg.setTouchable(Touchable.disabled);
        addActor(giftBarBg);

        giftBarPressedBg = new Image(atlas.findRegion("gift_bar_pressed"));
        giftBarPressedBg.setBounds(0, 0, 143, 110);
        giftBarPressedBg.setVisible(false);
        addActor(giftBarPressedBg);

        avatarBg = new Image(atlasC.findRegion("avatar_bg"));
        avatarBg.setBounds(97, 4, 40, 40);
        avatarBg.setVisible(false);
        addActor(avatarBg);

        // Starts with no drawable; showGift supplies one. The 38x38 avatar sits one unit inside
        // its 40x40 backing at (97, 4).
        avatar = new Image();
        avatar.setBounds(98, 5, 38, 38);
        avatar.setVisible(false);
        addActor(avatar);

        // Occupies the same spot as the avatar and is visible only in the no-gift state.
        giftIcon = new Image(atlas.findRegion("gift_icon"));
        giftIcon.setBounds(100, 5, 36, 40);
        addActor(giftIcon);

        giftLabel = labelFactory.create(bundle.get("noGift"), 10);
        giftLabel.setBounds(6, 4, 86, 40);
        giftLabel.setWrap(true);
        // Short text hugs the bottom-right of its
        // 86x40 box, next to the icon.
        giftLabel.setAlignment(Align.bottomRight);
        addActor(giftLabel);
    }

    /**
     * Hides the avatar pair, shows the icon and fetches the bundle again to reset the message.
     */
    public void showNoGift() {
        avatarBg.setVisible(false);
        avatar.setVisible(false);

        giftIcon.setVisible(true);

        I18NBundle bundle = assets.getBundle("datas");
        giftLabel.setText(bundle.format("noGift"));
    }

    public void showGift(Player giftUser) {
        if (giftUser == null) {
            showNoGift();
            return;
        }

        avatarBg.setVisible(true);
        avatar.setVisible(true);

        giftIcon.setVisible(false);

        I18NBundle bundle = assets.getBundle("datas");
        // The sender's level is the only argument passed to the haveGift message.
        giftLabel.setText(bundle.format("haveGift", giftUser.level));

        avatar.setDrawable(ImageHelper.getAvatar(assets, giftUser));
    }


    public void bindListener(ButtonListener listener) {
        bind(listener, giftBarBg, giftBarPressedBg);
        // Matches the bar's 143-unit width.
        setHitWidth(143);
    }


    /**
     * create must come first. setX keeps y at 0 and the fixed 143x110 size, and setGift can be
     * called before build to set the starting state.
     */
    public static final class GiftBarBuilder {
        GiftBar gift;

        public GiftBarBuilder setX(float x) {
            gift.setBounds(x, 0, 143, 110);
            return this;
        }

        public GiftBarBuilder addTo(BaseGameContext context) {
            context.addToStage(gift);
            return this;
        }

        public GiftBarBuilder setGift(Player giftUser) {
            gift.showGift(giftUser);
            return this;
        }

        public GiftBarBuilder setName(String name) {
            gift.setLabel(name);
            return this;
        }

        public GiftBar build(ButtonListener listener) {
            gift.bindListener(listener);
            return gift;
        }

        public GiftBarBuilder create(BaseGameContext context) {
            gift = new GiftBar(context);
            return this;
        }
    }
}
