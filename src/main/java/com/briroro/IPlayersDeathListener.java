/*
 * Callbacks invoked when the human player or the opponent dies.
 */
package com.briroro;

public interface IPlayersDeathListener {
	public void onHumanDead(Player player);
	public void onOpponentDead(Player player);
}
