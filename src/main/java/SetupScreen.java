/*
 * showIntro fetches the small bold system font without keeping it, then clips drawing to the whole
 * screen.
 */
import javax.microedition.lcdui.Font;

final class SetupScreen
	implements Updatable
{

	static void showIntro()
	{
		Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		GameCanvas.setClipRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
	}
}
