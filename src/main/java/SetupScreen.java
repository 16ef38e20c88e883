import javax.microedition.lcdui.Font;

final class SetupScreen
	implements Updatable
{

	static void showIntro()
	{
		Font.getFont(0, 1, 8);
		GameCanvas.setClipRect(0, 0, 240, 320);
	}
}
