/*
 * Shows the license agreement: an icon on the left, a localized title and description on the
 * right, and an OK button whose release opens the menu screen. All actors are rebuilt on each
 * resize, and backButton does nothing, so OK is the only way out of the screen.
 */
package com.briroro.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.briroro.StreetFighting;
import com.briroro.inventory.CurrencyHelper;
import com.briroro.inventory.ProductDetails;
import com.briroro.screen.component.LongButton;
import com.briroro.screen.component.MyLabel;

import java.util.ArrayList;

public class EulaScreen extends AbstractScreen {
	
	MyLabel lblTitle;
	MyLabel lblDescription;
	
	int mSelectedScenario = 1;
	
	ArrayList<Integer> mUnlockedScenarios = new ArrayList<Integer>();
	
	LongButton okBtn;
	
	public EulaScreen(StreetFighting game) {
		super(game);
	}
	
	@Override
	public void resize (int width, int height) {
		
		mBackgroundTexture = mResourcesProvider.getMenuBackground();
		super.resize(width, height); 

        Texture iconTexture = mResourcesProvider.getIcon();
        
        Image icon = new Image(iconTexture);
        icon.setSize(674*mScale, 672*mScale);
        // Centers the icon vertically; e.g. with height 1080 and mScale 1 the y position is 540 -
        // 672/2 = 204.
        icon.setPosition (242*mScale, height / 2 - (icon.getHeight()/2));
        mStage.addActor(icon);
        
        lblTitle = new MyLabel(getBigFont(), mGame.getLanguagesManager().getString("eula_title"), Align.left);
    	lblTitle.setWidth(674*mScale);
        lblTitle.setPosition (1016*mScale, (int)(height / 2f) + 336*mScale);
    
        ProductDetails pd = mGame.getInAppPurchaseStore().getSkuMap().get("scenario_pack1");	
		if(pd != null) {
			CurrencyHelper.replace(pd.getPrice());
		} 
		
		lblDescription = new MyLabel(getMediumFont(), mGame.getLanguagesManager().getString("eula_desc"), Align.left);
		lblDescription.setWidth(674*mScale);
        // The description starts 24 scaled units under the title's top offset, minus the title's
        // measured height, so lblTitle must be built before this line.
        lblDescription.setPosition (1016*mScale, (int)(height / 2f) + 312*mScale - lblTitle.getHeight());
		
        okBtn = new LongButton(mResourcesProvider, getBigFont(), mGame.getLanguagesManager().getString("ok"), mScale);
        // Keeps the right column's x of 1016, nudged by one extra mScale, and puts the button in
        // the lower half.
        okBtn.setPosition (mScale + 1016*mScale, (int)(height / 2f) + -334*mScale);

       mStage.addActor(okBtn);
  
        okBtn.addListener(new InputListener() {  	  
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) { 
              return true; 
            }
            
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
            	
            	mGame.setMenuScreen();
            }
        });       
        
       
        mStage.addActor(lblTitle);
		mStage.addActor(lblDescription);
	}

	@Override
	public void backButton() {
		
	}

}
