/**
 * Holds static state only.
 */
final class Camera
{
    // a cheat: air and hull are spared; nothing in the game sets it
    static boolean godMode;
}
