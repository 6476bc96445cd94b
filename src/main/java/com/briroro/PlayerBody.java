/*
 * Builds a ragdoll of ten Box2D bodies, a head plus nine sticks, in a given World, links them with
 * revolute joints and spring-like distance joints, and draws the parts each frame with colors that
 * fade out after death. The constructor fills bodies and bodyParts in the same order, so index 0
 * is the head and each later index is a stick whose size data PlayerBodyHelper reads at that index
 * minus one; the joint helpers and getters depend on this ordering. draw first copies each body's
 * physics pose into its BodyPart, then paints the layers, and once the death counter reaches 100
 * it destroys the bodies in the world.
 */
package com.briroro;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.briroro.helpers.ColorHelper;
import com.briroro.scenario.Booster;

import java.util.ArrayList;
import java.util.List;

public class PlayerBody
{
	/**
	 * bodies and bodyParts share one index order; joints is kept so removeJoints can destroy every
	 * joint this object made.
	 */
	private List<Body> bodies = new ArrayList<Body>();
	private List<Joint> joints = new ArrayList<Joint>();

	private List<BodyPart> bodyParts = new ArrayList<BodyPart>();

	private Color mColorFill;
	private Color mColorOutline;
	Color lifeHigh = new Color(0.0f, 1.0f, 0.0f, 0.5f);
	Color lifeMedium = new Color(1.0f, 1.0f, 0.0f, 0.5f);
	Color lifeLow = new Color(1.0f, 0.0f, 0.0f, 0.5f);
	private float mHeight;

	private World mWorld;

	private int mPlayerId;

	/**
	 * Controllable part of player (head)
	 */
	private Body mControlablePart;

	private Body mTorso;

	/**
	 * Private, so instances come only from createPlayerBody; every part and joint is created in
	 * the passed world here.
	 */
	private PlayerBody(ResourcesProvider resourcesProvider, World world,
			int identifier, int x, int y, float height, Color colorFill,
			Color colorOutline)
	{
		mWorld = world;
		mResourcesProvider = resourcesProvider;
		mPlayerId = identifier;
		mHeight = height;

		// create all parts of body

		BodyPartHead head = new BodyPartHead(x, y, 1 * 0.11f * height,
				mPlayerId, mResourcesProvider, mWorld);
		// The head is both the controllable body and index 0 of both lists.
		mControlablePart = head.getBody();
		bodies.add(head.getBody());
		bodyParts.add(head);
		for (int i = 0; i < 9; i++)
		{
			// Helper sizes are scaled by 0.0025 times height; with height 2 a helper value of 100
			// becomes 0.5 world units. Helper index i maps to bodies index i + 1.
			BodyPartStick bpStick = new BodyPartStick(x, y,
					PlayerBodyHelper.getPartPositionX(i) * 0.0025f * mHeight,
					PlayerBodyHelper.getPartPositionY(i) * 0.0025f * mHeight,
					PlayerBodyHelper.getPartWidth(i) * 0.0025f * mHeight,
					PlayerBodyHelper.getPartHeight(i) * 0.0025f * mHeight,
					PlayerBodyHelper.getPartAngle(i), mPlayerId,
					PlayerBodyHelper.getPartType(i), mResourcesProvider, mWorld);
			bodies.add(bpStick.getBody());
			bodyParts.add(bpStick);
			// reduce the speed of rotating for the stick parts
			bpStick.getBody().setAngularDamping(15f);

			mColorFill = colorFill;
			mColorOutline = colorOutline;
		}

		// first get the torso part - most stronger point which holds all other
		// parts
		mTorso = bodies.get(1);

		// part index
		int partIndex;

		for (int i = 0; i < 9; i++)
		{
			Vector2 jointPosition;
			Joint joint;
			partIndex = i;

			jointPosition = bodies.get(
					PlayerBodyHelper.getJointBodyBIndex(partIndex)).getWorldPoint(
					new Vector2(0, 0.0025f * mHeight * (PlayerBodyHelper
							.getPartHeight(partIndex) / 2)));
			// the first joint is weaker than the others
			float angleLimit = ((i == 0) ? 0.6f : 1.0f);
			// The anchor is the point half of part i's scaled height along body B's local y axis,
			// in world space. The first joint gets a narrower angle limit of 0.6 instead of 1.0.
			joint = JointBuilder
					.CreateRevoluteJoint(world, bodies
							.get(PlayerBodyHelper.getJointBodyAIndex(partIndex)), bodies
							.get(PlayerBodyHelper.getJointBodyBIndex(partIndex)),
							jointPosition, angleLimit);

			joints.add(joint);
		}

		// elbow and knee joints
		createElbowKneeJoint(world, 2, 4, 4f, 0.5f);
		createElbowKneeJoint(world, 3, 5, 4f, 0.5f);

		// The 6–8 and 7–9 pairs get frequency 8, stiffer than the 4 used for the 2–4 and 3–5
		// pairs; damping is 0.5 for all.
		createElbowKneeJoint(world, 6, 8, 8f, 0.5f);
		createElbowKneeJoint(world, 7, 9, 8f, 0.5f);

		// shoulder and hip joints
		createShoulderHipJoint(world, 1, 2, 4f, 0.5f);
		// Bodies 2, 3, 6 and 7 are each tied back to body 1, the torso.
		createShoulderHipJoint(world, 1, 3, 4f, 0.5f);
		createShoulderHipJoint(world, 1, 6, 8f, 0.5f);
		createShoulderHipJoint(world, 1, 7, 8f, 0.5f);
	}

