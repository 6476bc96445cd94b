/*
 * Commands to run a game session and report its win or loss.
 */
package com.briroro;

public interface IGame {
	void startGame();
	void restartGame();
	void forceFinishGame();
	void pauseGame();
	void resumeGame();
	
	void wonGame();
	void lostGame();
}
