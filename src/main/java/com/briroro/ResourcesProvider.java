/*
 * Loads, hands out and frees the game's textures, music, sounds and fonts through one libGDX
 * AssetManager. A load method queues a group of files, the caller drives the manager until they
 * finish, and then the getters fetch each asset by the same path string it was queued under. The
 * screen width passed to the constructor picks a small or medium image set, and the scale used to
 * cut background regions from it. The two fonts are instead generated from a TrueType file and
 * cached in static fields. Both unload methods clear the entire manager.
 */
package com.briroro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import java.util.ArrayList;

public class ResourcesProvider {
	/**
	 * The single manager behind every load, get and clear here. It owns the loaded assets, so a
	 * clear disposes them, and a Texture handed out earlier must not be drawn after that.
	 */
	private AssetManager mAssetManager;
	/**
	 * Static, so this font cache is shared by every instance and survives a manager clear. It is
	 * filled on the first getBigFont call and never reset here.
	 */
	public static BitmapFont mBigFont;
	public static BitmapFont mMediumFont;
	/**
	 * Size suffix put into background paths: "m" or "s", as picked in the constructor.
	 */
	private String mExtension;
	/**
	 * Multiplier applied to background region sizes: 1.5 for the "m" set and 1 for the "s" set.
	 */
	private float  mScreenDiff;
	
	public static enum ResourcesCollection {
		Menu, Scenario1, Scenario2, Scenario3, Scenario4, Scenario5, Scenario6
	}
	
	public ResourcesProvider(float pixels)
	{
		mAssetManager = new AssetManager();
		
		// The threshold is inclusive. With pixels 960 the set is "m" with scale 1.5, so the menu
		// background region becomes 1440 by 1080. With pixels 959 the set is "s" with scale 1, so
		// it stays 960 by 720.
		if (pixels>=960) {
			mExtension = "m";
			mScreenDiff = 1.5f;
		} else {
			mExtension = "s";
			mScreenDiff = 1;
		}
		
	}
	
	/**
	 * Exposed so the caller can run update or finishLoading after a load method queues files. The
	 * getters below throw if their asset has not finished loading.
	 */
	public AssetManager getAssetManager()
	{
		return mAssetManager;
	}

	/**
	 * Only queues these three files, without waiting. They finish at the start of the next
	 * loadMenuResources or loadScenarioResources call, whose first step is finishLoading, or
	 * earlier if the caller drives the manager. The fonts returned by getBigFont and getMediumFont
	 * come from the TrueType file, not from these .fnt assets.
	 */
	public void loadFonts()
	{
		mAssetManager.load("data/stylewars_big.fnt", BitmapFont.class);
		mAssetManager.load("data/stylewars_medium.fnt", BitmapFont.class);
		mAssetManager.load("data/body.png", Texture.class);
	}

    /**
     * Returns the cached font if it is set, so the scale is used only on the first call. A first
     * call with scale 1.5 builds a 108 pixel font (72 times 1.5, rounded), and later calls with
     * any scale return that same font.
     */
    public BitmapFont getBigFont(float scale)
    {
        if (mBigFont != null)
            return mBigFont;

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/stylewars.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = Math.round(72f*scale);
        parameter.color = Color.WHITE;
        BitmapFont font = generator.generateFont(parameter);
        // The generator is needed only to build the font. Disposing it here frees the TrueType
        // data, while the generated BitmapFont stays usable.
        generator.dispose();

        mBigFont = font;
        return font;
    }

    /**
     * Same caching as getBigFont, with a base size of 48: scale 1.5 gives 72, and scale 0.7 gives
     * 33.6, rounded to 34.
     */
    public BitmapFont getMediumFont(float scale)
    {
        if (mMediumFont != null)
            return mMediumFont;

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/stylewars.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = Math.round(48f*scale);
        parameter.color = Color.WHITE;
        BitmapFont font = generator.generateFont(parameter);
        generator.dispose();

        mMediumFont = font;
        return font;
    }

