/*
 * MIDlet entry point: the constructor stores itself in instance, and startApp creates the
 * GameCanvas and starts its thread only on the first call, then resumes it on every call. pauseApp
 * pauses the canvas, and destroyApp sets exitCode to -1 when a canvas exists.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class GloftEWJI extends MIDlet
{
    public static GloftEWJI instance;
    public static GameCanvas canvas;

    public GloftEWJI()
    {
        instance = this;
    }

    public final void startApp()
    {
        if(canvas == null)
        {
            canvas = new GameCanvas(this, Display.getDisplay(this));
            canvas.startThread();
        }
        canvas.resumeGame();
    }

    public final void pauseApp()
    {
        canvas.pauseGame();
    }

    public final void destroyApp(boolean unconditional)
    {
        if(canvas != null)
            GameCanvas.exitCode = -1;
    }
}
