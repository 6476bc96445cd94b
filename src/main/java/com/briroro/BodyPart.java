/*
 * Base for one physics-driven piece of a fighter, holding its Box2D body, texture, player id and
 * draw state. Subclasses build the body and texture and draw it in several ways. This class keeps
 * the interpolated position and angle that sprite draws read, plus a hit counter that tints the
 * part red. setFixedTimestepAccumulatorRatio should be set before setPosition, because sprite
 * draws read the position that call produces.
 */
package com.briroro;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public abstract class BodyPart {
    public enum BodyPartType{
        HEAD,
        BODY,
        ARM_UPPER,
        ARM_LOWER,    
        LEG_UPPER,    
        LEG_LOWER    
       
    }
    
    protected float mTextureAngle;
    protected float mPreviousAngle;
    protected float mAngle;
    protected Vector2 mPosition;
    protected Vector2 mPreviousPosition;
    protected Vector2 mTexturePosition;
    /**
     * Blend weight toward the current physics position: 1 draws the current step and 0 draws the
     * previous one.
     */
    protected float mFixedTimestepAccumulatorRatio;
    int mPlayerId;
    FixtureDef mFixtureDef;
    
    Texture mTexture;
    
    protected Body mBody;
    BodyDef mBodyDef;
    

    BodyPartType mType;
    
    /**
     * Set to 100 on a hit and counted down by subclass draw calls to fade a red tint.
     */
    int punched = 0;

 public abstract void drawFill(ShapeRenderer renderer, float scale);
 public abstract void drawFill2(SpriteBatch batch, Color fill, float scale);
 public abstract void drawOutline(ShapeRenderer renderer, float scale);
 public abstract void drawOutline2(SpriteBatch batch, Color outline, float scale);
    public abstract void drawLife2(SpriteBatch batch, Color lifeColor, float scale);
    public abstract void drawLife(ShapeRenderer renderer, Color lifeColor);
    public abstract void drawBooster2(SpriteBatch batch, Color boosterColor, float scale) ;
    public abstract void drawLife3(SpriteBatch batch, Color color, float life, float scale);
    
    public abstract boolean isVulnerablePart();
    public abstract boolean isAttackingPart();
    
    World mWorld;
    /**
     * Only records the world, player id and start position; the subclass must create mBody and set
     * mType and mTexture.
     */
    public BodyPart(int playerId, float posX,float posY, ResourcesProvider resourcesProvider,World world){
        mWorld = world;
        
        mPlayerId = playerId;
        
        mPosition = new Vector2(posX,posY);
        
    }
    Body getBody() {
        return mBody;
    }
    public void punched() {
        punched = 100;
    }
    public Vector2 getPosition() {
        // Returns the interpolated position, which is null before the first setPosition call.
        return mTexturePosition;
    }

    // Interpolates the drawn position between the previous and current physics step.
    public void setPosition(Vector2 pos) {
        mPreviousPosition = mPosition;
        mPosition = pos;
        float oneMinusAlpha = (1.0f - mFixedTimestepAccumulatorRatio);
        // For example, ratio 0.25 with previous x 1 and current x 2 gives 0.25*2 + 0.75*1 = 1.25.
        float x = mFixedTimestepAccumulatorRatio * mPosition.x + oneMinusAlpha * mPreviousPosition.x;
        float y = mFixedTimestepAccumulatorRatio * mPosition.y + oneMinusAlpha * mPreviousPosition.y;
        mTexturePosition = new Vector2(x,y);
    }

    public float getAngle() {
        return mTextureAngle;
    }

    public void setAngle(float angle) {
        // The angle is stored as given, without the blending used for position.
        mPreviousAngle = mTextureAngle;
        mTextureAngle = angle;                
    }
    public float getFixedTimestepAccumulatorRatio() {
        return mFixedTimestepAccumulatorRatio;
    }

    public void setFixedTimestepAccumulatorRatio(float mFixedTimestepAccumulatorRatio) {
        this.mFixedTimestepAccumulatorRatio = mFixedTimestepAccumulatorRatio;
    }

   
}
