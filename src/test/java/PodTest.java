/*
 * Drives the game's pod under MicroEmulator. The MIDlet starts once, and the class-level canvas is
 * kept for key events and painting. Before each test, the MIDlet is paused (startPauseAndExit
 * shows frames then stop), keys are released, godMode is cleared and the level is reloaded. Tests
 * then step frames themselves through nextFrame at a fixed 40 ms, press keys through the canvas,
 * and check states, velocities, air, the private hull read by reflection, and pixels painted into
 * an offscreen image.
 */
import java.lang.reflect.Field;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;
import static org.junit.Assert.*;

// The pod's jobs, on the MIDlet as MicroEmulator starts it; frames are stepped here with a set frameDelta.
public class PodTest
{
    static GameCanvas canvas;
    BattleActor pod;
    Actor player;

    @BeforeClass
    public static void startMidlet() throws Exception
    {
        // The system class loader makes the MIDlet's statics the same ones these tests read and
        // set.
        Headless.main(new String[] {"--appclassloader", "system", "GloftEWJI"});
        // Waits up to 100 times 50 ms, 5 seconds, for the canvas.
        for (int i = 0; i < 100 && GloftEWJI.canvas == null; i++)
            Thread.sleep(50);
        canvas = GloftEWJI.canvas;
    }

    @Before
    public void freshLevel() throws Exception
    {
        GloftEWJI.instance.pauseApp();
        Thread.sleep(100);
        // held is static, so keys left down by an earlier test would still steer.
        release(Canvas.LEFT);
        release(Canvas.RIGHT);
        release(Canvas.FIRE);
        Camera.godMode = false;
        GameCanvas.loadLevel();
        // If there were several, the last BattleActor in the list would be kept.
        for (int i = 0; i < Actor.actors.size(); i++)
            if (Actor.actors.elementAt(i) instanceof BattleActor)
                pod = (BattleActor) Actor.actors.elementAt(i);
        player = GameCanvas.player;
    }

    static void frames(int n)
    {
        for (int i = 0; i < n; i++)
        {
            // A fixed 40 ms makes timings exact: 25 frames are 1000 ms.
            GameCanvas.frameDelta = 40;
            GameCanvas.nextFrame();
        }
    }

    static void press(int action)
    {
        // The key code for the game action, which heldBit maps back to a bit.
        canvas.keyPressed(canvas.getKeyCode(action));
    }

    static void release(int action)
    {
        canvas.keyReleased(canvas.getKeyCode(action));
    }

    static Field hull() throws Exception
    {
        Field field = BattleActor.class.getDeclaredField("hull");
        field.setAccessible(true);
        return field;
    }

    // steps n frames: the pod never passes the rock's lowest point, straight above it; whether it came back off it
    boolean cameBack(int n)
    {
        boolean back = false;
        for (int i = 0; i < n; i++)
        {
            frames(1);
            assertTrue(pod.posY + pod.spriteBox[1] >= 232 << 8);
            assertEquals(160 << 8, pod.posX);
            // A positive velY means the pod is moving down again, back off the rock.
            back |= pod.velY > 0;
        }
        return back;
    }

    @Test
    public void startPauseAndExit() throws Exception
    {
        GloftEWJI.instance.startApp();
        int frame = GameCanvas.frameNumber;
        // 300 ms leaves room for several 40 ms passes of the loop thread.
        Thread.sleep(300);
        assertTrue(GameCanvas.frameNumber > frame);
        assertTrue(canvas.isShown());
        GloftEWJI.instance.pauseApp();
        Thread.sleep(100);
        frame = GameCanvas.frameNumber;
        Thread.sleep(200);
        assertEquals(frame, GameCanvas.frameNumber);
        GloftEWJI.instance.destroyApp(true);
        // After destroyApp, resuming shows no new frames, so the loop has ended.
        canvas.resumeGame();
        Thread.sleep(100);
        frame = GameCanvas.frameNumber;
        Thread.sleep(200);
        assertEquals(frame, GameCanvas.frameNumber);
    }

    @Test
    public void boarding()
    {
        frames(1);
        assertEquals(156, pod.state);
        frames(1);
        assertEquals(157, pod.state);
        // The player is hidden and no longer moved, as event 39 does.
        assertEquals(0, player.flags & (1024 | 4096));
        assertEquals(30000, BattleActor.air);
        assertSame(pod, GameCanvas.hudRenderer);
    }

    @Test
    public void steeringThrustAndDrift()
    {
        frames(2);
        press(Canvas.RIGHT);
        // 9 frames of 40 ms, 360 ms, turn the pod from heading up to heading right.
        frames(9);
        release(Canvas.RIGHT);
        int y = pod.posY;
        press(Canvas.FIRE);
        frames(10);
        release(Canvas.FIRE);
        // turned from up to right: the thrust pushes along x only
        assertTrue(pod.velX > 0);
        assertEquals(0, pod.velY);
        assertEquals(y, pod.posY);
        // 100 frames, 4 seconds, let the pod drift to rest; the player follows it.
        frames(100);
        assertEquals(0, pod.speed);
        assertEquals(pod.posX, player.posX);
    }

