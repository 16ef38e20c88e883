final class Sprite
{
    AnimSet animSet;
    int anim;
    int frame;
    // rounds left to play: -1 for ever; at 0 the anim has ended on its last frame
    int loops;
    private int time;

    Sprite(AnimSet animSet)
    {
        this.animSet = animSet;
    }

    void setAnim(int anim, int loops)
    {
        this.anim = anim;
        this.loops = loops;
        frame = 0;
        time = 0;
    }

    void update()
    {
        if (loops == 0)
            return;
        time += GameCanvas.frameDelta;
        // A duration of 2 lasts 124 ms. At 40 ms frames the frame changes on the 4th update (160
        // ms) and 36 ms carries over.
        int frameTime = animSet.getFrameDuration(anim, frame) * 62;
        if (time < frameTime)
            return;
        time -= frameTime;
        if (frame < animSet.getFrameCount(anim) - 1)
            frame++;
        else if (loops < 0 || --loops > 0)
            frame = 0;
    }
}
