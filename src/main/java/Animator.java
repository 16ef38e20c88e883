// Plays an actor's FrameTable rows: {state, anim, duration ms, -, next state}. Entering a state plays
// its anim; after the duration, or with 0 once the anim has played through, the actor goes to next
// (-1 stays, -2 removes it). A state with no row changes nothing.
final class Animator
    implements FrameTable
{
    private Actor actor;
    private short[] row;
    private int time;

    Animator(Actor actor)
    {
        this.actor = actor;
    }

    void play(int state)
    {
        // Types past the end of tableList have no rows, so their state never drives an anim.
        if (actor.type >= tableList.length)
            return;
        short[][] table = tableList[actor.type];
        for (int i = 0; i < table.length; i++)
            if (table[i][0] == state)
            {
                row = table[i];
                time = 0;
                // The sprite plays once (loops 1) only when the row waits for the anim's end and
                // has a next state. Otherwise it loops for ever.
                actor.sprite.setAnim(row[1], row[2] == 0 && row[4] != -1 ? 1 : -1);
                return;
            }
    }

    void update()
    {
        // A next of -1 holds the state indefinitely.
        if (row == null || row[4] == -1)
            return;
        time += GameCanvas.frameDelta;
        if (row[2] > 0 ? time < row[2] : actor.sprite.loops != 0)
            return;
        int next = row[4];
        // row is cleared first. If next has no row, update() then stops instead of firing again.
        row = null;
        if (next == -2)
            actor.remove();
        else
            actor.setState(next);
    }
}
