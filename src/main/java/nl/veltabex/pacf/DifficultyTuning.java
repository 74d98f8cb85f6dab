/*
 * Static helpers that turn the difficulty read from GameAssets.gameState into margins, row counts,
 * spacing, font sizes, random delays, chance rolls, counts and scale factors. Each method reads
 * the level again on every call, so a change in difficulty takes effect at once. Levels 0, 1 and 2
 * get explicit values in most methods, and other levels fall through to each method's final
 * default.
 */
package nl.veltabex.pacf;

public class DifficultyTuning {
	public static int getScreenMargin() {
		// Linear in level: 0 gives 32, 1 gives 28 and 2 gives 24. There is no clamp, so level 8 or
		// above gives zero or less.
		return 32 - GameAssets.gameState.getDifficulty() * 4;
	}

	public static int getRowCount(boolean isMenuSelection) {
		int difficulty = GameAssets.gameState.getDifficulty();
		// Menu selections get two rows at every level.
		if ((difficulty == 0) || (isMenuSelection))
			return 2;
		if (difficulty == 1) {
			return 3;
		}
		if (difficulty == 2) {
			return 4;
		}
		return 4;
	}

	public static int getRowSpacing(boolean preferWide) {
		int difficulty = GameAssets.gameState.getDifficulty();
		if ((difficulty == 0) || (preferWide)) {
			// This branch runs at level 0 or whenever preferWide is set. preferWide returns 2 at
			// any level, and level 0 without it returns 4.
			return preferWide ? 2 : 4;
		}
		if (difficulty == 1) {
			return 6;
		}
		if (difficulty == 2) {
			return 8;
		}
		return 4;
	}

	public static int getFontSize(boolean large) {
		int difficulty = GameAssets.gameState.getDifficulty();
		// The two branches move in opposite directions: large text shrinks with level (14, then
		// 10) while normal text grows (28, then 36). Level 0 and unknown levels fall to 18.
		if (large) {
			if (difficulty == 1)
				return 14;
			if (difficulty == 2)
				return 10;
		} else {
			if (difficulty == 1)
				return 28;
			if (difficulty == 2) {
				return 36;
			}
		}
		return 18;
	}

	public static long randomDelayMillis(boolean shortDelay) {
		int difficulty = GameAssets.gameState.getDifficulty();
		int min;
		int max;
		if (shortDelay) {
			switch (difficulty) {
			case 0:
				min = 60;
				max = 90;
				break;
			case 1:
				min = 60;
				max = 140;
				break;
			case 2:
				min = 180;
				max = 220;
				break;
			default:
				min = 60;
				max = 140;
			}
		} else {
			switch (difficulty) {
			case 0:
				min = 120;
				max = 180;
				break;
			case 1:
				min = 70;
				max = 140;
				break;
			case 2:
				min = 40;
				max = 80;
				break;
			default:
				min = 70;
				max = 140;
			}
		}
		// Picks whole seconds in the range min to max minus one. For example, a short delay at
		// level 2 is 180 plus floor(random times 40), giving 180 to 219 s, which is then scaled to
		// milliseconds.
		int delaySeconds = min + (int) (Math.random() * (max - min));
		return delaySeconds * 1000L;
	}

	public static boolean rollChance(boolean strictMode) {
		int difficulty = GameAssets.gameState.getDifficulty();
		float chance;
		if (strictMode) {
			if (difficulty == 0)
				chance = 0.4F;
			else if (difficulty == 1)
				chance = 0.2F;
			else {
				chance = 0.05F;
			}
		}
		else if (difficulty == 0)
			chance = 0.5F;
		else if (difficulty == 1)
			chance = 0.75F;
		else {
			chance = 1.0F;
		}

		// Returns true with probability equal to chance; for example, strict mode at level 1
		// succeeds about 20% of the time. A zero chance returns false before any random number is
		// drawn.
		return (chance != 0.0F) && ((float) Math.random() < chance);
	}

	public static int getOffscreenBonus() {
		return 2 + GameAssets.gameState.getDifficulty() * 2;
	}

	public static int scaleForDifficulty(int base, boolean isMenu, boolean useMinScale) {
		// Outside menus, levels 1 and 2 scale up and return immediately. Otherwise, useMinScale
		// may shrink the value. For example, base 10 outside a menu at level 1 gives (int)12.5,
		// which is 12.
		if (!isMenu) {
			int difficulty = GameAssets.gameState.getDifficulty();
			if (difficulty == 1) {
				base = (int)(base * 1.25F);
				return base;
			}
			if (difficulty == 2) {
				base *= 2;
				return base;
			}
		}

		// Reached for menus, or outside a menu at level 0 or an unknown level. There only levels 1
		// and 2 shrink the value, to 90% and 80%.
		if (useMinScale) {
			int level = GameAssets.gameState.getDifficulty();
			if (level == 1) {
				base = (int)(base * 0.9F);
				return base;
			}
			if (level == 2) {
				base = (int)(base * 0.8F);
				return base;
			}
		}

		return base;
	}

	public static int getMaxCount(boolean isMenu, boolean bonus) {
		int base = 2;
		if (bonus) {
			// Base 2 plus the level when bonus is set, plus one for a menu at level 2. At level 2
			// with both flags set, the result is 5.
			base += GameAssets.gameState.getDifficulty();
		}
		if ((GameAssets.gameState.getDifficulty() == 2) && (isMenu)) {
			base++;
		}
		return base;
	}

	public static int scaleByDifficulty(int base, boolean isMenu) {
		int difficulty = GameAssets.gameState.getDifficulty();
		// Menus shrink the value and non-menus grow it, with the cast truncating toward zero. For
		// example, base 7 in a menu at level 2 gives (int)3.5, which is 3.
		if (isMenu) {
			if (difficulty == 1)
				base = (int)(base * 0.75F);
			else if (difficulty == 2)
				base = (int)(base * 0.5F);
		} else {
			if (difficulty == 1)
				base = (int)(base * 1.25F);
			else if (difficulty == 2) {
				base = (int)(base * 1.5F);
			}
		}
		return base;
	}

	public static float getScaleFactor() {
		int difficulty = GameAssets.gameState.getDifficulty();
		if (difficulty == 0)
			return 0.9F;
		// Level 2 gives 1.5, and level 1 and every other non-zero level give 1.25.
		return difficulty == 2 ? 1.5F : 1.25F;
	}
}