	public void loadMenuResources()
	{
		// Every image in this group shares one parameter: linear minification with generated
		// mipmaps, so downscaled icons and buttons are filtered.
		TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
	    param.minFilter = Texture.TextureFilter.Linear;
	    param.genMipMaps = true;
	    
		// Blocks until anything already queued, such as the files from loadFonts, is loaded before
		// the menu group is added. The menu files themselves are only queued, so the caller still
		// has to drive the manager.
		mAssetManager.finishLoading();
		
		// general icons
		mAssetManager.load("data/map.png", Texture.class, param);
		mAssetManager.load("data/icon_full.png", Texture.class, param);
		mAssetManager.load("data/icon_star_opacity.png", Texture.class, param);
		mAssetManager.load("data/icon_star_filled.png", Texture.class, param);
		mAssetManager.load("data/icon_attack.png", Texture.class, param);
		mAssetManager.load("data/icon_defense.png", Texture.class, param);
		mAssetManager.load("data/icon_speed.png", Texture.class, param);
		mAssetManager.load("data/icon_dollar.png", Texture.class, param);
		mAssetManager.load("data/icon_pin_enabled.png", Texture.class, param);
		mAssetManager.load("data/icon_pin_disabled.png", Texture.class, param);
		mAssetManager.load("data/icon_pin_active.png", Texture.class, param);
		mAssetManager.load("data/icon_pin_tick.png", Texture.class, param);
		mAssetManager.load("data/icon_pin_tick_filled.png", Texture.class, param);
		mAssetManager.load("data/icon_pin_lock_filled.png", Texture.class, param);
		mAssetManager.load("data/icon_pin_soon_filled.png", Texture.class, param);
		mAssetManager.load("data/icon_player.png", Texture.class, param);
		mAssetManager.load("data/icon_coins_1.png", Texture.class, param);
		mAssetManager.load("data/icon_coins_2.png", Texture.class, param);
		mAssetManager.load("data/icon_coins_3.png", Texture.class, param);
		mAssetManager.load("data/icon_bg_red.png", Texture.class, param);
		mAssetManager.load("data/icon_bg_blue.png", Texture.class, param);
		mAssetManager.load("data/icon_bg_yellow.png", Texture.class, param);
		mAssetManager.load("data/icon_bg_green.png", Texture.class, param);
        mAssetManager.load("data/icon_back.png", Texture.class, param);
        mAssetManager.load("data/icon_buy.png", Texture.class, param);
		mAssetManager.load("data/icon_fb.png", Texture.class, param);
		mAssetManager.load("data/icon_pause.png", Texture.class, param);
		mAssetManager.load("data/icon_dropdown.png", Texture.class, param);
		mAssetManager.load("data/icon_bully.png", Texture.class, param);
        mAssetManager.load("data/icon_won.png", Texture.class, param);
        mAssetManager.load("data/icon_unlock.png", Texture.class, param);
        mAssetManager.load("data/icon_campaign_intro_2.png", Texture.class, param);
        mAssetManager.load("data/icon_rating.png", Texture.class, param);
        mAssetManager.load("data/icon_play.png", Texture.class, param);
        mAssetManager.load("data/icon_share.png", Texture.class, param);
		
		// buttons
		mAssetManager.load("data/btn_left.png", Texture.class, param);
		mAssetManager.load("data/btn_right.png", Texture.class, param);
		mAssetManager.load("data/btn_center.png", Texture.class, param);
		mAssetManager.load("data/btn_left_filled.png", Texture.class, param);
		mAssetManager.load("data/btn_right_filled.png", Texture.class, param);
		mAssetManager.load("data/btn_center_filled.png", Texture.class, param);
		mAssetManager.load("data/btn_long.png", Texture.class, param);
		mAssetManager.load("data/btn_long_filled.png", Texture.class, param);
		mAssetManager.load("data/btn_third.png", Texture.class, param);
		mAssetManager.load("data/btn_third_filled.png", Texture.class, param);
		mAssetManager.load("data/btn_short.png", Texture.class, param);
		mAssetManager.load("data/btn_short_filled.png", Texture.class, param);
		
		// other
		mAssetManager.load("data/giftiz_logo.png", Texture.class, param);
		mAssetManager.load("data/giftiz_logo_badge.png", Texture.class, param);
		mAssetManager.load("data/giftiz_logo_warning.png", Texture.class, param);
        mAssetManager.load("data/ad_sf2.png", Texture.class, param);
		// Resolves to bg_menu_m.png or bg_menu_s.png. getMenuBackground must build the same path
		// to find it.
		mAssetManager.load("data/bg_menu_"+mExtension+".png", Texture.class, param);
		// Music is queued through the default music loader, without the texture parameter.
		mAssetManager.load("data/music0.mp3", Music.class);
	}
	
