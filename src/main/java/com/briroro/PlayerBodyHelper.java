/*
 * Holds the player's body layout as parallel tables indexed by part number 0 to 8, plus fixed hit
 * strengths. Each getter reads one entry and throws ArrayIndexOutOfBoundsException for an index
 * outside its table.
 */
package com.briroro;

public class PlayerBodyHelper {
	/**
	 * Parts after index 0 come in mirrored pairs, so index 1 and 2 are both ARM_UPPER and differ
	 * only in the X, angle and joint tables.
	 */
	public static BodyPart.BodyPartType[] PLAYER_BODY_PART_TYPES = { BodyPart.BodyPartType.BODY,
			BodyPart.BodyPartType.ARM_UPPER, BodyPart.BodyPartType.ARM_UPPER, BodyPart.BodyPartType.ARM_LOWER,
			BodyPart.BodyPartType.ARM_LOWER, BodyPart.BodyPartType.LEG_UPPER,
			BodyPart.BodyPartType.LEG_UPPER, BodyPart.BodyPartType.LEG_LOWER, BodyPart.BodyPartType.LEG_LOWER };

	/**
	 * Pairs mirror around zero: index 1 sits at -44 and index 2 at 44, and the Y, height and width
	 * entries of a pair match.
	 */
	public static int[] PLAYER_BODY_POINTS_X =  { 0, -44, 44, -130, 130, -33, 33, -101, 101 };
	
	public static int[] PLAYER_BODY_POINTS_Y = { 125, 91, 91, 131, 131, 269, 269,
			386, 386 };

	public static int[] PLAYER_BODY_POINTS_H = { 200, 105, 105, 105, 105, 145,
		145, 145, 145 };

	public static int[] PLAYER_BODY_POINTS_W = { 40, 40, 40, 40, 40, 40, 40,
			40, 40 };

	/**
	 * Pair angles mirror around 90: 25 and 155 for the arms, 60 and 120 for the legs.
	 */
	public static int[] PLAYER_BODY_POINTS_A = { 90, 25, 155, 25, 155, 60, 120,
			60, 120 };

	/**
	 * Joint i links entry i of this table to entry i of the second table, so joint 3 pairs 2 with
	 * 4.
	 */
	public static int[] PLAYER_REVOLUTE_JOINT_BODIES_1 = { 0, 1, 1, 2, 3, 1, 1,
			6, 7 };

	public static int[] PLAYER_REVOLUTE_JOINT_BODIES_2 = { 1, 2, 3, 4, 5, 6, 7,
			8, 9 };

	public static float STRONG_HIT = 4.0f;

	public static float LIGHT_HIT = 1.0f;
	
	public static float MEDIUM_HIT = 1.0f;
	
	public static float BUMP_HIT = 2.0f;
	
	public static BodyPart.BodyPartType getPartType(int index) {
		return PLAYER_BODY_PART_TYPES[index];
	}
	
	public static int getPartPositionX(int index) {
		return PLAYER_BODY_POINTS_X[index];
	}
	
	public static int getPartPositionY(int index) {
		return PLAYER_BODY_POINTS_Y[index];	
	}
	
	public static int getPartHeight(int index) {
		return PLAYER_BODY_POINTS_H[index];
	}
	
	public static int getPartWidth(int index) {
		return PLAYER_BODY_POINTS_W[index];
	}
	
	public static int getPartAngle(int index) {
		return PLAYER_BODY_POINTS_A[index];
	}
	
	public static int getJointBodyAIndex(int index) {
		return PLAYER_REVOLUTE_JOINT_BODIES_1[index];
	}
	
	public static int getJointBodyBIndex(int index) {
		return PLAYER_REVOLUTE_JOINT_BODIES_2[index];
	}
}
