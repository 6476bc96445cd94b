/*
 * Builds sample scenarios in code and prints them as pretty JSON, and loads scenario files from
 * internal assets by number. Scenario 1 gets level ids 1 to 4 and three static polygon objects;
 * scenario 2 gets level ids 5 to 8 and no objects. Loading expects files named
 * scenarios/scenario_N.txt, where number 0 is read as the tutorial and numbers from 1 upward are
 * read by getScenarios.
 */
package com.briroro.scenario;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;

/*ScenarioHelper is used to: 
 * print scenario json
 * load scenario json .txt files
 */
public class ScenarioHelper {
	ArrayList<Scenario> mScenarios = new ArrayList<Scenario>();
	
	public static void createScenario1Json() {
		Scenario s = new Scenario();
		s.setId(1);
		s.setWidth(12);
		s.setHeight(9);
		s.setTitle("Playground");
		s.setDifficulty(Scenario.ScenarioDifficulty.EASY);
		s.setDescription("Good fighters mockingly call this place \ufffdplayground\ufffd cause beginers fight here each other. \n Show them your talent!");
		s.addLevelId(1);
		s.addLevelId(2);
		s.addLevelId(3);
		s.addLevelId(4);
		
		// Corner lists for three polygons of four, four and six points, each given in
		// counterclockwise order; the objects below pair them with positions such as (11.3, 7.6),
		// a static body type and category 0.
		Vector2[] vertices = {new Vector2(0.7f,0f),new Vector2(0.7f,0.5f),new Vector2(0f,0.5f),new Vector2(0f,0.4f)};
		Vector2[] vertices2 = {new Vector2(2.3f,0f),new Vector2(2.3f,0.1f),new Vector2(0f,0.1f),new Vector2(0f,0f)};
		Vector2[] vertices3 = {new Vector2(1.4f,0f),new Vector2(1.4f,0.3f),new Vector2(0.7f,0.4f),new Vector2(0.1f,0.4f),new Vector2(0f,0.2f),new Vector2(0.1f,0f)};
		ScenarioObject so = new ScenarioObject(vertices, 11.3f, 7.6f,BodyDef.BodyType.StaticBody, 0);
		ScenarioObject so2 = new ScenarioObject(vertices2, 9f, 8.1f,BodyDef.BodyType.StaticBody, 0);
		ScenarioObject so3 = new ScenarioObject(vertices3, 7.6f, 8.1f,BodyDef.BodyType.StaticBody, 0);
		s.addScenarioObjects(so);			
		s.addScenarioObjects(so2);	
		s.addScenarioObjects(so3);	
					
		Json json = new Json();
		System.out.println(json.prettyPrint(json.toJson(s)));
	}
	
	public static void createScenario2Json() {
		Scenario s = new Scenario();
		s.setId(2);
		s.setWidth(15);
		s.setHeight(11.25f);
		s.setTitle("Raven Hostel");
		s.setDifficulty(Scenario.ScenarioDifficulty.MEDIUM);
		s.setDescription("Old Raven Hostel is not known for its bedrooms. However, it is know among figters as hidden place to compete.");
		s.addLevelId(5);
		s.addLevelId(6);
		s.addLevelId(7);
		s.addLevelId(8);
					
		Json json = new Json();
		System.out.println(json.prettyPrint(json.toJson(s)));
	}
	
	public static ArrayList<Scenario> getScenarios(int numOfScenarios){
		ArrayList<Scenario> result = new ArrayList<Scenario>();
		Json json = new Json();
		// Reads files 1 to numOfScenarios in order, so 2 loads scenario_1 and scenario_2; 0 or
		// less returns an empty list, and a missing file stops the whole load with an exception.
		for (int i=1; i<=numOfScenarios;i++){
			Scenario s = json.fromJson(Scenario.class, Gdx.files.internal("scenarios/scenario_"+i+".txt").readString());
			result.add(s);
		}
		return result;
	}

    /**
     * Reads scenario_0, which getScenarios never reaches because its loop starts at 1.
     */
    public static Scenario getTutorial() {
        Json json = new Json();
        Scenario tutorial = json.fromJson(Scenario.class, Gdx.files.internal("scenarios/scenario_0.txt").readString());
        return tutorial;
    }
}
