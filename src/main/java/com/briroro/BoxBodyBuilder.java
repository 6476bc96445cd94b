/*
 * Creates Box2D bodies with one fixture each: a circle, rectangle, polygon or straight edge. Each
 * public Create method builds a BodyDef at the given position, asks the World for the body, then
 * hands it to the matching Make method. The Make method fills a FixtureDef with restitution 0.85
 * and friction 0.5, sets collision filter bits from the category through calcMaskBits, attaches
 * the fixture and disposes the temporary shape. Bodies of any one category from 1 to 6 do not
 * collide with each other.
 */
package com.briroro;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class BoxBodyBuilder {
	
	/**
	 * Read on each Create call except CreateEdgeBody, which passes density 1; changing it affects
	 * only bodies created afterwards.
	 */
	public static float DENSITY = 0.75f;
    public static float DAMPING = 0.0f;
    public static float ANGULAR_DAMPING = 10f;

	/**
	 * The body always starts at angle 0, since turning a circle does not change its shape.
	 */
	public static Body CreateCircleBody(World world, BodyType bodyType, float posx, float posy, float radius, int category)
    {

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = bodyType;
        bodyDef.position.set(posx, posy);
        bodyDef.angle = 0;
        
        Body body = world.createBody(bodyDef);
        MakeCircleBody(body, radius, bodyType, DENSITY, 0.85f, 0, 0.5f, category);

        return body;
    }
	

    static void MakeCircleBody(Body body, float radius, BodyType bodyType, float density, float restitution, float angle, float friction, int category)
    {

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = density;
        fixtureDef.restitution = restitution;
        fixtureDef.friction = friction;
        fixtureDef.shape = new CircleShape();
        fixtureDef.shape.setRadius(radius);

        // Category n becomes the single bit 2^n, e.g. category 3 gives 8; for n of 16 or more the
        // short cast leaves no bit set.
        fixtureDef.filter.categoryBits = (short)Math.pow(2, category);
        fixtureDef.filter.maskBits = (short)calcMaskBits(category);

        // Box2D copies the shape into the new fixture, so the shape can be disposed right after.
        body.createFixture(fixtureDef);

        fixtureDef.shape.dispose();
    } //MakeCircleBody
	
    
	public static Body CreateRectangleBody(World world, BodyType bodyType, float posx, float posy, float width, float height, float angle, int category)
    {

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = bodyType;
        bodyDef.position.set(posx, posy);
        // The angle arrives in degrees and is converted because Box2D works in radians; e.g. 90
        // becomes about 1.5708.
        bodyDef.angle = (float)Math.toRadians(angle);
        
        Body body = world.createBody(bodyDef);
        MakeRectangleBody(body, width, height, bodyType, DENSITY, 0.85f, 0, 0.5f, category);

        return body;
    }
	
    
    static void MakeRectangleBody(Body body, float width, float height, BodyType bodyType, float density, float restitution, float angle, float friction, int category)
    {

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = density;
        fixtureDef.restitution = restitution;
        fixtureDef.friction = friction;
        PolygonShape boxPoly = new PolygonShape();
        boxPoly.setAsBox(width / 2, height / 2);	//dividing by 2, because this parameters are half-widths
        fixtureDef.shape = boxPoly;

        fixtureDef.filter.categoryBits = (short)Math.pow(2, category);
        fixtureDef.filter.maskBits = (short)calcMaskBits(category);
        
        body.createFixture(fixtureDef);
        fixtureDef.shape.dispose();

    } //MakeRectangleBody

    
	public static Body CreatePolygonBody(World world, BodyType bodyType, float posx, float posy, Vector2[] vertices, float angle, int category)
    {

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = bodyType;
        bodyDef.position.set(posx, posy);
        bodyDef.angle = (float)Math.toRadians(angle);
        
        Body body = world.createBody(bodyDef);
        MakePolygonBody(body, vertices, bodyType, DENSITY, 0.85f, 0, 0.5f, category);

        return body;

    } //CreatePolygonBody
	
    
    static void MakePolygonBody(Body body, Vector2[] vertices, BodyType bodyType, float density, float restitution, float angle, float friction, int category)
    {

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = density;
        fixtureDef.restitution = restitution;
        fixtureDef.friction = friction;
        PolygonShape boxPoly = new PolygonShape();
        // Vertices are in body-local coordinates, so they are placed relative to posx/posy and
        // turned by the body angle.
        boxPoly.set(vertices);
        fixtureDef.shape = boxPoly;

        fixtureDef.filter.categoryBits = (short)Math.pow(2, category);
        fixtureDef.filter.maskBits = (short)calcMaskBits(category);
        
        body.createFixture(fixtureDef);
        fixtureDef.shape.dispose();

    } //MakePolygonBody

    
	public static Body CreateEdgeBody(World world, BodyType bodyType, float v1x, float v1y, float v2x, float v2y, int category)
    {

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = bodyType;
        
        // The body sits at the segment's midpoint so the edge can be built symmetric about it;
        // e.g. v1 (0,0) and v2 (4,3) give position (2,1.5) and length 5.
        float posx = (v1x + v2x) / 2;
        float posy = (v1y + v2y) / 2;

        float len = (float)Math.sqrt((v1x - v2x) * (v1x - v2x) + (v1y - v2y) * (v1y - v2y));
        float bx = posx;
        float by = posy;
        
        bodyDef.position.set(bx, by);
        bodyDef.angle = 0;
        
        Body body = world.createBody(bodyDef);
        // The edge is first laid along the local x-axis at angle 0.
        MakeEdgeShape(body, len, bodyType, 1, 0.85f, 0.5f, category);

        // rotate the centered edge so it runs from v1 to v2
        body.setTransform(bx, by, MathUtils.atan2(v2y - v1y, v2x - v1x));
        return body;

    } //CreateEdgeBody
	
    
    static void MakeEdgeShape(Body body, float len, BodyType bodyType, float density, float restitution, float friction, int category)
    {

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = density;
        fixtureDef.restitution = restitution;
        fixtureDef.friction = friction;
        EdgeShape es = new EdgeShape();
        
        float boxLen = len;
        // The endpoints lie at -len/2 and +len/2 on the x-axis; for length 5 they are (-2.5,0) and
        // (2.5,0), which the caller's rotation of atan2(3,4) ≈ 0.6435 rad maps back onto (0,0) and
        // (4,3) in world space.
        es.set(-boxLen / 2, 0, boxLen / 2, 0);
        fixtureDef.shape = es;

        fixtureDef.filter.categoryBits = (short)Math.pow(2, category);
        fixtureDef.filter.maskBits = (short)calcMaskBits(category);

        body.createFixture(fixtureDef);
        fixtureDef.shape.dispose();

    } //MakeEdgeShape
    
    
    /**
     * Builds a mask with bit 0 (category 0) and bits 1 through 6 except the identifier's own; e.g.
     * identifier 2 gives 1+2+8+16+32+64 = 123, so a category-2 fixture ignores other category-2
     * fixtures. An identifier of 0 or above 6 removes no bit, giving 127.
     */
    private static int calcMaskBits(int identifier)
    {
    	int result = 1;
        for (int i = 1; i <= 6; i++)
        {
            if (i != identifier)
            {
            	result += Math.pow(2, i);
            }
        }

        return result; 
    }
	
	
}
