/*
 * Runs a craft actor through a state machine in update: 0 initializes, 156 waits for the player's
 * box to overlap it, 157 turns, thrusts and drifts while air drains, and 158 refills air. State
 * 159 hands the player back, 161 holds still while the player follows, and 162 sets the player's
 * state to 20. collide records wall hits in the static bounced, bounceDx and bounceDy. State 157
 * turns these into a mirrored course and hull damage, and update clears bounced at the end of
 * every call. paint adds a damage animation and two jets rotated by heading, animated only while
 * thrust is nonzero.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BattleActor extends Actor
  implements Updatable
{
  /**
   * Zeroed at the start of every update; drawJet animates the jets only while it is nonzero.
   */
  private int thrust;
  /**
   * Facing angle, changed by 10 per update by the turn keys and kept in [0, WHOLE_CIRCLE) by
   * setHeading; thrust and jet rotation follow it.
   */
  private int heading;
  /**
   * Direction of motion, separate from heading: rebuilt from velocity while thrusting, mirrored on
   * a bounce, and turned into velX and velY by updateVelocity.
   */
  private int course;
  /**
   * Starts at 20 and drops by 1 per hard wall hit; at 0 or below the actor goes to state 161.
   */
  private int hull;
  /**
   * Static, so every instance shares it: set by collide, read in state 157 and cleared after each
   * update's switch.
   */
  static boolean bounced;
  static int bounceDx;
  static int bounceDy;
  /**
   * Set to 30000 on boarding; with frameDelta 50, state 157 reaches 161 after 600 updates unless
   * godMode is on.
   */
  static int air;
  static int airLimit;
  /**
   * Static jet timer and frame shared by both jets; each drawJet call adds frameDelta, so one
   * paint adds it twice.
   */
  private static int animAccum;
  private static int frameIndex;

  public static Actor create(int type, int subType, short[] params)
  {
    BattleActor actor = new BattleActor();
    actor.init(type, params);
    register(actor, 1);
    return actor;
  }

  public final void update()
  {
    this.thrust = 0;
    super.beginFrame();
    switch (this.state)
    {
    default:
      break;
    case 0:
      setState(156);
      this.hull = 20;
      this.heading = GameCanvas.THREE_QUARTER_CIRCLE;
      break;
    case 156:
      // Nothing happens until the player's box overlaps this one; then the player gets event 39
      // and starts following this position.
      if (!Actor.overlaps(GameCanvas.player.getBounds(GameCanvas.player.spriteBox), getBounds(this.spriteBox)))
        break;
      GameCanvas.player.sendEvent(this, 39, 0, 0, 0);
      GameCanvas.player.track(this.posX, this.posY);
      setState(157);
      this.addFlags(1024);
      air = 30000;
      airLimit = air;
      this.hull = 20;
      this.heading = GameCanvas.THREE_QUARTER_CIRCLE;
      GameCanvas.soundOn = true;
      GameCanvas.hudRenderer = this;
      break;
    case 157:
      if (bounced)
      {
        // reflect the movement direction off the wall that was hit
        int angle = GameCanvas.arcTangent2(bounceDx, bounceDy);
        // collide passes (100, 0) or (0, 100); angles from QUARTER_CIRCLE to THREE_QUARTER_CIRCLE
        // are folded back by HALF_CIRCLE, so both directions along a wall give one angle.
        if (angle >= GameCanvas.QUARTER_CIRCLE && angle <= GameCanvas.THREE_QUARTER_CIRCLE)
          angle -= GameCanvas.HALF_CIRCLE;

        int diff = angle - this.course;
        // cosine(QUARTER_CIRCLE - diff) is the sine of diff, so this is the speed across the wall;
        // only a hit of at least Config.hitRange costs hull.
        if (Math.abs(this.speed * GameCanvas.cosine(GameCanvas.QUARTER_CIRCLE - diff)) >> 8 >= Config.hitRange)
        {
          if (!Camera.godMode)
            this.hull -= 1;
          if (this.hull <= 0)
            this.setState(161);
        }
        // Mirrors the course about the wall angle A as 2A - C: wall 0 and course 30 give -30.
        this.course = angle + angle - this.course;
        this.updateVelocity();
      }

      // turnLeft wins when both keys are held, and the turn step is not scaled by frameDelta.
      if (GameCanvas.isHeld(3))
        this.turnLeft(10);
      else if (GameCanvas.isHeld(4))
        this.turnRight(10);
      if (GameCanvas.isHeld(5))
      {
        // Scaled by frameDelta / 1000: thrustPower 2000 at frameDelta 50 gives 100.
        this.thrust = Config.thrustPower * GameCanvas.frameDelta / 1000;
        int thrustX = this.thrust * GameCanvas.cosine(this.heading) >> 8;
        int thrustY = this.thrust * GameCanvas.cosine(GameCanvas.QUARTER_CIRCLE - this.heading) >> 8;
        this.velX += thrustX;
        this.velY += thrustY;
        // The speed clamp below holds because updateVelocity later rebuilds velX and velY from the
        // clamped speed and this course.
        this.speed = Actor.magnitude(this.velX, this.velY);
        this.course = GameCanvas.arcTangent2(this.velX, this.velY);
        if (this.speed > Config.maxSpeed)
          this.speed = Config.maxSpeed;
      }

      this.speed += Config.driftPower * GameCanvas.frameDelta / 1000;
      // Keeps a negative drift from pushing speed below zero, which would reverse the rebuilt
      // velocity.
      if (this.speed < 0)
        this.speed = 0;
      this.updateVelocity();
      Actor.modeMask = 1L << 40;
      this.setMode(0);
      GameCanvas.player.track(this.posX, this.posY);
      if (!Camera.godMode)
      {
        air -= GameCanvas.frameDelta;
      }

      if (air <= 0)
      {
        this.setState(161);
      }
      break;
    case 158:
      resetState();
      GameCanvas.player.track(this.posX, this.posY);
      if (GameCanvas.isHeld(3))
        this.turnLeft(10);
      else if (GameCanvas.isHeld(4))
        this.turnRight(10);
      // Refills at five times frameDelta and breaks while filling, so the return to 157 comes on
      // the update after air reaches airLimit; from 0 at frameDelta 50 the refill takes 120
      // updates.
      if (air < airLimit)
      {
        air += GameCanvas.frameDelta * 5;
        if (air > airLimit)
          air = airLimit;
        break;
      }
      air = airLimit;
      this.setState(157);
      this.animator.play(279);
      this.speed = Config.restSpeed;
      this.course = GameCanvas.WHOLE_CIRCLE;
      break;
    case 159:
      // State 160 has no case, so after this hand-over the switch does nothing.
      resetState();
      GameCanvas.soundOn = false;
      GameCanvas.hudRenderer = null;
      GameCanvas.player.setState(0);
      GameCanvas.player.addFlags(1024);
      GameCanvas.player.addFlags(4096);
      this.setState(160);
      break;
    case 161:
      resetState();
      GameCanvas.player.track(this.posX, this.posY);
      break;
    case 162:
      GameCanvas.player.setState(20);
    }

    // A bounce recorded while the actor is not in state 157 is dropped here.
    bounced = false;

    spawnBubble(this.posX + Config.spawnOffsetX, this.posY + Config.spawnOffsetY);
  }

  public static void spawnBubble(int x, int y)
  {
    // At most one bubble per 15 frame numbers, whichever caller asks.
    if (GameCanvas.frameNumber % 15 != 0)
      return;

    Actor.lastCreated = GameCanvas.createActor(61, 14, x, y);
    Actor.lastCreated.sprite.setAnim(12, -1);
    Actor.lastCreated.velY = Config.bubbleVelY;
    Actor.lastCreated.velX = Config.bubbleVelX;
    Actor.lastCreated.delay = GameCanvas.randomRange(0, 400);
    Actor.lastCreated.start();
  }

  public final void resetState()
  {
    // Also zeroes thrust and speed; states 158, 159 and 161 call it on every update, so the actor
    // stays put.
    super.resetState();
    this.thrust = 0;
    this.speed = 0;
  }

  private void updateVelocity()
  {
    // Same split as thrust: cosine gives x and cosine(QUARTER_CIRCLE - course) gives y, each
    // shifted right by 8.
    this.velX = this.speed * GameCanvas.cosine(this.course) >> 8;
    this.velY = this.speed * GameCanvas.cosine(GameCanvas.QUARTER_CIRCLE - this.course) >> 8;
  }

  public final void paint()
  {
    // Integer math: hull 19 gives animation 3, hull 10 gives 7 and hull 1 gives 10.
    if (this.state != 161 && this.state != 162 && this.hull < 20)
      sprite.setAnim(2 + 8 * (20 - this.hull) / 20 + 1, -1);

    super.paint();
    drawJet(GameCanvas.roundFixed(this.posX + this.spriteBox[0]) - GameCanvas.cameraX, 
      GameCanvas.roundFixed(this.posY) - GameCanvas.cameraY - GameCanvas.bobOffset);
    drawJet(GameCanvas.roundFixed(this.posX + this.spriteBox[2]) - GameCanvas.cameraX, 
      GameCanvas.roundFixed(this.posY) - GameCanvas.cameraY - GameCanvas.bobOffset);
  }

  private void drawJet(int x, int y)
  {
    int anim = 11;
    int keyColor = 0xFFFF00FF;
    animAccum += GameCanvas.frameDelta;
    // Advances anim 12 by one frame each time animAccum passes 62 times the frame's duration,
    // wrapping to 0 after the last frame; without thrust, frame 0 of anim 11 is shown.
    if (this.thrust != 0)
    {
      anim = 12;
      int frameTime = this.sprite.animSet.getFrameDuration(12, frameIndex) * 62;
      if (animAccum >= frameTime)
      {
        animAccum -= frameTime;
        if (frameIndex < this.sprite.animSet.getFrameCount(12) - 1)
          frameIndex += 1;
        else
        {
          frameIndex = 0;
          animAccum = 0;
        }

      }

    }
    else
    {
      frameIndex = 0;
    }

    // draw the frame onto an image filled with the key colour
    int frameId = this.sprite.animSet.getFrameId(anim, frameIndex);
    int frameWidth = this.sprite.animSet.getFrameWidth(frameId);
    int frameHeight = this.sprite.animSet.getFrameHeight(frameId);
    Image frameImage = Image.createImage(frameWidth, frameHeight);
    Graphics frameGraphics = frameImage.getGraphics();
    frameGraphics.setColor(keyColor);
    frameGraphics.fillRect(0, 0, frameWidth, frameHeight);
    int[] frameBounds = new int[4];
    // Drawing at minus the box's top-left puts the box at the image origin, so (-frameBounds[0],
    // -frameBounds[1]) becomes the pivot.
    this.sprite.animSet.fillBounds(frameBounds, anim, frameIndex, 0, 0, this.flip & 0x3);
    this.sprite.animSet.drawFrame(frameGraphics, anim, frameIndex, -frameBounds[0], -frameBounds[1], this.flip & 0x3, 0, 0);

    int width = frameImage.getWidth();
    int height = frameImage.getHeight();
    int[] pixels = new int[width * height];
    frameImage.getRGB(pixels, 0, width, 0, 0, width, height);
    // the key colour becomes transparent
    for (int px = 0; px < width; px++)
    {
      for (int py = 0; py < height; py++)
        if (pixels[px + py * width] == keyColor)
          pixels[px + py * width] = 0;
    }

    int[] rotatedRect = new int[4];
    // + binds before >>, so this is the box midpoint: bounds -4 and 6 give 1.
    int centerX = frameBounds[2] + frameBounds[0] >> 1;
    int offsetY = -height;
    int angle = GameCanvas.HALF_CIRCLE - this.heading;
    int pivotX = -frameBounds[0];
    int pivotY = -frameBounds[1];
    int[] rotated = GameCanvas.rotateImage(pixels, width, height, pivotX, pivotY, angle, rotatedRect);
    // rotatedRect gives the result's width and height in [2] and [3], and [0] and [1] less the
    // pivot shift the drawing position; the jet is raised by the frame height.
    GameCanvas.drawRGB(GameCanvas.graphics, rotated, 0, rotatedRect[2],
      x + centerX + (rotatedRect[0] - pivotX), y + offsetY + (rotatedRect[1] - pivotY),
      rotatedRect[2], rotatedRect[3], true, true, 0);
  }

  public final void setHeading(int angle)
  {
    this.heading = angle;
    // -10 becomes WHOLE_CIRCLE - 10, and WHOLE_CIRCLE + 5 becomes 5.
    while (this.heading < 0)
      this.heading += GameCanvas.WHOLE_CIRCLE;
    this.heading %= GameCanvas.WHOLE_CIRCLE;
  }

  private void turnRight(int step)
  {
    this.setHeading(this.heading + step);
  }

  private void turnLeft(int step)
  {
    this.setHeading(this.heading - step);
  }

    @Override
    final boolean collide(Actor actor, Actor other, int index) {
        // Returned unchanged; the code below only adjusts moveX and moveY and records a bounce.
        boolean touching = super.collide(actor, other, index);
        int[] line = GameCanvas.collisionLines[other.params[7]];

        if (line.length >= 4) {
            // Segment index i joins point i to point i + 1: index 1 uses line[2] to line[5],
            // offset by the other actor's position.
            int k = index << 1;
            int x1 = line[k] + other.posX;
            int y1 = line[k + 1] + other.posY;
            int x2 = line[k + 2] + other.posX;
            int y2 = line[k + 3] + other.posY;
            int edgeTop = 0;
            boolean check = false;
            int contactX = 0;
            int contactY = 0;
            boolean found = false;
            int edgeBottom = 0;
            int edgeLeft = collisionRect[0];
            int edgeRight = collisionRect[2];

            // horizontal edge in the direction of vertical movement
            if (moveY < 0) {
                // A zero-height line across the leading edge; with moveY 0 the vertical test is
                // skipped.
                edgeTop = edgeBottom = collisionRect[1];
                check = true;
            } else if (moveY > 0) {
                edgeTop = edgeBottom = collisionRect[3];
                check = true;
            }

            if (check && (GameCanvas.lineClip(x1, y1, x2, y2, edgeLeft, edgeTop, edgeRight, edgeBottom) == 1)) {
                // The first endpoint inside collisionRect wins; if neither end is inside, the
                // crossing is ignored.
                if (Actor.containsPoint(x1, y1, collisionRect)) {
                    contactX = x1;
                    contactY = y1;
                    found = true;
                } else if (Actor.containsPoint(x2, y2, collisionRect)) {
                    contactX = x2;
                    contactY = y2;
                    found = true;
                }

                if (found) {
                    // Shifts the pending move by the gap from the edge to the contact point; (100,
                    // 0) marks a wall along x.
                    moveY += contactY - edgeTop;
                    snapToWall();
                    bounced = true;
                    bounceDx = 100;
                    bounceDy = 0;
                }
            }

            // vertical edge in the direction of horizontal movement
            check = false;
            found = false;
            int rectTop = collisionRect[1];
            int rectBottom = collisionRect[3];
            if (moveX < 0) {
                edgeLeft = edgeRight = collisionRect[0];
                check = true;
            } else if (moveX > 0) {
                edgeLeft = edgeRight = collisionRect[2];
                check = true;
            }

            if (check && (GameCanvas.lineClip(x1, y1, x2, y2, edgeLeft, rectTop, edgeRight, rectBottom) == 1)) {
                if (Actor.containsPoint(x1, y1, collisionRect)) {
                    contactX = x1;
                    found = true;
                } else if (Actor.containsPoint(x2, y2, collisionRect)) {
                    contactX = x2;
                    found = true;
                }

                if (found) {
                    moveX += contactX - edgeLeft;
                    snapToWall();
                    bounced = true;
                    // When both tests hit in one call, this direction overwrites the first.
                    bounceDx = 0;
                    bounceDy = 100;
                }
            }
        }
        return touching;
    }
}
