import javax.microedition.lcdui.Graphics;

// A stand-in for the missing art: every frame of every anim is a blank placeholder, an outlined
// square of the set's size anchored at its bottom centre, shown for 2 units of 62 ms, 4 frames an anim.
final class AnimSet
{
    private int size;

    AnimSet(int size)
    {
        this.size = size;
    }

    int getFrameCount(int anim)
    {
        return 4;
    }

    int getFrameDuration(int anim, int frame)
    {
        return 2;
    }

    int getFrameId(int anim, int frame)
    {
        // Ids stay distinct across anims because each anim has 4 frames.
        return anim * 4 + frame;
    }

    int getFrameWidth(int frameId)
    {
        return size;
    }

    int getFrameHeight(int frameId)
    {
        return size;
    }

    // the frame's rect about the anchor at (x, y): left, top, right, bottom
    void fillBounds(int[] rect, int anim, int frame, int x, int y, int flip)
    {
        // Size 32 anchored at (0, 0) gives {-16, -32, 16, 0}.
        rect[0] = x - size / 2;
        rect[1] = y - size;
        rect[2] = rect[0] + size;
        rect[3] = y;
    }

    void drawFrame(Graphics g, int anim, int frame, int x, int y, int flip, int offsetX, int offsetY)
    {
        g.setColor(0xFFFFFF);
        // drawRect's width of size - 1 paints exactly size pixels, the same span fillBounds
        // reports.
        g.drawRect(x + offsetX - size / 2, y + offsetY - size, size - 1, size - 1);
    }
}
