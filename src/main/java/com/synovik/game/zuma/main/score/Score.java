/*
 * Holds game-wide score state in static fields shared by every caller: points, combo and chain
 * counters, best level, best combo and clear count. reset must run before scoring, because it is
 * what sets the multiplier to 10.
 */
package com.synovik.game.zuma.main.score;

public final class Score {
	private static int multiplier, chainBonus, comboCount, bestLevel, bestCombo, clearCount, score, bonusCount;
	
	public static void reset() {
		comboCount = bestCombo = chainBonus = bestLevel = score = clearCount = bonusCount = 0;
		multiplier = 10;
	}
	
	/**
	 * Level 0 adds a combo bonus. With multiplier 10, scale 3 and comboCount 2, the result is 10*3
	 * + 2*10 = 50. A higher level multiplies by level+1 instead, so scale 3 at level 2 gives
	 * 10*3*3 = 90.
	 */
	public static int addScore(int scale, int level) {
		int s = 0;
		if (level == 0) {
			s = multiplier * scale + comboCount * multiplier;
		} else {
			s = multiplier * scale * (level + 1);
			if (bestLevel < level) {
				bestLevel = level;
			}
		}
		score += s;
		return s;
	}
	
	/**
	 * Clears the chain bonus as well as the combo count, while resetChain clears only the chain
	 * bonus.
	 */
	public static void resetCombo() {
		comboCount = chainBonus = 0;
	}
	
	public static void resetChain() {
		chainBonus = 0;
	}
	
	public static int getComboCount() {
		return comboCount;
	}
	
	public static int getScore() {
		return score;
	}
	
	public static void addBonus() {
		score += 100;
	}

	public static int getBonusCount() {
		return bonusCount;
	}
	
	public static int getBestLevel() {
		return bestLevel;
	}
	
	public static int getBestCombo() {
		return bestCombo;
	}
	
	public static int getClearCount() {
		return clearCount;
	}

	public static void incrementCombo() {
		comboCount ++;
		if (bestCombo < comboCount) {
			bestCombo = comboCount;
		}
	}

	public static void updateBestLevel(int i) {
		if (bestLevel < i) {
			bestLevel = i;
		}
		
	}

	public static void incrementClearCount() {
		clearCount ++;
	}
}