	public Music getMenuMusic()
	{
		return mAssetManager.get("data/music0.mp3", Music.class);
	}
	
	/**
	 * Each getter below looks up its asset by the exact path used when it was queued. Calling one
	 * before its group finishes loading, or after a clear, makes AssetManager.get throw.
	 */
	public Texture getIcon()
	{
		return mAssetManager.get("data/icon_full.png", Texture.class);
	}
	
	public Texture getIconStarOpacity()
	{
		return mAssetManager.get("data/icon_star_opacity.png", Texture.class);
	}
	
	public Texture getIconStarFilled()
	{
		return mAssetManager.get("data/icon_star_filled.png", Texture.class);
	}
	
	public Texture getIconAttack()
	{
		return mAssetManager.get("data/icon_attack.png", Texture.class);
	}
	
	public Texture getIconDefense()
	{
		return mAssetManager.get("data/icon_defense.png", Texture.class);
	}
	
	public Texture getIconDollar()
	{
		return mAssetManager.get("data/icon_dollar.png", Texture.class);
	}
	
	public Texture getIconSpeed()
	{
		return mAssetManager.get("data/icon_speed.png", Texture.class);
	}
	
	public Texture getIconPinEnabled()
	{
		return mAssetManager.get("data/icon_pin_enabled.png", Texture.class);
	}
	
	public Texture getIconPinDisabled()
	{
		return mAssetManager.get("data/icon_pin_disabled.png", Texture.class);
	}
	
	public Texture getIconPinActive()
	{
		return mAssetManager.get("data/icon_pin_active.png", Texture.class);
	}
	
	public Texture getIconPinTick()
	{
		return mAssetManager.get("data/icon_pin_tick.png", Texture.class);
	}
	
	public Texture getIconPinTickFilled()
	{
		return mAssetManager.get("data/icon_pin_tick_filled.png", Texture.class);
	}
	
	public Texture getIconPinLockFilled()
	{
		return mAssetManager.get("data/icon_pin_lock_filled.png", Texture.class);
	}
	
	public Texture getIconPinSoonFilled()
	{
		return mAssetManager.get("data/icon_pin_soon_filled.png", Texture.class);
	}
	
	public Texture getIconPlayer()
	{
		return mAssetManager.get("data/icon_player.png", Texture.class);
	}
	
	public Texture getIconBgRed()
	{
		return mAssetManager.get("data/icon_bg_red.png", Texture.class);
	}
	
	public Texture getIconBgBlue()
	{
		return mAssetManager.get("data/icon_bg_blue.png", Texture.class);
	}
	
	public Texture getIconBgYellow()
	{
		return mAssetManager.get("data/icon_bg_yellow.png", Texture.class);
	}
	
	public Texture getIconBgGreen()
	{
		return mAssetManager.get("data/icon_bg_green.png", Texture.class);
	}
	
	public Texture getIconCoins1()
	{
		return mAssetManager.get("data/icon_coins_1.png", Texture.class);
	}
	
	public Texture getIconCoins2()
	{
		return mAssetManager.get("data/icon_coins_2.png", Texture.class);
	}
	
	public Texture getIconCoins3()
	{
		return mAssetManager.get("data/icon_coins_3.png", Texture.class);
	}
	
	public Texture getIconBack()
	{
		return mAssetManager.get("data/icon_back.png", Texture.class);
	}
	
	public Texture getIconFb()
	{
		return mAssetManager.get("data/icon_fb.png", Texture.class);
	}
	
	public Texture getIconShare()
	{
		return mAssetManager.get("data/icon_share.png", Texture.class);
	}
	
	public Texture getIconBuy()
	{
		return mAssetManager.get("data/icon_buy.png", Texture.class);
	}
	
	public Texture getIconPause()
	{
		return mAssetManager.get("data/icon_pause.png", Texture.class);
	}
	
	public Texture getIconPlay()
	{
		return mAssetManager.get("data/icon_play.png", Texture.class);
	}
	
