final class Config
{
    // distances in 1/256 pixel, speeds in 1/256 pixel per second, thrust and drift per second per second
    static final int hitRange = 12800;
    /**
     * 25600 is 100 pixels per second; hitRange 12800 is 50 pixels.
     */
    static final int thrustPower = 38400;
    static final int maxSpeed = 25600;
    static final int driftPower = -10240;
    static final int restSpeed = 2560;
    static final int spawnOffsetX = 0;
    static final int spawnOffsetY = -8192;
    static final int bubbleVelX = 0;
    static final int bubbleVelY = -10240;
}
