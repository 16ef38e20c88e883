import java.util.Vector;

// Positions, boxes and lines in 1/256 pixel; velocities and speed in 1/256 pixel per second.
// Flags: 4096 painted, 1024 moved by the frame loop.
public class Actor
{
    // the registered actors, in layer order: the frame loop updates, moves and paints them
    static Vector actors = new Vector();
    static Actor lastCreated;
    // bit n: setMode(0) moves against the walls of actors of type n
    static long modeMask;

    int type;
    int state;
    int flags;
    short[] params;
    int posX;
    int posY;
    int velX;
    int velY;
    int speed;
    int flip;
    // ms before a new actor moves and shows
    int delay;
    Sprite sprite;
    Animator animator;
    int[] spriteBox = new int[4];
    int[] collisionRect = new int[4];
    // this frame's move
    int moveY;
    int moveX;
    private int layer;
    private boolean walled;

    // params: a level row, {type, x, y (pixels), flags, sprite size (pixels), -, -, wall line}
    void init(int type, short[] params)
    {
        this.type = type;
        this.params = params;
        // Pixels become 1/256 pixel here: x 160 becomes 40960.
        posX = params[1] << 8;
        posY = params[2] << 8;
        flags = params[3];
        sprite = new Sprite(new AnimSet(params[4]));
        // fillBounds works in pixels and the loop scales the box. Size 32 gives {-16, -32, 16, 0}
        // pixels, so {-4096, -8192, 4096, 0}.
        sprite.animSet.fillBounds(spriteBox, 0, 0, 0, 0, 0);
        for (int i = 0; i < 4; i++)
            spriteBox[i] <<= 8;
        animator = new Animator(this);
        setState(0);
    }

    /**
     * An actor goes in after every actor of equal or lower layer. The list stays sorted by layer,
     * and equal layers keep the order they were registered in.
     */
    static void register(Actor actor, int layer)
    {
        actor.layer = layer;
        int i = actors.size();
        while (i > 0 && ((Actor) actors.elementAt(i - 1)).layer > layer)
            i--;
        actors.insertElementAt(actor, i);
    }

    static Actor[] registered()
    {
        // A copy is made under the vector's lock, so update() or remove() can change the list
        // while a loop walks the copy. An actor added mid-loop is seen only in the next copy.
        synchronized (actors)
        {
            Actor[] list = new Actor[actors.size()];
            actors.copyInto(list);
            return list;
        }
    }

    void start()
    {
        register(this, 0);
    }

    void remove()
    {
        actors.removeElement(this);
    }

    void beginFrame()
    {
        sprite.update();
        animator.update();
    }

    void setState(int state)
    {
        this.state = state;
        animator.play(state);
    }

    public void resetState()
    {
        velX = 0;
        velY = 0;
    }

    public void update()
    {
        beginFrame();
        // a drifting actor (a bubble) that leaves the screen is dropped
        int x = GameCanvas.cameraX << 8;
        int y = GameCanvas.cameraY << 8;
        int[] screen = {x, y, x + (GameCanvas.SCREEN_WIDTH << 8), y + (GameCanvas.SCREEN_HEIGHT << 8)};
        // Either velocity being nonzero counts as drifting. An actor standing still is never
        // dropped, even off screen.
        if ((velX | velY) != 0 && !overlaps(getBounds(spriteBox), screen))
            remove();
    }

    public void paint()
    {
        sprite.animSet.drawFrame(GameCanvas.graphics, sprite.anim, sprite.frame, GameCanvas.roundFixed(posX) - GameCanvas.cameraX,
            GameCanvas.roundFixed(posY) - GameCanvas.cameraY - GameCanvas.bobOffset, flip & 0x3, 0, 0);
    }

    void addFlags(int flags)
    {
        this.flags |= flags;
    }

    void sendEvent(Actor sender, int event, int a, int b, int c)
    {
        // 39: boarded; the receiver rides hidden, placed by track()
        if (event == 39)
            flags &= ~(1024 | 4096);
    }

    void track(int x, int y)
    {
        posX = x;
        posY = y;
    }

    int[] getBounds(int[] box)
    {
        return new int[] {posX + box[0], posY + box[1], posX + box[2], posY + box[3]};
    }

    static boolean overlaps(int[] a, int[] b)
    {
        // Borders count, so boxes that only touch overlap.
        return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
    }

    static boolean containsPoint(int x, int y, int[] rect)
    {
        return x >= rect[0] && x <= rect[2] && y >= rect[1] && y <= rect[3];
    }

    static int magnitude(int x, int y)
    {
        // The squares are taken in double so large 1/256 values can't overflow int. (3, 4) gives
        // 5.
        return (int) Math.sqrt((double) x * x + (double) y * y);
    }

    // 0: this frame's move goes against the walls that modeMask selects
    void setMode(int mode)
    {
        walled = mode == 0;
    }

    /**
     * collisionRect is the sprite box where this frame's move would put it. The position itself is
     * not changed.
     */
    void snapToWall()
    {
        collisionRect[0] = posX + spriteBox[0] + moveX;
        collisionRect[1] = posY + spriteBox[1] + moveY;
        collisionRect[2] = posX + spriteBox[2] + moveX;
        collisionRect[3] = posY + spriteBox[3] + moveY;
    }

    // whether the segment index of the other's wall line touches collisionRect; moves nothing
    boolean collide(Actor actor, Actor other, int index)
    {
        // Segment index runs from point index to point index + 1 of the other's line, offset by
        // its position.
        int[] line = GameCanvas.collisionLines[other.params[7]];
        int k = index << 1;
        int[] rect = actor.collisionRect;
        return GameCanvas.lineClip(line[k] + other.posX, line[k + 1] + other.posY, line[k + 2] + other.posX, line[k + 3] + other.posY,
            rect[0], rect[1], rect[2], rect[3]) == 1;
    }

    // the frame loop's move, made after update()
    void move()
    {
        // Truncates toward zero. At 40 ms a frame, 25600 gives 1024 (4 pixels), but any velocity
        // under 25 gives no move at all.
        moveX = velX * GameCanvas.frameDelta / 1000;
        moveY = velY * GameCanvas.frameDelta / 1000;
        if (walled)
        {
            // Cleared at once, so setMode(0) covers a single move only.
            walled = false;
            snapToWall();
            Actor[] list = registered();
            for (int i = 0; i < list.length; i++)
                if ((modeMask & 1L << list[i].type) != 0)
                    for (int j = 0; j < GameCanvas.collisionLines[list[i].params[7]].length / 2 - 1; j++)
                        collide(this, list[i], j);
        }
        posX += moveX;
        posY += moveY;
    }
}
