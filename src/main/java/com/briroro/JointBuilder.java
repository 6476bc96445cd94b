/*
 * Creates Box2D joints from world-space anchor points, converting them into each body's local
 * frame so the joint keeps the bodies' current relative pose.
 */
package com.briroro;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

public class JointBuilder {

	public static Joint CreateRevoluteJoint(World world, Body bodyA, Body bodyB, Vector2 anchor, float limit)
    {

        RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
        revoluteJointDef.bodyA = bodyA;
        revoluteJointDef.bodyB = bodyB;
        revoluteJointDef.collideConnected = false;
        revoluteJointDef.localAnchorA.set(bodyA.getLocalPoint(anchor));
        revoluteJointDef.localAnchorB.set(bodyB.getLocalPoint(anchor));
        // Using the current angle difference as the reference makes the present pose the joint's
        // zero angle, so the ±limit range in radians is measured from it; e.g. limit 0.5 allows
        // about ±28.6 degrees.
        revoluteJointDef.referenceAngle = bodyB.getAngle() - bodyA.getAngle();
        revoluteJointDef.enableLimit = true;
        revoluteJointDef.lowerAngle = -limit;
        revoluteJointDef.upperAngle = limit;

        return world.createJoint(revoluteJointDef);
    }
	
	public static Joint CreateDistanceJoint(World world, Body bodyA, Body bodyB, 
			Vector2 anchorA, Vector2 anchorB, float frequency, float damping)
    {
        
        DistanceJointDef distanceJointDef = new DistanceJointDef();
        distanceJointDef.bodyA = bodyA;
        distanceJointDef.bodyB = bodyB;
        distanceJointDef.collideConnected = false;
        distanceJointDef.localAnchorA.set(bodyA.getLocalPoint(anchorA));
        distanceJointDef.localAnchorB.set(bodyB.getLocalPoint(anchorB));
        // The rest length equals the anchors' current distance, so the joint starts unstretched;
        // e.g. anchors (0,0) and (3,4) give 5.
        distanceJointDef.length = (float)Math.sqrt(anchorA.dst2(anchorB));
        // Box2D treats frequency 0 as a rigid distance; positive values make it a spring with this
        // damping ratio.
        distanceJointDef.frequencyHz = frequency;
        distanceJointDef.dampingRatio = damping;

        return world.createJoint(distanceJointDef);
    }
	
}