	public Texture getIconDropdown()
	{
		return mAssetManager.get("data/icon_dropdown.png", Texture.class);
	}
	
	public Texture getIconBully()
	{
		return mAssetManager.get("data/icon_bully.png", Texture.class);
	}
	
	public Texture getIconCampaignIntro2()
	{
		return mAssetManager.get("data/icon_campaign_intro_2.png", Texture.class);
	}
	
	public Texture getIconRating()
	{
		return mAssetManager.get("data/icon_rating.png", Texture.class);
	}
	
	public Texture getIconWon()
	{
		return mAssetManager.get("data/icon_won.png", Texture.class);
	}
	
	public Texture getIconUnlock()
	{
		return mAssetManager.get("data/icon_unlock.png", Texture.class);
	}
	
	public Texture getBtnLeft()
	{
		return mAssetManager.get("data/btn_left.png", Texture.class);
	}
	
	public Texture getBtnRight()
	{
		return mAssetManager.get("data/btn_right.png", Texture.class);
	}
	
	public Texture getBtnCenter()
	{
		return mAssetManager.get("data/btn_center.png", Texture.class);
	}
	
	public Texture getBtnLeftFilled()
	{
		return mAssetManager.get("data/btn_left_filled.png", Texture.class);
	}
	
	public Texture getBtnRightFilled()
	{
		return mAssetManager.get("data/btn_right_filled.png", Texture.class);
	}
	
	public Texture getBtnCenterFilled()
	{
		return mAssetManager.get("data/btn_center_filled.png", Texture.class);
	}
	
	public Texture getBtnLong()
	{
		return mAssetManager.get("data/btn_long.png", Texture.class);
	}
	
	public Texture getBtnLongFilled()
	{
		return mAssetManager.get("data/btn_long_filled.png", Texture.class);
	}
	
	public Texture getBtnThird()
	{
		return mAssetManager.get("data/btn_third.png", Texture.class);
	}
	
	public Texture getBtnThirdFilled()
	{
		return mAssetManager.get("data/btn_third_filled.png", Texture.class);
	}
	
	public Texture getBtnShort()
	{
		return mAssetManager.get("data/btn_short.png", Texture.class);
	}
	
	public Texture getBtnShortFilled()
	{
		return mAssetManager.get("data/btn_short_filled.png", Texture.class);
	}
	
	public TextureRegion getMap()
	{
		Texture t = mAssetManager.get("data/map.png", Texture.class);
		// A TextureRegion given only a width and height starts at the texture's top-left corner,
		// so this keeps the 788 by 669 area from the origin whatever the image's full size.
		TextureRegion tr = new TextureRegion(t, 788, 669);
		return tr;
	}
	
	public TextureRegion getMenuBackground()
	{
		Texture t = mAssetManager.get("data/bg_menu_"+mExtension+".png", Texture.class);
		// The region size follows the chosen image set: 1440 by 1080 with mScreenDiff 1.5, and 960
		// by 720 with 1. The int cast truncates the float product.
		TextureRegion tr = new TextureRegion(t, (int)(960f*mScreenDiff), (int)(720f*mScreenDiff));
		return tr;
	}
	
	public Texture getGiftizLogo()
	{
		return mAssetManager.get("data/giftiz_logo.png", Texture.class);
	}
	
	public Texture getGiftizLogoBadge()
	{
		return mAssetManager.get("data/giftiz_logo_badge.png", Texture.class);
	}
	
	public Texture getGiftizLogoWarning()
	{
		return mAssetManager.get("data/giftiz_logo_warning.png", Texture.class);
	}
    
    public Texture getAdSF2()
    {
        return mAssetManager.get("data/ad_sf2.png", Texture.class);
    }
	
	/**
	 * This clears the whole manager, not just the menu assets. Textures and sounds from any group,
	 * including the fonts queued by loadFonts, are disposed. Getters for cleared assets fail
	 * until they are loaded again.
	 */
	public void unloadMenuResources()
	{
		mAssetManager.clear();
		
	}
	
