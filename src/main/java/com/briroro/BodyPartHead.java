/*
 * Round head of a fighter: a dynamic circle body plus one texture drawn as a square around it.
 * ShapeRenderer draws work in scaled world units at the body's center. SpriteBatch draws multiply
 * world positions by scale and use either the body center or the interpolated position. Radius
 * offsets set the layering: the fill sits 0.02 inside, the outline 0.02 outside and the booster
 * halo 0.06 outside.
 */
package com.briroro;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.briroro.helpers.ColorHelper;
import com.briroro.screen.GamePlayScreen;

public class BodyPartHead extends BodyPart {

    
    private float mRadius;
    public BodyPartHead(float playerX,float playerY, float radius, int iPlayerId, ResourcesProvider resourcesProvider, World world) {
        super(iPlayerId,playerX, playerY,resourcesProvider, world);
        
        mBody = BoxBodyBuilder.CreateCircleBody(mWorld, BodyDef.BodyType.DynamicBody,
                playerX, playerY, radius, iPlayerId);
        // The body's user data points back to this part, so code that holds the body can reach it.
        mBody.setUserData(this);
        mType = BodyPartType.HEAD; 
        
              mTexture = resourcesProvider.getHead();
            mRadius = radius;
    }
    
    @Override
    public void drawFill(ShapeRenderer renderer, float scale) {
        float radius = mRadius -0.02f;
        float x = mBody.getWorldCenter().x;
        float y = mBody.getWorldCenter().y;
         
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.identity();
        renderer.scale(scale, scale, 0f);
        // Scale is applied before translate, so the world center is multiplied by scale.
        renderer.translate(x, y, 0f);
        renderer.setColor(GamePlayScreen.FILL_COLOR);
        renderer.circle(0,0, radius,12);
        renderer.end();
        
      
    }


    @Override
    public void drawOutline(ShapeRenderer renderer, float scale) {
        float radius = mRadius +0.02f;
        float x = mBody.getWorldCenter().x;
        float y = mBody.getWorldCenter().y;
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.identity();
        renderer.scale(scale, scale, 0f);
        renderer.translate(x, y, 0f);
        renderer.setColor(GamePlayScreen.OUTLINE_COLOR);
        renderer.circle(0,0, radius, 12);
        renderer.end();
        
    }
    

  
    @Override
    public void drawLife(ShapeRenderer renderer, Color lifeColor) {

        // No scale is applied here, so the circle is drawn in raw world units, 0.08 larger than
        // the head.
        float radius = mRadius + 0.08f;
        float x = mBody.getWorldCenter().x ;
        float y = mBody.getWorldCenter().y ;
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.identity();
        renderer.translate(x, y, 0f);
        renderer.setColor(lifeColor);
        renderer.circle(0,0, radius, 12);
        renderer.end();
        
    }

 
    @Override
    public void drawLife2(SpriteBatch batch, Color lifeColor, float scale) {
        float radius = mRadius -0.02f;
        // Uses the body's current center, not the interpolated position. For example, center
        // (2,3), mRadius 0.5 and scale 100 draw a 96-pixel square at (152,252).
        float x =mBody.getWorldCenter().x - radius ;
        float y =mBody.getWorldCenter().y - radius  ;
      

        // Each draw call lowers the hit counter by one, and drawFill2 lowers the same counter. The
        // tint is fully red at 100 and plain at 0.
        punched = Math.max(0, punched-1);
        batch.setColor(ColorHelper.mixColors(lifeColor, Color.RED, punched/100f));
        batch.draw(mTexture, x*scale, y*scale, radius*2*scale, radius*2*scale); 
    }

    @Override
    public void drawFill2(SpriteBatch batch, Color fill, float scale) {
        float radius = mRadius -0.02f;
        // Reads mTexturePosition, so setPosition must have run before this draw.
        float x = mTexturePosition.x - radius;
        float y = mTexturePosition.y - radius;
        punched = Math.max(0, punched-1);
        
        batch.setColor(ColorHelper.mixColors(fill, Color.RED, punched/100f));
        batch.draw(mTexture, x*scale, y*scale, radius*2*scale, radius*2*scale); 
    }

   


    @Override
    public void drawOutline2(SpriteBatch batch, Color outline, float scale) {
        float radius = mRadius +0.02f;
        float x = mTexturePosition.x - radius;
        float y = mTexturePosition.y - radius;
     
        batch.setColor(outline);
        batch.draw(mTexture, x*scale, y*scale, radius*2*scale, radius*2*scale); 
     
    }

    

    
    
    @Override
    public boolean isVulnerablePart() {
        return true;
    }
    @Override
    public boolean isAttackingPart() {
        return false;
    }

  

    @Override
    public void drawBooster2(SpriteBatch batch, Color boosterColor, float scale) {

        float radius = mRadius +0.06f;
        float x =mTexturePosition.x - radius ;
        float y =mTexturePosition.y - radius  ;
        batch.setColor(boosterColor);
        batch.draw(mTexture, x*scale, y*scale, radius*2*scale, radius*2*scale); 
         
    }

    @Override
    public void drawLife3(SpriteBatch batch, Color lifeColor, float life, float scale) {
        float angle = (float) Math.toDegrees(mBody.getAngle());
      
        // Fraction of the head filled, mapped from the top 19% of life.
        float blood = Math.min(Math.max((life  -0.81f)/0.19f,0),1);
        float radius = mRadius -0.02f;
        float x =mBody.getWorldCenter().x - radius ;
        float y =mBody.getWorldCenter().y + radius -2*radius*blood;
        
        batch.setColor(lifeColor);
            // The region keeps the top blood fraction of texture rows. For example, blood 0.5 of a
            // 64-row texture keeps 32 rows, and the quad height shrinks to match.
            TextureRegion region = new TextureRegion(mTexture, 0,0, mTexture.getWidth(),(int)(mTexture.getHeight()*blood));
            // The origin offset always lands on the body center, since y plus originY is
            // center+r-2rb+2rb-r. Rotating 180 degrees about it moves the quad from the head's top
            // to its bottom, so the fill rises from below as life grows and turns with the body
            // angle.
            batch.draw(region, x*scale, y*scale ,  radius*scale, radius*scale*2*blood - radius*scale , 2*radius*scale, 2*radius*scale*blood, 1f, 1f, angle+180);
    }

   
}
