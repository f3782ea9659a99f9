/*
 * Composites the game's layers onto the surface and records touch and keyboard input in static
 * fields that other code polls. Game code draws on backCanvas and overlayCanvas. renderFrame
 * copies the back buffer, then the overlay if overlayDirty is set, then the HUD, popups and touch
 * sprite. It then sleeps to hold a frame interval. onTouchEvent turns each gesture into press,
 * drag, release and swipe values, and ACTION_UP ends the gesture. All of this state is static, so
 * every GameView instance and the rendering thread share it.
 */
package gameEngine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import animation.Animation;
import battle.BattleScene;
import ui.Screen;

/**
 * This class handles the game frame rendering and input.
 * 
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Constants
     */
    public static final int TOUCH_SLOP = 20;

    public static final byte MODE_A = 1;
    public static final byte MODE_B = 2;
    public static final byte MODE_C = 3;
    public static final byte MODE_D = 4;

    /**
     * The input method manager used for the soft keyboard.
     */
    public static InputMethodManager inputMethodManager;
    /**
     * Handle surface
     */
    private static SurfaceHolder surfaceHolder;
    /**
     * Last locked canvas
     */
    private static Canvas lockedCanvas;
    /**
     * Paint
     */
    private static Paint paint;
    /**
     * Backbuffer bitmap & canvas
     */
    public static Bitmap backBitmap;
    /**
     * Opaque base layer (RGB_565 has no alpha), drawn first and in full each frame.
     */
    public static Canvas backCanvas;
    /**
     * Overlay bitmap & canvas
     */
    public static Bitmap overlayBitmap;
    /**
     * Transparent layer drawn over the back buffer only when overlayDirty is set, then erased, so
     * anything drawn here shows for one frame unless drawn again.
     */
    public static Canvas overlayCanvas;
    /**
     * The last frame composed while the surface gave no canvas
     */
    public static Bitmap frameBitmap;
    /**
     * Fallback target returned by lockFrame. postFrame never posts it to the surface.
     */
    private static Canvas frameCanvas;
    /**
     * Backbuffer layout
     */
    static final int BUFFER_WIDTH = DisplayConfig.screenWidth;
    /**
     * Both sizes are read once when the class initializes, so DisplayConfig must hold the screen
     * size before GameView is first touched. Later changes do not resize the bitmaps.
     */
    static final int BUFFER_HEIGHT = DisplayConfig.screenHeight;
    /**
     * The overlay need clean
     */
    public static Boolean overlayDirty = false;
    /**
     * Last frame time
     */
    static long lastFrameTime = 0;

    /**
     * Wall time between the last two frames, sleep included.
     */
    static long frameDuration = 0;

    /**
     * Drawn only when hudEnabled is set, the screen is non-null and its visible flag is set.
     */
    static Screen hud = null;
    public static boolean hudEnabled = true;
    /**
     * Set while a frame is composed. renderFrame skips the whole frame while it is true.
     */
    public static boolean isDrawing = false;
    /**
     * While true, renderFrame polls once a second and does not return until it is cleared.
     */
    public static boolean paused = false;
    /**
     * Feedback sprite played once at each touch-down point.
     */
    private static Animation ball = new Animation("a_ball", 0, true);
    private static int touchDownX = 0;
    private static int touchDownY = 0;
    private static boolean ballActive = false;

    /**
     * Shows the toast while a declaration is being edited or until GameDialogs.lastTickTime
     * passes. Drawing it clears editingDeclaration, so the time window alone keeps it visible on
     * later frames.
     */
    private static void drawPopup(Canvas canvas) {
        if (GameDialogs.editingDeclaration
                || System.currentTimeMillis() <= GameDialogs.lastTickTime) {
            if (GameDialogs.toastMessage != null) {
                if (DisplayConfig.largeScreen) {
                    BitmapLoader.drawToast(canvas,
                            GameDialogs.toastMessage);
                } else {
                    BitmapLoader.drawToast(canvas, GameDialogs.toastMessage);
                }
                GameDialogs.editingDeclaration = false;
            }
        }
    }

    /** Constructor */
    public GameView(Context context) {
        super(context);
        System.out.println("new GameView");
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setZOrderOnTop(true);
        // Create backbuffer
        GameView.backBitmap = Bitmap.createBitmap(BUFFER_WIDTH, BUFFER_HEIGHT,
                Bitmap.Config.RGB_565);
        GameView.backCanvas = new Canvas(backBitmap);
        // Create overlay
        GameView.overlayBitmap = Bitmap.createBitmap(BUFFER_WIDTH,
                BUFFER_HEIGHT, Bitmap.Config.ARGB_8888);
        GameView.overlayCanvas = new Canvas(overlayBitmap);
        // All three bitmaps share the buffer size, so they line up at (0,0) when layered.
        GameView.frameBitmap = Bitmap.createBitmap(BUFFER_WIDTH, BUFFER_HEIGHT,
                Bitmap.Config.ARGB_8888);
        GameView.frameCanvas = new Canvas(frameBitmap);
    }

    /**
     * Synchronized on the class, so two callers never compose at once. The pacing sleep is taken
     * while holding that lock.
     */
    public synchronized static void renderFrame() {
        if (!isDrawing) {
        	// Resuming can lag by up to one second, because the flag is checked only between
        	// one-second sleeps.
        	if(paused){
	    		while(paused){
	    			try {
	    		    	Thread.sleep(1000);
	    			} catch (InterruptedException e) {
	    			    e.printStackTrace();
	    			}
	    		}
	    	}
            try {
                isDrawing = true;
                // lockFrame falls back to frameCanvas when the surface has no canvas, so the steps
                // below never draw on null.
                lockedCanvas = lockFrame();
                paint = new Paint();
                
                if(!DisplayConfig.largeScreen){
                	// draw backbuffer
                    lockedCanvas.drawBitmap(backBitmap, 0, 0, paint); 
                }else{
                	// draw backbuffer scaled to 480x320
                	Matrix matrix = new Matrix();
            		// Only the back buffer is scaled. For example, a 960x640 screen gives sx = sy
            		// = 0.5, drawing it at 480x320, while the overlay and HUD below stay unscaled.
            		float sx = (float) (480.0 / DisplayConfig.screenWidth);
            		float sy = (float) (320.0 / DisplayConfig.screenHeight);
            		matrix.postScale(sx, sy);//长和宽放大缩小的比例  
                	paint.setAntiAlias(true);
            		lockedCanvas.drawBitmap(backBitmap, matrix, paint);
                }
                // The overlay is erased right after it is drawn and the flag is cleared, so the
                // next frame shows only what is drawn on it again.
                if (overlayDirty) {
                    lockedCanvas.drawBitmap(overlayBitmap, 0, 0, paint);
                    overlayBitmap.eraseColor(0);
                    overlayDirty = false;
                }
                // Draw HUD
                if (hudEnabled) {
                    if (hud != null) {
                        if (hud.visible) {
                            hud.drawItems(lockedCanvas);
                        }
                    }
                }
                IslandScene.drawRewardPopup(lockedCanvas);
                drawPopup(lockedCanvas);
                if (!BattleScene.running) {
                    drawExtra(lockedCanvas);
                }

                // loop was set to false on touch-down, so the sprite plays one cycle and wrapped
                // then ends it.
                if (ballActive) {
                    ball.draw(lockedCanvas, touchDownX, touchDownY);
                    ball.nextFrame();
                    if (ball.wrapped) {
                        ballActive = false;
                    }
                }
                // Unlock & post canvas
                postFrame(lockedCanvas);
                isDrawing = false;
                // Sleep to match the framerate
                long frameTime = System.currentTimeMillis() - lastFrameTime;
                
                // Battles run at 80 ms per frame. A frame that took 30 ms sleeps 50 ms. Because
                // lastFrameTime starts at 0, the first frame never sleeps.
                int mm = BattleScene.running ? 80
                        : DisplayConfig.frameInterval;
                if (frameTime < mm) {
                    Thread.sleep(mm - frameTime);
                }
                // Measured before lastFrameTime is reset, so it includes the sleep just taken.
                frameDuration = System.currentTimeMillis() - lastFrameTime;
                lastFrameTime = System.currentTimeMillis();
            } catch (Exception err) {
                isDrawing = false;
                // A canvas locked from the surface must be posted back, or later lockCanvas calls
                // cannot get one.
                if (lockedCanvas != null) {
                    postFrame(lockedCanvas);
                }
                err.printStackTrace();
            } finally {
                isDrawing = false;
            }

        }
    }

    private static void drawExtra(Canvas canvas) {
    }

    /**
     * The surface's canvas, or frameCanvas while the surface gives none (not ready yet, or no
     * display at all), so that each frame is still composed in frameBitmap.
     */
    private static Canvas lockFrame() {
        Canvas canvas = surfaceHolder.lockCanvas();
        return canvas != null ? canvas : frameCanvas;
    }

    private static void postFrame(Canvas canvas) {
        // frameCanvas was never locked from the surface, so posting it would be an error. Frames
        // composed there just stay in frameBitmap.
        if (canvas != frameCanvas) {
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Same layers as renderFrame, but with no paused or isDrawing check, no scaling and no touch
     * sprite.
     */
    public static void renderOnce() {
        try {
            isDrawing = true;
            lockedCanvas = lockFrame();
            paint = new Paint();
            // Uses the same pacing and error handling as renderFrame below, so a call also sleeps
            // to fill out the frame interval.
            lockedCanvas.drawBitmap(backBitmap, 0, 0, paint); // 画面主体
            if (overlayDirty) {
                lockedCanvas.drawBitmap(overlayBitmap, 0, 0, paint);
                overlayBitmap.eraseColor(0);
                overlayDirty = false;
            }
            if (hudEnabled && hud != null) {
                if (hud.visible) {
                    hud.drawItems(lockedCanvas);
                }
            }
            IslandScene.drawRewardPopup(lockedCanvas);
            drawPopup(lockedCanvas);
            if (!BattleScene.running) {
                drawExtra(lockedCanvas);
            }
            postFrame(lockedCanvas);
            isDrawing = false;
            // Sleep to match the framerate
            long frameTime = System.currentTimeMillis() - lastFrameTime;
            
            
            // For example, during a battle, if composing took 30 ms the call sleeps 50 ms.
            int mm = BattleScene.running ? 80
                    : DisplayConfig.frameInterval;
            
            if (frameTime < mm) {
                Thread.sleep(mm - frameTime);
            }
            
            frameDuration = System.currentTimeMillis() - lastFrameTime;
            lastFrameTime = System.currentTimeMillis();
        } catch (Exception err) {
            isDrawing = false;
            if (lockedCanvas != null) {
                postFrame(lockedCanvas);
            }
            err.printStackTrace();
        } finally {
            isDrawing = false;
        }
    }

    /**
     * Clean the overlay.
     */
    public static void clearOverlay() {
        // Erasing with 0 leaves every pixel fully transparent. The dirty flag makes the next frame
        // compose whatever is drawn on overlayCanvas after this call.
        overlayDirty = true;
        overlayBitmap.eraseColor(0);
    }

    /**
     * Restores the six gesture flags to their initial values, so a stale gesture cannot go on as a
     * drag or multi-touch.
     */
    public static void resetTouchState() {
        touchDown = false;
        canTap = true;
        touchActive = true;
        dragPossible = false;
        dragged = false;
        multiTouch = false;
    }

    public static void onIdle() {
    }
    public static boolean hasTouch = false;
    public static boolean lastTouchHandled = false;
    /**
     * -100 lies off the screen, so a press or release never taken or reset counts as no hit.
     */
    public static int pressX = -100;
    public static int pressY = -100;
    public static int releaseX = -100;
    public static int releaseY = -100;
    public static int dragStartX = 0;
    public static int dragStartY = 0;
    public static int dragX = 0;
    public static int dragY = 0;
    public static boolean touchDown = false;
    public static boolean canTap = true;
    public static boolean touchActive = true;
    public static boolean dragPossible = false;
    public static boolean dragged = false;
    public static boolean multiTouch = false;
    /**
     * Index 0 and 1 hold the first and second pointer, set only while two pointers are down.
     */
    public static int[] multiDownX = new int[2];
    public static int[] multiDownY = new int[2];
    public static int[] multiMoveX = new int[2];
    public static int[] multiMoveY = new int[2];
    public static boolean moved = false;
    /**
     * Start point for swipe detection. Unlike pressX/pressY, it is re-taken at touch-down only
     * when no move is left over from an earlier gesture.
     */
    public static int pressOriginX = 0;
    public static int pressOriginY = 0;
    public static int moveX = 0;
    public static int moveY = 0;
    /** Swipe bits: 2 left, 4 right, 8 up, 0x10 down. */
    public static byte swipeFlags = 0;

    /**
     * Clears inputText so GameInputConnection appends to an empty string. It always returns 100.
     */
    public static int showSoftKeyboard() {
        inputMethodManager = (InputMethodManager) GameActivity.instance
                .getSystemService(GameActivity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        inputText = "";
        return 100;
    }

    /**
     * Filled by GameInputConnection.commitText and read back by package code.
     */
    static String inputText = "";

    private void onDetach() {

    }

    private void onAttach() {

    }

    /**
     * Registers the holder callback and focus flags again as the constructor does, but keeps the
     * existing bitmaps.
     */
    public void initSurface() {
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }
    WorldMap sceneRoot;
	Animation ballSprite;
	int marginLeft = 4;
	int marginTop = 4;
	int marginRight = 4;
	int marginBottom = 4;

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // fullEditor false gives the keyboard a minimal editor, and its committed text reaches
        // inputText.
        return new GameInputConnection(this, this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // HOME is consumed here. Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, msg);
    }

    /**
     * Returns false, so key releases are never treated as handled here.
     */
    public boolean onKeyUp(int keyCode, KeyEvent msg) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int numPointers = event.getPointerCount();
        // Single-pointer events are ignored while multiTouch is set. Only an ACTION_UP clears it,
        // through the switch at the end.
        if (numPointers == 1 && !multiTouch) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // No press is confirmed while the finger is down, and never by the previous
                    // release point; the release below unlocks it.
                    lastTouchHandled = true;
                    releaseX = releaseY = -100;
                    touchDown = true;
                    touchActive = true;
                    dragPossible = true;
                    dragged = false;

                    // The press point, drag start and drag point all begin at the finger, so a tap
                    // with no move has zero drag.
                    dragStartX = dragX = pressX = (int) event.getX();
                    dragStartY = dragY = pressY = (int) event.getY();
                    // Only now may the game thread pick the item under the finger, not at the last point.
                    canTap = false;

                    // moved is cleared on ACTION_UP, so after a normal gesture the origin is taken
                    // at every touch-down.
                    if (!moved) {
                        pressOriginX = (int) event.getX();
                        pressOriginY = (int) event.getY();
                    }
                    // Restarts the feedback sprite at the press point. renderFrame draws it until
                    // one cycle ends.
                    ballActive = true;
                    ball.setAction(0, true);
                    ball.loop = false;
                    touchDownX = pressX;
                    touchDownY = pressY;
                }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Uses the sum of the x and y distances from the press point. A press at
                    // (100,100) moving to (112,110) gives 12+10=22 > 20 and starts a drag. After
                    // that, every move updates the drag point, even inside the slop.
                    if (dragPossible) {
                        if (Math.abs(event.getX() - pressX)
                                + Math.abs(event.getY() - pressY) > TOUCH_SLOP
                                || dragged) {
                            dragX = (int) event.getX();
                            dragY = (int) event.getY();
                            dragged = true;
                        }
                    }

                    // determine the direction of pan
                    moved = true;
                    moveX = (int) event.getX();
                    moveY = (int) event.getY();
                    // Horizontal bits change only while neither is set, so the first direction
                    // past 5 px stays latched. With an origin at x=100, a move to 107 sets 4
                    // (right), and a later move to 90 does not switch to left.
                    if ((swipeFlags & 0x06) == 0) {
                        if ((moveX - pressOriginX) > 5) {
                            swipeFlags |= 4;
                        } else {
                            swipeFlags &= ~4;
                        }
                        if ((moveX - pressOriginX) < -5) {
                            swipeFlags |= 2;
                        } else {
                            swipeFlags &= ~2;
                        }
                    }
                    // Same latch for the vertical bits: 0x10 when more than 5 px below the origin,
                    // 8 when more than 5 px above it.
                    if ((swipeFlags & 0x18) == 0) {
                        if ((moveY - pressOriginY) > 5) {
                            swipeFlags |= 0x10;
                        } else {
                            swipeFlags &= ~0x10;
                        }
                        if ((moveY - pressOriginY) < -5) {
                            swipeFlags |= 8;
                        } else {
                            swipeFlags &= ~8;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The release point is kept for the game to read, and lastTouchHandled false
                    // marks it as not yet handled.
                    releaseX = (int) event.getX();
                    releaseY = (int) event.getY();
                    lastTouchHandled = false;
                    touchActive = false;
                    touchDown = false;
                    multiTouch = false;
                    dragPossible = false;
                    dragged = false;

                    moved = false;
                    // Clearing the flags unlatches both axes for the next gesture.
                    swipeFlags = 0;
                    GameDialogs.dragging = false;
                    break;
                default:
                    break;
            }
        } else if (numPointers == 2) {
            switch (event.getAction()) {
                // Records both pointers' start points and sets multiTouch, which blocks
                // single-pointer handling until the final ACTION_UP.
                case 261:
                    touchDown = true;
                    multiTouch = true;
                    touchDown = false;
                    dragPossible = false;

                    multiDownX[0] = (int) event.getX(0);
                    multiDownY[0] = (int) event.getY(0);
                    multiDownX[1] = (int) event.getX(1);
                    multiDownY[1] = (int) event.getY(1);
                    break;
                // Clears multiTouch as soon as one of the two pointers lifts.
                case 262:
                    multiTouch = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    multiMoveX[0] = (int) event.getX(0);
                    multiMoveY[0] = (int) event.getY(0);
                    multiMoveX[1] = (int) event.getX(1);
                    multiMoveY[1] = (int) event.getY(1);
                    break;
            }
        }
        // Runs for any pointer count, so a gesture that went through the two-pointer branch still
        // unlocks single-pointer handling at its final lift.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                multiTouch = false;
                break;
        }
        return true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // Clearing the flag lets renderFrame draw again if a frame was cut off while the surface
        // was gone.
        isDrawing = false;
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
    }

}