	public void loadScenarioResources(int scenario)
	{
		// Same filtering parameter as the menu group.
		TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
	    param.minFilter = Texture.TextureFilter.Linear;
	    param.genMipMaps = true;
	    
		// As in loadMenuResources, this waits for any earlier queue before adding this scenario's
		// files, which are then only queued.
		mAssetManager.finishLoading();
		
		// load background
		mAssetManager.load("data/bg_scenario_"+scenario+"_"+mExtension+".png", Texture.class, param);
		
		// load overlay if exists
		if (Gdx.files.internal("data/bg_scenario_"+scenario+"_overlay_"+mExtension+".png").exists()) {
			mAssetManager.load("data/bg_scenario_"+scenario+"_overlay_"+mExtension+".png", Texture.class, param);
		}
		
		// tutorial or music
		if (scenario==0) {
			mAssetManager.load("data/icon_full.png", Texture.class, param);
			mAssetManager.load("data/tutorial_1.png", Texture.class, param);
			mAssetManager.load("data/tutorial_2.png", Texture.class, param);
			mAssetManager.load("data/tutorial_3.png", Texture.class, param);
			mAssetManager.load("data/tutorial_4.png", Texture.class, param);
			mAssetManager.load("data/tutorial_5.png", Texture.class, param);
		} else {
			mAssetManager.load("data/music"+scenario+".mp3", Music.class);
		}
		
		// stars of the won window, needed here too since the menu assets may have been cleared
		mAssetManager.load("data/icon_star_opacity.png", Texture.class, param);
		mAssetManager.load("data/icon_star_filled.png", Texture.class, param);
		
		// game textures
		mAssetManager.load("data/indicator_fill_left.png", Texture.class, param);
		mAssetManager.load("data/indicator_fill_right.png", Texture.class, param);
		mAssetManager.load("data/indicator_fill_center.png", Texture.class, param);
		mAssetManager.load("data/indicator.png", Texture.class, param);
		mAssetManager.load("data/head.png", Texture.class, param);
		mAssetManager.load("data/body.png", Texture.class, param);
		mAssetManager.load("data/target.png", Texture.class, param);
		mAssetManager.load("data/icon_dollar.png", Texture.class, param);
		mAssetManager.load("data/icon_bg_green.png", Texture.class, param);
		mAssetManager.load("data/line.png", Texture.class, param);
		mAssetManager.load("data/bg_poster.png", Texture.class, param);
		
		// buttons
		mAssetManager.load("data/btn_long.png", Texture.class, param);
		mAssetManager.load("data/btn_long_filled.png", Texture.class, param);
		mAssetManager.load("data/btn_short.png", Texture.class, param);
		mAssetManager.load("data/btn_short_filled.png", Texture.class, param);
		
		// icons
		mAssetManager.load("data/icon_pause.png", Texture.class, param);
		
		// perks icons
		mAssetManager.load("data/icon_attack.png", Texture.class, param);
		mAssetManager.load("data/icon_defense.png", Texture.class, param);
		mAssetManager.load("data/icon_speed.png", Texture.class, param);
		
		// sounds
		mAssetManager.load("data/block1.mp3", Sound.class);
		mAssetManager.load("data/block2.mp3", Sound.class);
		mAssetManager.load("data/punch0.mp3", Sound.class);
		mAssetManager.load("data/punch1.mp3", Sound.class);
		mAssetManager.load("data/bump0.mp3", Sound.class);
	}
	
	public ArrayList<Sound> getBlockSound()
	{
		// Builds a new list on each call, always in the order block1 then block2, so index 0 and
		// index 1 map to those files.
		ArrayList<Sound> out = new ArrayList<Sound>();
		out.add(mAssetManager.get("data/block1.mp3", Sound.class));
		out.add(mAssetManager.get("data/block2.mp3", Sound.class));
		return out;
	}
	
	public ArrayList<Sound> getPunchSounds()
	{
		ArrayList<Sound> out = new ArrayList<Sound>();
		out.add(mAssetManager.get("data/punch0.mp3", Sound.class));
		out.add(mAssetManager.get("data/punch1.mp3", Sound.class));
		return out;
	}
	
	public ArrayList<Sound> getBumpSounds()
	{
		// A one-element list, which keeps the same shape as the other sound getters.
		ArrayList<Sound> out = new ArrayList<Sound>();
		out.add(mAssetManager.get("data/bump0.mp3", Sound.class));
		return out;
	}
	