    @Test
    public void wallsStopBounceAndCrackThePod() throws Exception
    {
        frames(2);
        press(Canvas.FIRE);
        // Thrusting up for 60 frames must hit the rock and bounce; the hit costs hull.
        assertTrue(cameBack(60));
        assertTrue(hull().getInt(pod) < 20);
        freshLevel();
        frames(2);
        // With one point of hull left, a hit breaks the pod, state 161, within 45 frames.
        hull().setInt(pod, 1);
        press(Canvas.FIRE);
        frames(45);
        assertEquals(161, pod.state);
    }

    @Test
    public void gentleTouchesAndGodModeSpareTheHull() throws Exception
    {
        frames(2);
        // At 266 pixels with a 32-pixel sprite the top edge is at 234, 2 pixels under the rock, so
        // 5 frames of thrust touch it only gently.
        pod.track(pod.posX, (232 + 34) << 8);
        press(Canvas.FIRE);
        frames(5);
        release(Canvas.FIRE);
        assertTrue(cameBack(30));
        assertEquals(20, hull().getInt(pod));
        freshLevel();
        Camera.godMode = true;
        frames(2);
        press(Canvas.FIRE);
        // 200 frames, 8 seconds, of thrust into the rock.
        frames(200);
        assertEquals(20, hull().getInt(pod));
        assertEquals(30000, BattleActor.air);
    }

    @Test
    public void airRunsOut()
    {
        // 2 boarding frames plus 750 frames of 40 ms, 30000 ms, use up the full air on the last
        // one.
        frames(2 + 749);
        assertEquals(157, pod.state);
        frames(1);
        assertEquals(161, pod.state);
    }

    @Test
    public void breaking()
    {
        frames(2);
        pod.setState(161);
        // 161 holds 200 ms; after 1000 ms in all it has reached 162 and the player state 20.
        frames(5);
        assertEquals(161, pod.state);
        frames(20);
        assertEquals(162, pod.state);
        assertEquals(20, player.state);
    }

    @Test
    public void refillAndLeaving()
    {
        frames(2);
        BattleActor.air = 1000;
        pod.setState(158);
        // 145 frames, 5800 ms, hold 158; the 146th goes back to 157 with the air full again.
        frames(145);
        assertEquals(158, pod.state);
        frames(1);
        assertEquals(157, pod.state);
        assertEquals(30000, BattleActor.air);
        // 159 leads to 160 a frame later, with the player shown and moving again and the gauge
        // gone.
        pod.setState(159);
        frames(1);
        assertEquals(160, pod.state);
        assertEquals(0, player.state);
        assertEquals(1024 | 4096, player.flags & (1024 | 4096));
        assertNull(GameCanvas.hudRenderer);
    }

    @Test
    public void bubblesRiseAndAreDropped()
    {
        frames(16);
        Actor bubble = Actor.lastCreated;
        // Lower in the list, so the bubble is drawn under the pod.
        assertTrue(Actor.actors.indexOf(bubble) < Actor.actors.indexOf(pod));
        assertTrue(bubble.velY < 0);
        // 500 frames, 20 seconds, carry the first bubble off screen, where Actor.update drops it.
        frames(500);
        int bubbles = 0;
        for (int i = 0; i < Actor.actors.size(); i++)
            if (((Actor) Actor.actors.elementAt(i)).type == 61)
                bubbles++;
        assertTrue(bubbles < 10);
        assertFalse(Actor.actors.contains(bubble));
    }

    static int[] paint()
    {
        int[] rgb = new int[240 * 320];
        Image image = Image.createImage(240, 320);
        canvas.paint(image.getGraphics());
        image.getRGB(rgb, 0, 240, 0, 0, 240, 320);
        for (int i = 0; i < rgb.length; i++)
        {
            // No pixel may be magenta; alpha is then cleared for the colour checks.
            assertTrue((rgb[i] & 0xFFFFFF) != 0xFF00FF);
            rgb[i] &= 0xFFFFFF;
        }
        return rgb;
    }

    @Test
    public void drawing()
    {
        frames(2);
        // the pod stands at (120, 160) on screen, 32 pixels wide; its left jet, heading up, lies left of it
        int[] rgb = paint();
        // The pod's outline runs from x 104, 120 minus half of 32, down from y 128.
        assertEquals(0xFFFFFF, rgb[104 + 140 * 240]);
        // (72, 120) is on the left jet; (80, 120), between jet and pod, is background.
        assertEquals(0xFFFFFF, rgb[72 + 120 * 240]);
        assertEquals(0x002040, rgb[80 + 120 * 240]);
        // The gauge's fill starts at (12, 12).
        assertEquals(0x40C0FF, rgb[12 + 12 * 240]);
        press(Canvas.LEFT);
        frames(9);
        // heading left, the jets stand upright over the pod's sides
        rgb = paint();
        // Heading left, the jet has left (72, 120) and is drawn at (88, 110).
        assertEquals(0x002040, rgb[72 + 120 * 240]);
        assertEquals(0xFFFFFF, rgb[88 + 110 * 240]);
    }
}
