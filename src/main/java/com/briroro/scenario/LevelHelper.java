/*
 * Prints a sample level as pretty JSON to standard output and reads level files back from internal
 * assets; both directions use libGDX Json, whose keys follow the field names such as mOpponents.
 */
package com.briroro.scenario;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.briroro.helpers.ColorHelper;

public class LevelHelper {

	public static void createLevelsJson(){
		Level level = new Level();
		level.setId(1);
		level.setScenarioId(1);
		level.addOpponent(new PlayerDefinition(0,-5,-5,1.8f,ColorHelper.PlayerColor.BLUE, ColorHelper.PlayerColor.BLACK));
		level.addOpponent(new PlayerDefinition(0,-5,-5,1.8f,ColorHelper.PlayerColor.BLUE,ColorHelper.PlayerColor.BLACK));
		level.addBooster(new Booster(Booster.BoosterType.ATTACK, new Vector2(10,5), 30, 5));
		Json json = new Json();
		System.out.println(json.prettyPrint(json.toJson(level)));
	}
	
	public static Level loadLevel(int id){
		Json json = new Json();
		// Id 3 reads levels/level_3.txt; the file's keys must match Level's field names.
		return json.fromJson(Level.class, Gdx.files.internal("levels/level_"+id+".txt").readString());
	}


}
