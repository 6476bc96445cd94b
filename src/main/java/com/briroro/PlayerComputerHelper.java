/*
 * Turns a difficulty level into a PlayerDefinition with fixed numbers that grow from EASY to
 * BRUTAL. NONE, and any value matching no case, gives null, which callers have to handle.
 */
package com.briroro;

import com.briroro.scenario.PlayerDefinition;

public class PlayerComputerHelper {
	public static PlayerDefinition createOpponent(PlayerComputer.PlayerDifficulty playerDifficulty) {
		
		PlayerDefinition playerDefinition;
		
		switch(playerDifficulty) {
		
			case NONE :
				playerDefinition = null;
				break;
			case EASY :
		    	playerDefinition = new PlayerDefinition(-1, -3, -1, 1.8f, null, null);
		    	break;	
		    case MEDIUM :
		    	playerDefinition = new PlayerDefinition(1, 0, 1, 1.95f, null, null);
		    	break;
		    case HARD :
		    	playerDefinition = new PlayerDefinition(4, 4, 4, 2.1f, null, null);
		    	break;	
		    case BRUTAL :
		    	playerDefinition = new PlayerDefinition(5, 6, 5, 2.25f, null, null);
		    	break;
		    default :
				playerDefinition = null;
		    	break;

		}
		
		return playerDefinition;
		
	}
}
