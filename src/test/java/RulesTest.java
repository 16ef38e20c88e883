/*
 * Checks the engine's rules without the emulator: frame-table timing stepped through Actor.update
 * alone, cosine and arcTangent2 in every quarter, segment-rectangle clipping, and a quarter-turn
 * image rotation.
 */
import org.junit.Test;
import static org.junit.Assert.*;

public class RulesTest
{
    /**
     * A 16-pixel actor at (0, 0) with no flags, registered at layer 0 in the shared static list.
     */
    static Actor actor(int type, int state)
    {
        Actor actor = new Actor();
        actor.init(type, new short[] {(short) type, 0, 0, 0, 16, 0, 0, 0});
        actor.setState(state);
        Actor.register(actor, 0);
        return actor;
    }

    /**
     * update only, 40 ms each, with no move.
     */
    static void frames(Actor actor, int n)
    {
        GameCanvas.frameDelta = 40;
        for (int i = 0; i < n; i++)
            actor.update();
    }

    @Test
    public void frameTableTiming()
    {
        // cheatEntries: state 0 lasts 1000 ms, then 4, whose anim plays through, then back to 0
        Actor cheat = actor(36, 0);
        // 24 frames are 960 ms, short of 1000; the 25th reaches it.
        frames(cheat, 24);
        assertEquals(0, cheat.state);
        frames(cheat, 1);
        assertEquals(4, cheat.state);
        // 4 frames of 124 ms take 496 ms, reached on the 13th 40 ms step.
        frames(cheat, 12);
        assertEquals(4, cheat.state);
        frames(cheat, 1);
        assertEquals(0, cheat.state);
        // chatEntries: state 20 is removed once its anim has played
        Actor chat = actor(23, 20);
        frames(chat, 12);
        assertTrue(Actor.actors.contains(chat));
        frames(chat, 1);
        assertFalse(Actor.actors.contains(chat));
    }

    @Test
    public void arcTangent2InvertsCosineInEveryQuarter()
    {
        // 90 minus 270 is -180, whose cosine is -256.
        assertEquals(-256, GameCanvas.cosine(GameCanvas.QUARTER_CIRCLE - GameCanvas.THREE_QUARTER_CIRCLE));
        // 30, 120, 210 and 300, one angle in each quarter.
        for (int angle = 30; angle < 360; angle += 90)
            assertEquals(angle, GameCanvas.arcTangent2(100 * GameCanvas.cosine(angle), 100 * GameCanvas.cosine(GameCanvas.QUARTER_CIRCLE - angle)));
        // 700 is -20 plus two whole turns.
        assertEquals(GameCanvas.cosine(-20), GameCanvas.cosine(700));
    }

    @Test
    public void lineClip()
    {
        assertEquals(1, GameCanvas.lineClip(-10, 5, 30, 5, 0, 0, 10, 10));
        assertEquals(1, GameCanvas.lineClip(-5, 15, 15, -5, 0, 0, 10, 10));
        // The boxes overlap, but the line x + y = -2 leaves all four corners on one side.
        assertEquals(0, GameCanvas.lineClip(-5, 3, 3, -5, 0, 0, 10, 10));
        // A flat rectangle at y 0: the segment crosses y 0 at x 10, on the right border.
        assertEquals(1, GameCanvas.lineClip(5, -5, 15, 5, 0, 0, 10, 0));
        // Here it crosses at x 10.5, past the right border.
        assertEquals(0, GameCanvas.lineClip(5, -5, 16, 5, 0, 0, 10, 0));
    }

    @Test
    public void rotateImageQuarterTurn()
    {
        int[] pixels = new int[4 * 2];
        pixels[3] = 7;
        int[] rect = new int[4];
        int[] turned = GameCanvas.rotateImage(pixels, 4, 2, 0, 0, GameCanvas.QUARTER_CIRCLE, rect);
        assertArrayEquals(new int[] {-2, 0, 2, 4}, rect);
        // Source pixel (3, 0) lands at turned column 1, row 3, that is at (-1, 3).
        assertEquals(7, turned[1 + 3 * 2]);
    }
}