	/**
	 * Anchor A is the top end of body A (plus half its height on its local y axis) and anchor B
	 * the bottom end of body B (minus half its height), so the joint holds the two ends together.
	 * Example: height 2 and a part height of 100 give an offset of 0.0025 * 2 * 50 = 0.25.
	 */
	private void createElbowKneeJoint(World world, int indexBodyA,
			int indexBodyB, float frequency, float dumping)
	{
		Vector2 jointPositionA;
		Vector2 jointPositionB;
		Joint joint;

		jointPositionA = bodies.get(indexBodyA).getWorldPoint(
				new Vector2(0, 0.0025f * mHeight
						* (PlayerBodyHelper.getPartHeight(indexBodyA - 1) / 2)));
		jointPositionB = bodies.get(indexBodyB).getWorldPoint(
				new Vector2(0, -0.0025f * mHeight
						* (PlayerBodyHelper.getPartHeight(indexBodyB - 1) / 2)));

		joint = JointBuilder.CreateDistanceJoint(world, bodies.get(indexBodyA),
				bodies.get(indexBodyB), jointPositionA, jointPositionB,
				frequency, dumping);
		joints.add(joint);
	}

	/**
	 * Both anchors come from body B: one 1.5 part heights above its center, the other half a
	 * height below, so the joint spans two part heights and body A only supplies the attachment.
	 */
	private void createShoulderHipJoint(World world, int indexBodyA,
			int indexBodyB, float frequency, float dumping)
	{
		Vector2 jointPositionA;
		Vector2 jointPositionB;
		Joint joint;

		jointPositionA = bodies.get(indexBodyB).getWorldPoint(
				new Vector2(0, 0.0025f * mHeight
						* (PlayerBodyHelper.getPartHeight(indexBodyB - 1) * 1.5f)));
		jointPositionB = bodies.get(indexBodyB).getWorldPoint(
				new Vector2(0, -0.0025f * mHeight
						* (PlayerBodyHelper.getPartHeight(indexBodyB - 1) / 2)));

		joint = JointBuilder.CreateDistanceJoint(world, bodies.get(indexBodyA),
				bodies.get(indexBodyB), jointPositionA, jointPositionB,
				frequency, dumping);
		joints.add(joint);
	}

	private void createTwoLimbsJoint(World world, int indexBodyA,
			int indexBodyB, float frequency, float dumping)
	{
		Vector2 jointPositionA;
		Vector2 jointPositionB;
		Joint joint;

		jointPositionA = bodies.get(indexBodyB).getWorldPoint(
				new Vector2(0, -0.0025f * mHeight
						* (PlayerBodyHelper.getPartHeight(indexBodyB - 1) / 2)));

		jointPositionB = bodies.get(indexBodyB).getWorldPoint(
				new Vector2(0, -0.0025f * mHeight
						* (PlayerBodyHelper.getPartHeight(indexBodyB - 1) / 2)));
		joint = JointBuilder.CreateDistanceJoint(world, bodies.get(indexBodyA),
				bodies.get(indexBodyB), jointPositionA, jointPositionB,
				frequency, dumping);
		joints.add(joint);
	}

	private ResourcesProvider mResourcesProvider;

	public static PlayerBody createPlayerBody(
			ResourcesProvider resourcesProvider, World world,
			int identifier, int x, int y, float height, Color colorFill,
			Color colorOutline)
	{
		PlayerBody playerBody = new PlayerBody(resourcesProvider, world,
				identifier, x, y, height, colorFill, colorOutline);
		return playerBody;
	}

	public Body getControllableBody()
	{
		return mControlablePart;
	}

	public Body getTorso()
	{
		return mTorso;
	}

	/**
	 * Index 9 is the last stick created.
	 */
	public Vector2 getBottomPosition()
	{
		return bodies.get(9).getWorldCenter();
	}

	public List<BodyPart> getBodyParts()
	{
		return bodyParts;
	}

	public void setBodyParts(List<BodyPart> bodyParts)
	{
		this.bodyParts = bodyParts;
	}

