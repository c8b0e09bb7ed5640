/*
 * Drives Full Play from the main menu through the gallery, the story and the game list, and drives
 * Quick Play, checking which girl, clothes level and game are active at the end. Each test first
 * sets the unlocked girls and games with Steps.stage. It then reads the Engine and cGameCanvas
 * statics straight after the key or tap meant to change them. Gallery moves are followed by
 * browsing() before their index is read; screen changes are awaited with waitFor.
 */
package com.solsatra.android.SPTM_EN_FULL;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Starting a game: Full Play through gallery and story, Quick Play. */
@RunWith(Driver.Runner.class)
public class FullPlayTest extends AppTest
{
	/**
	 * Two girls and two games unlocked: the gallery opens on the second girl with her highscores;
	 * the girls' pictures browse; the locked third cannot be chosen; the second's story scrolls
	 * (as far as it is longer than four lines), then the game list wraps over the two games and
	 * the chosen one starts with her.
	 */
	@Test
	public void galleryStoryGame()
	{
		// Highscore slot chick * 3 + game, here 1 * 3 + 1 = 4: the second girl's game 1, which the
		// assertions below treat as blackjack; set before staging so the gallery shows it.
		cGameCanvas._highscores[1 * 3 + 1] = 1234;
		Steps.stage(2, 2);
		Steps.choose(d, Steps.FULL_PLAY);
		browsing();
		assertEquals("the newest unlocked girl", 1, Engine._chickIndex);
		assertEquals("her blackjack highscore", Engine.formatMoney(1234), cGameCanvas._galleryHighScoreStrings[4]);
		// Taps the centre of the right chick arrow's touch box: x + w / 2, y + h / 2.
		d.tap(cGameCanvas._igaleryChickRight_X + cGameCanvas._igaleryChickRight_W / 2, cGameCanvas._igaleryChickRight_Y + cGameCanvas._igaleryChickRight_H / 2);
		browsing();
		assertEquals(2, Engine._chickIndex);
		// Girl 2 has no score in slot 4, so her string is the formatted zero.
		assertEquals(Engine.formatMoney(0), cGameCanvas._galleryHighScoreStrings[4]);
		// Key 23 selects; on girl 2, locked with only two unlocked, the gallery stays on her.
		d.key(23);
		browsing();
		assertEquals("a locked girl is not chosen", 2, Engine._chickIndex);
		d.tap(cGameCanvas._igaleryChickLeft_X + cGameCanvas._igaleryChickLeft_W / 2, cGameCanvas._igaleryChickLeft_Y + cGameCanvas._igaleryChickLeft_H / 2);
		browsing();
		assertEquals(1, Engine._chickIndex);

		d.key(23);
		d.waitFor("her story", () -> cGameCanvas._state == 5 && cGameCanvas._subState == 1, 5000);
		// Keys 20 and 19 move the story one line down and up, and the line index changes at once.
		d.key(20);
		assertEquals("down scrolls the greeting", 1, cGameCanvas._storyCurrentLine);
		d.key(19);
		assertEquals("and up", 0, cGameCanvas._storyCurrentLine);
		d.key(23);
		d.waitFor("the game list", () -> cGameCanvas._subState == 2, 5000);
		// The game list starts at cursor 0.
		d.key(20);
		assertEquals(1, cGameCanvas._interfaceCursor);
		d.key(20);
		assertEquals("two games: the list wraps", 0, cGameCanvas._interfaceCursor);
		// Up from 0 wraps to the last of the two games, 1, which key 23 then starts.
		d.key(19);
		d.key(23);
		d.waitFor("blackjack with her", () -> cGameCanvas._state == 3 && cGameCanvas._subState == 3, 10000);
		assertEquals(1, cGameCanvas._gameType);
		assertEquals(1, Engine._chickIndex);
		// A game started this way begins with her fully dressed, at level 4.
		assertEquals(4, Engine._chickClothes);
	}

	/** Quick Play picks the game and the girl among the unlocked ones only. */
	@Test
	public void quickPlayPicksUnlocked()
	{
		Steps.stage(2, 2);
		// 3 gives the last of two (a choice among three or four would give 0 or 3)
		quickPlay(3);
		// Game 1 and girl 1 are the last unlocked of each, both reached from the single value 3.
		assertEquals(1, cGameCanvas._gameType);
		assertEquals(1, Engine._chickIndex);
	}
}
