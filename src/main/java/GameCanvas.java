/*
 * Runs the game on one canvas. loadLevel turns each level row into a registered actor. A thread
 * started by startThread then loops while exitCode is 0: unless paused, it steps a frame and
 * repaints, then sleeps 40 ms. Each frame updates every registered actor, moves those flagged 1024
 * whose delay has run out, and centres the camera on the player. paint draws the background, the
 * walls as lines, the painted actors and, while hudRenderer is set, the air gauge. Key events keep
 * a shared bit mask that isHeld reads. Static helpers give fixed-point rounding, degree
 * trigonometry at scale 256, a segment-rectangle test and image rotation.
 */
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class GameCanvas extends Canvas
    implements Runnable
{
    static final int WHOLE_CIRCLE = 360;
    static final int QUARTER_CIRCLE = 90;
    static final int HALF_CIRCLE = 180;
    static final int THREE_QUARTER_CIRCLE = 270;
    /**
     * Screen size in pixels; nextFrame uses half of each to centre the camera on the player.
     */
    static final int SCREEN_WIDTH = 240;
    static final int SCREEN_HEIGHT = 320;

    // the level, an actor a row: {type, x, y (pixels), flags, sprite size (pixels), -, -, wall line}
    static final short level[][] = {
        {
            40, 0, 0, 0, 0, 0, 0, 0
        }, {
            40, 0, 392, 0, 0, 0, 0, 0
        }, {
            40, 0, 0, 0, 0, 0, 0, 1
        }, {
            40, 312, 0, 0, 0, 0, 0, 1
        }, {
            40, 160, 200, 0, 0, 0, 0, 2
        }, {
            24, 160, 370, 4096, 32, 0, 0, 0
        }, {
            0, 160, 370, 5120, 16, 0, 0, 0
        }
    };
    // the walls' lines, x, y points relative to the wall actor; pixels here, 1/256 pixel once loaded
    static int collisionLines[][] = {
        {
            0, 0, 8, 8, 16, 0, 24, 8, 32, 0, 40, 8, 48, 0, 56, 8, 64, 0, 72, 8, 80, 0, 88, 8,
            96, 0, 104, 8, 112, 0, 120, 8, 128, 0, 136, 8, 144, 0, 152, 8, 160, 0, 168, 8, 176, 0, 184, 8,
            192, 0, 200, 8, 208, 0, 216, 8, 224, 0, 232, 8, 240, 0, 248, 8, 256, 0, 264, 8, 272, 0, 280, 8,
            288, 0, 296, 8, 304, 0, 312, 8, 320, 0
        },
        {
            0, 0, 8, 8, 0, 16, 8, 24, 0, 32, 8, 40, 0, 48, 8, 56, 0, 64, 8, 72, 0, 80, 8, 88,
            0, 96, 8, 104, 0, 112, 8, 120, 0, 128, 8, 136, 0, 144, 8, 152, 0, 160, 8, 168, 0, 176, 8, 184,
            0, 192, 8, 200, 0, 208, 8, 216, 0, 224, 8, 232, 0, 240, 8, 248, 0, 256, 8, 264, 0, 272, 8, 280,
            0, 288, 8, 296, 0, 304, 8, 312, 0, 320, 8, 328, 0, 336, 8, 344, 0, 352, 8, 360, 0, 368, 8, 376,
            0, 384, 8, 392, 0, 400
        },
        {
            0, -32, 16, -16, 32, 0, 16, 16, 0, 32, -16, 16, -32, 0, -16, -16, 0, -32
        }
    };

    /**
     * A static initializer, so it runs once before any wall line is read; 8 becomes 2048 and is
     * added straight to a wall actor's posX.
     */
    static
    {
        for (int i = 0; i < collisionLines.length; i++)
            for (int j = 0; j < collisionLines[i].length; j++)
                collisionLines[i][j] <<= 8;
    }

    /**
     * The frame thread loops while this stays 0.
     */
    static int exitCode;
    /**
     * Milliseconds since the loop's previous pass, read by Sprite, Animator and Actor.move for
     * this frame.
     */
    static int frameDelta;
    /**
     * Counts stepped frames; it stays put while paused.
     */
    static int frameNumber;
    /**
     * Top-left of the screen in world pixels; every drawn x and y subtracts it.
     */
    static int cameraX;
    static int cameraY;
    /**
     * Subtracted from every actor's drawn y in Actor.paint.
     */
    static int bobOffset;
    static boolean soundOn;
    /**
     * While non-null, paint draws the air gauge; loadLevel clears it.
     */
    static Updatable hudRenderer;
    /**
     * The level's type 0 actor; nextFrame reads it without a null check, so a level needs one.
     */
    static Actor player;
    /**
     * Set at each paint; Actor.paint and setClipRect draw through it.
     */
    static Graphics graphics;
    private Display display;
    /**
     * Held keys as bits 3 to 5, set and cleared by the key events.
     */
    private static int held;
    private static boolean paused;
    /**
     * Makes paint call SetupScreen.showIntro on the first paint only.
     */
    private static boolean introShown;
    private static Random random = new Random();

    GameCanvas(MIDlet midlet, Display display)
    {
        this.display = display;
        setFullScreenMode(true);
        // Loaded here, so player is set before the frame thread can start.
        loadLevel();
    }

    /**
     * Synchronized on the class, like nextFrame, so a reload never runs in the middle of a frame
     * step. Rows go in order. Type 24 goes to BattleActor.create. Every other row's actor is
     * started at layer 0. register inserts after actors of an equal layer, so these keep their row
     * order.
     */
    static synchronized void loadLevel()
    {
        Actor.actors.removeAllElements();
        hudRenderer = null;
        for (int i = 0; i < level.length; i++)
        {
            if (level[i][0] == 24)
            {
                BattleActor.create(24, 0, level[i]);
                continue;
            }
            Actor actor = new Actor();
            actor.init(level[i][0], level[i]);
            actor.start();
            // If several rows have type 0, the last one becomes the player.
            if (actor.type == 0)
                player = actor;
        }
    }

    void startThread()
    {
        new Thread(this).start();
    }

    void resumeGame()
    {
        // Clears the flag that run checks, then shows this canvas. Stepping resumes only if the
        // loop thread is still running.
        paused = false;
        display.setCurrent(this);
    }

    void pauseGame()
    {
        // The loop keeps passing and sleeping; it only skips the frame step and the repaint.
        paused = true;
    }

    public void run()
    {
        long last = System.currentTimeMillis();
        while (exitCode == 0)
        {
            long now = System.currentTimeMillis();
            if (!paused)
            {
                // Wall-clock time between passes: a 40 ms sleep plus 5 ms of work gives 45.
                frameDelta = (int) (now - last);
                nextFrame();
                repaint();
            }
            // Updated while paused too, so the first frame after resuming covers one pass, not the
            // whole pause.
            last = now;
            try
            {
                // An interrupt only ends this sleep early; the loop goes on.
                Thread.sleep(40);
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    /**
     * Walks a snapshot, so actors added during an update join only next frame. Every update runs
     * before any move.
     */
    static synchronized void nextFrame()
    {
        Actor[] actors = Actor.registered();
        for (int i = 0; i < actors.length; i++)
            actors[i].update();
        for (int i = 0; i < actors.length; i++)
        {
            // Delay counts down by frameDelta. With 100 ms and 40 ms frames it goes 60, 20, -20,
            // and the actor first moves on the fourth frame.
            if (actors[i].delay > 0)
                actors[i].delay -= frameDelta;
            else if ((actors[i].flags & 1024) != 0)
                actors[i].move();
        }
        // Player at pixel (160, 370) gives camera (40, 210), so the player stands at screen (120,
        // 160).
        cameraX = roundFixed(player.posX) - SCREEN_WIDTH / 2;
        cameraY = roundFixed(player.posY) - SCREEN_HEIGHT / 2;
        frameNumber++;
    }

    protected void paint(Graphics g)
    {
        graphics = g;
        // Runs before the first drawing, once per run.
        if (!introShown)
        {
            introShown = true;
            SetupScreen.showIntro();
        }
        g.setColor(0x002040);
        g.fillRect(0, 0, getWidth(), getHeight());
        Actor[] actors = Actor.registered();
        for (int i = 0; i < actors.length; i++)
        {
            Actor actor = actors[i];
            // Walls are drawn whatever their flags or delay.
            if (actor.type == 40)
            {
                // the walls' art is missing: they are drawn as their lines
                int[] line = collisionLines[actor.params[7]];
                int x = roundFixed(actor.posX) - cameraX;
                int y = roundFixed(actor.posY) - cameraY;
                g.setColor(0xC08040);
                // Each step draws from the previous point to this one; k + 1 is this point's y.
                for (int k = 2; k < line.length; k += 2)
                    g.drawLine(x + roundFixed(line[k - 2]), y + roundFixed(line[k - 1]), x + roundFixed(line[k]), y + roundFixed(line[k + 1]));
            }
            else if ((actor.flags & 4096) != 0 && actor.delay <= 0)
                actor.paint();
        }
        if (hudRenderer != null)
        {
            // the air gauge
            g.setColor(0xFFFFFF);
            g.drawRect(10, 10, 101, 7);
            g.setColor(0x40C0FF);
            // Multiplied first so the integer division keeps the fraction: a full tank fills 98
            // pixels, half fills 49.
            g.fillRect(12, 12, 98 * BattleActor.air / BattleActor.airLimit, 4);
        }
    }

    static void setClipRect(int x, int y, int w, int h)
    {
        // Valid only while a paint is under way, since graphics belongs to it.
        graphics.setClip(x, y, w, h);
    }

    protected void keyPressed(int keyCode)
    {
        // Keys with no mapped game action give 0 and change nothing.
        held |= heldBit(keyCode);
    }

    protected void keyReleased(int keyCode)
    {
        held &= ~heldBit(keyCode);
    }

    /**
     * The bits match the key numbers isHeld takes.
     */
    private int heldBit(int keyCode)
    {
        switch (getGameAction(keyCode))
        {
        case LEFT:
            return 1 << 3;
        case RIGHT:
            return 1 << 4;
        case FIRE:
            return 1 << 5;
        }
        return 0;
    }

    // 3 LEFT, 4 RIGHT, 5 FIRE
    static boolean isHeld(int key)
    {
        // key is a bit index (3, 4 or 5), not a key code or game action.
        return (held & 1 << key) != 0;
    }

    static Actor createActor(int type, int subType, int x, int y)
    {
        Actor actor = new Actor();
        actor.init(type, new short[] {(short) type, 0, 0, 5120, (short) subType, 0, 0, 0});
        actor.track(x, y);
        return actor;
    }

    /**
     * min is included and max excluded, so (5, 8) gives 5, 6 or 7. The unsigned shift makes the
     * remainder non-negative. max must exceed min, or the remainder divides by zero.
     */
    static int randomRange(int min, int max)
    {
        return min + (random.nextInt() >>> 1) % (max - min);
    }

    static int roundFixed(int value)
    {
        // Nearest pixel, halves going up: 384 (1.5) gives 2; -384 gives -1, since the shift
        // floors.
        return value + 128 >> 8;
    }

    // 256 times the cosine of the angle (degrees, clockwise on screen); cosine(QUARTER_CIRCLE - angle) gives its sine
    static int cosine(int angle)
    {
        // floor(v + 0.5) rounds to nearest: 60 gives 128, 180 gives -256.
        return (int) Math.floor(Math.cos(angle * Math.PI / HALF_CIRCLE) * 256 + 0.5);
    }

    // the angle in [0, WHOLE_CIRCLE) whose vector points along (x, y)
    static int arcTangent2(int x, int y)
    {
        // Tries all 360 whole degrees and keeps the one whose unit vector has the largest dot
        // product with (x, y). The strict comparison keeps the smaller angle on ties. (0, 0) gives
        // 0. (0, 100) gives 90, pointing down the screen.
        int best = 0;
        double bestDot = -1;
        for (int angle = 0; angle < WHOLE_CIRCLE; angle++)
        {
            double dot = x * Math.cos(angle * Math.PI / HALF_CIRCLE) + y * Math.sin(angle * Math.PI / HALF_CIRCLE);
            if (dot > bestDot)
            {
                bestDot = dot;
                best = angle;
            }
        }
        return best;
    }

    // 1 where some part of the segment lies in the rectangle, borders included
    static int lineClip(int x1, int y1, int x2, int y2, int left, int top, int right, int bottom)
    {
        // Cheap bounding-box rejection first.
        if (Math.max(x1, x2) < left || Math.min(x1, x2) > right || Math.max(y1, y2) < top || Math.min(y1, y2) > bottom)
            return 0;
        // else it misses only where all the corners lie on one side of its line
        int sides = 0;
        for (int i = 0; i < 4; i++)
        {
            // Cross product of the segment's direction with each corner: 0 top-left, 1 top-right,
            // 2 bottom-left, 3 bottom-right. long, since differences of 1/256 coordinates can
            // square past int.
            long cross = (long) (x2 - x1) * ((i < 2 ? top : bottom) - y1) - (long) (y2 - y1) * ((i % 2 == 0 ? left : right) - x1);
            // Bit 1 marks a corner on one side, bit 2 the other. A corner on the line sets both,
            // which already counts as a touch.
            sides |= cross > 0 ? 1 : cross < 0 ? 2 : 3;
        }
        return sides == 3 ? 1 : 0;
    }

    // the pixels turned by the angle about the pivot; rect gets the turned image's left and top (in the
    // unturned image's coordinates), width and height
    static int[] rotateImage(int[] pixels, int w, int h, int pivotX, int pivotY, int angle, int[] rect)
    {
        int cos = cosine(angle);
        int sin = cosine(QUARTER_CIRCLE - angle);
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        // Turns the four corners about the pivot at scale 256 to find the turned bounds.
        for (int i = 0; i < 4; i++)
        {
            int x = (i & 1) * w - pivotX;
            int y = (i >> 1) * h - pivotY;
            minX = Math.min(minX, x * cos - y * sin);
            maxX = Math.max(maxX, x * cos - y * sin);
            minY = Math.min(minY, x * sin + y * cos);
            maxY = Math.max(maxY, x * sin + y * cos);
        }
        // The minimum floors and the maximum rounds up. For 4 by 2 about (0, 0) at 90 degrees, the
        // corners give x from -512 to 0 and y from 0 to 1024, so rect is {-2, 0, 2, 4}.
        rect[0] = pivotX + (minX >> 8);
        rect[1] = pivotY + (minY >> 8);
        rect[2] = pivotX + (maxX + 255 >> 8) - rect[0];
        rect[3] = pivotY + (maxY + 255 >> 8) - rect[1];
        int[] turned = new int[rect[2] * rect[3]];
        for (int j = 0; j < rect[3]; j++)
            for (int i = 0; i < rect[2]; i++)
            {
                // the centre of the turned pixel, turned back (1/256 pixel about the pivot)
                int x = (rect[0] + i - pivotX << 8) + 128;
                int y = (rect[1] + j - pivotY << 8) + 128;
                // The inverse turn, at scale 65536 since x and y are already at 256, hence the
                // shift by 16.
                int sx = pivotX + (x * cos + y * sin >> 16);
                int sy = pivotY + (y * cos - x * sin >> 16);
                // Turned pixels with no source stay 0.
                if (sx >= 0 && sx < w && sy >= 0 && sy < h)
                    turned[i + j * rect[2]] = pixels[sx + sy * w];
            }
        return turned;
    }

    // the host's own drawRGB paints transparent pixels black, so the pixels go through an image
    static void drawRGB(Graphics g, int[] rgb, int offset, int scan, int x, int y, int w, int h, boolean processAlpha,
        boolean transparency, int manipulation)
    {
        // Only rgb, w, h, processAlpha and the position are used; pixels are read from index 0
        // with rows w long, and a new image is built on each call.
        g.drawImage(Image.createRGBImage(rgb, w, h, processAlpha), x, y, Graphics.TOP | Graphics.LEFT);
    }
}