	/**
	 * Alpha fades by one hundredth per afterDeath step: alpha = max((a * 100 - afterDeath) / 100,
	 * 0), so a = 1 and afterDeath = 30 give 0.7, and it hits 0 at 100. lostLife is the fraction of
	 * life lost, painted with a fill that is 0.7 mixed toward red.
	 */
	public void draw(SpriteBatch sprite, ShapeRenderer shapeRenderer,
			Player.LifeLevel lifeLevel, float lostLife, float scale,
			int afterDeath, Booster booster, float fixedTimestepAccumulatorRatio)
	{
		Color colorFillNew = ColorHelper.mixColors(mColorFill, Color.RED, 0.7f);
		Color colorDead = new Color(mColorFill.r, mColorFill.g, mColorFill.b,
				Math.max(((mColorFill.a * 100f) - afterDeath) / 100f, 0));
		Color colorDeadOutline = new Color(mColorOutline.r, mColorOutline.g,
				mColorOutline.b, Math.max(((mColorOutline.a * 100f)
						- afterDeath) / 100f, 0));
		Color redDead = new Color(colorFillNew.r, colorFillNew.g,
				colorFillNew.b, Math.max(((mColorFill.a * 100f) - afterDeath)
						/ 100f, 0));


		// Poses are copied from the physics bodies first so every layer below draws the same
		// position and angle.
		for (int i = bodyParts.size() - 1; i >= 0; i--)
		{
			bodyParts.get(i).setFixedTimestepAccumulatorRatio(fixedTimestepAccumulatorRatio);
			bodyParts.get(i).setPosition(bodyParts.get(i).getBody().getWorldCenter());
			bodyParts.get(i).setAngle(bodyParts.get(i).getBody().getAngle());
		}

		// The glow color follows the booster type: red for attack, turquoise for defense, yellow
		// for speed. It fades with the fill alpha.
		if (booster != null)
		{
			Color boosterPainting = null;

			if (booster.getType() == Booster.BoosterType.ATTACK)
			{
				boosterPainting = ColorHelper
						.playerColorToColor(ColorHelper.PlayerColor.RED);
			}

			if (booster.getType() == Booster.BoosterType.DEFENSE)
			{
				boosterPainting = ColorHelper
						.playerColorToColor(ColorHelper.PlayerColor.TURQOISE);
			}

			if (booster.getType() == Booster.BoosterType.SPEED)
			{
				boosterPainting = ColorHelper
						.playerColorToColor(ColorHelper.PlayerColor.YELLOW);
			}

			Color boosterPaintingDead = new Color(
					boosterPainting.r,
					boosterPainting.g,
					boosterPainting.b,
					Math.max(((mColorFill.a * 100f) - afterDeath) / 100f, 0));

			for (BodyPart bodyPart : bodyParts)
			{
				bodyPart.drawBooster2(sprite, boosterPaintingDead, scale);
			}
		}

		// Layer order matters: booster glow, then outlines, then fills, then the damage tint, each
		// painted over the last.
		for (BodyPart bodyPart : bodyParts)
		{
			bodyPart.drawOutline2(sprite, colorDeadOutline, scale);
		}

		for (BodyPart bodyPart : bodyParts)
		{
			bodyPart.drawFill2(sprite, colorDead, scale);
		}

		// The head is filled again so it sits above the sticks drawn after it in the loop.
		bodyParts.get(0).drawFill2(sprite, colorDead, scale); // head

		for (BodyPart bodyPart : bodyParts)
		{
			// this part is painted with opacity directly, so redDead already
			// influenced with mColorFill opacity
			bodyPart.drawLife3(sprite, redDead,
					lostLife, scale);
		}

		// removeBodies clears the list, so later frames past 100 find nothing left to destroy.
		if ((100 - afterDeath) <= 0)
		{
			// the body has faded out, remove its bodies from the world
			removeBodies();
		}
	}

	/**
	 * The list is cleared after destroying so the same joints are not destroyed twice.
	 */
	public void removeJoints()
	{
		for (Joint j : joints)
			mWorld.destroyJoint(j);

		joints.clear();
	}

	public void removeBodies()
	{
		for (Body b : bodies)
			mWorld.destroyBody(b);

		bodies.clear();
	}

	/**
	 * Only the torso gets damping 5, while unsetLinearDumping resets every body to 0.
	 */
	public void setLinearDumping()
	{
		getTorso().setLinearDamping(5f);
	}

	public void unsetLinearDumping()
	{
		for (Body b : bodies)
		{
			b.setLinearDamping(0);
		}
	}

	/**
	 * Speed is the length of the torso's linear velocity.
	 */
	public float getLinearSpeed()
	{
		return getTorso().getLinearVelocity().len();
	}

	public Vector2 getLinearSpeedVector()
	{
		return getTorso().getLinearVelocity();
	}

}