	public TextureRegion getScenarioBackground(int scenario)
	{
		Texture t = mAssetManager.get("data/bg_scenario_"+scenario+"_"+mExtension+".png", Texture.class);
		
		// 960 by 720 is the default for any scenario not in the switch, including 0. Scenarios 2
		// to 6 use 1200 by 900.
		int w = 960, h = 720;
		
		switch (scenario) {
		case 1: w = 960; h = 720; break;
		case 2: w = 1200; h = 900; break;
		case 3: w = 1200; h = 900; break;
		case 4: w = 1200; h = 900; break;
		case 5: w = 1200; h = 900; break;
		case 6: w = 1200; h = 900; break;
		}
				
		// Scaled and truncated like the menu background: scenario 4 gives 1800 by 1350 on the "m"
		// set and 1200 by 900 on the "s" set.
		TextureRegion tr = new TextureRegion(t, (int)(w*mScreenDiff), (int)(h*mScreenDiff));
		return tr;	
	}
	
	public TextureRegion getScenarioBackgroundOverlay(int scenario)
	{
		// Stays null when no overlay file exists for this scenario and size set, so callers must
		// check for null before drawing.
		TextureRegion tr = null;
		
		if (Gdx.files.internal("data/bg_scenario_"+scenario+"_overlay_"+mExtension+".png").exists()) {
			// Reached only when the file exists, which is also the only case where
			// loadScenarioResources queued it.
			Texture t = mAssetManager.get("data/bg_scenario_"+scenario+"_overlay_"+mExtension+".png", Texture.class);
	
			int w = 960, h = 720;
			
			// Same size table and scaling as getScenarioBackground.
			switch (scenario) {
			case 1: w = 960; h = 720; break;
			case 2: w = 1200; h = 900; break;
			case 3: w = 1200; h = 900; break;
			case 4: w = 1200; h = 900; break;
			case 5: w = 1200; h = 900; break;
			case 6: w = 1200; h = 900; break;
			}
			
			tr = new TextureRegion(t, (int)(w*mScreenDiff), (int)(h*mScreenDiff));
		}
		
		return tr;	
	}
	
	public Texture getLifeIndicatorFillLeft()
	{
		return mAssetManager.get("data/indicator_fill_left.png", Texture.class);
	}
	
	public Texture getLifeIndicatorFillRight()
	{
		return mAssetManager.get("data/indicator_fill_right.png", Texture.class);
	}
	
	public Texture getLifeIndicatorFillCenter()
	{
		return mAssetManager.get("data/indicator_fill_center.png", Texture.class);
	}
	
	public Texture getLifeIndicatorOutline()
	{
		return mAssetManager.get("data/indicator.png", Texture.class);
	}
	
	public Texture getHead()
	{
		return mAssetManager.get("data/head.png", Texture.class);
	}
	
	public Texture getBody()
	{
		return mAssetManager.get("data/body.png", Texture.class);
	}
	
	public Texture getTarget()
	{
		return mAssetManager.get("data/target.png", Texture.class);
	}
	
	public Texture getTutorialImage(int index)
	{
		// Only indexes 1 to 5 are queued, and only by loadScenarioResources for scenario 0. Any
		// other index, or any other scenario, makes this throw.
		return mAssetManager.get("data/tutorial_"+index+".png", Texture.class);
	}
	
	public Texture getLine()
	{
		return mAssetManager.get("data/line.png", Texture.class);
	}
	
	public Texture getPlayerArea()
	{
		return mAssetManager.get("data/player_area.png", Texture.class);
	}
	
	public TextureRegion getWindowBackground()
	{
		Texture t = mAssetManager.get("data/bg_poster.png", Texture.class);
		// A fixed 1630 by 872 region from the top-left corner. It is not scaled by mScreenDiff,
		// since the poster path has no size suffix.
		TextureRegion tr = new TextureRegion(t, 1630, 872);
		return tr;
	}
	
	public Music getScenarioMusic(int scenario)
	{
		// Returns null for scenario 0 or below, so callers must check before playing.
		return (scenario>0) ? mAssetManager.get("data/music"+scenario+".mp3", Music.class) : null;
	}
	
	public void unloadScenarioResources(int scenario)
	{
		// Clears every asset in the manager, the same as unloadMenuResources. The menu or a
		// scenario must be loaded again before its getters work.
		mAssetManager.clear();
	}
	
}
