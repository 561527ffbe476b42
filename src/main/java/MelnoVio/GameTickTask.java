package MelnoVio;

import java.util.TimerTask;

final class GameTickTask extends TimerTask{

	private int stateTicks;
	private int pulseTicks;
	private int flashTicks;

	private int fadeDelay;
	private int switchDelay;
	private int pauseDelay;
	private int respawnDelay;

	private GameScreen game;

	public GameTickTask(GameScreen game){
		stateTicks = 0;
		pulseTicks = 0;
		flashTicks = 0;

		this.game = game;

		fadeDelay = 20;
		switchDelay = 20;
		pauseDelay = 20;
		respawnDelay = 20;
	}

	/**
	 * Runs once per timer tick; all delays below count ticks, not milliseconds.
	 */
	public final void run(){
		// updates the values of the game
		game.update();
		
		// advance the animations
		GameScreen.primaryAnim.nextFrame();
		GameScreen.secondaryAnim.nextFrame();

		// advances while playing and no transition is running
		if (GameScreen.gameState == GameScreen.statePlaying && !GameScreen.fading && 
				!GameScreen.ending && !GameScreen.levelComplete && !GameScreen.respawning){
			game.advanceDepth();
			GameScreen.depth++;
		}

		// fade transition
		if (GameScreen.fading) {
			// The transition blocks share one stateTicks counter, so only one of fading, ending,
			// levelComplete or respawning should be set at a time.
			stateTicks++;

			if (stateTicks == fadeDelay){
				stateTicks = 0;
				GameScreen.fading = false;
				game.phase=1;
				GameScreen.inputEnabled = true;
			}
		}

		// end of round: show the ad if one is loaded
		if (GameScreen.ending) {
			stateTicks++;

			if (stateTicks == switchDelay){
				stateTicks = 0;
				// With an ad loaded, the ad screen takes over and decides restart or advance;
				// otherwise the level restarts directly.
				if(AdPanel.adImage != null){
					GameScreen.gameState = GameScreen.stateAd;
					GameScreen.adReturnMode = 2;
				} else {
					GameScreen.restartLevel();
				}
			}
		}

		// level completed
		if (GameScreen.levelComplete) {
			stateTicks++;
			GameScreen.inputEnabled = false;
			if (stateTicks == pauseDelay){
				stateTicks = 0;
				// Difficulty rises every second level, with or without the ad.
				GameScreen.level++;
				GameScreen.levelComplete = false;
				game.phase=1;
				if(GameScreen.level%2 == 0)
					game.difficulty++;
				if(AdPanel.adImage != null){
					GameScreen.gameState = GameScreen.stateAd;
				} else {
					game.nextLevel();
				}
			}
		}

		// respawn transition
		if (GameScreen.respawning) {
			stateTicks++;
			GameScreen.inputEnabled = false;
			if (stateTicks == respawnDelay){
				stateTicks = 0;
				GameScreen.respawning = false;
				game.phase=1;
				GameScreen.restartLevel();
			}
		}

		// short flash timer
		if(GameScreen.shortFlash) {
			pulseTicks++;
			
			// shortFlash lasts 150 ticks and longFlash 300.
			if(pulseTicks == 150){
				pulseTicks = 0;
				GameScreen.shortFlash = false;
			}
		}

		// long flash timer
		if (GameScreen.longFlash) {
			flashTicks++;

			if(flashTicks == 300){
				flashTicks = 0;
				GameScreen.longFlash = false;
			}
		}
	}

}
