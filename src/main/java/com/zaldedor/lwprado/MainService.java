package com.zaldedor.lwprado;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.Random;

public class MainService extends WallpaperService {
	
    public static final String SHARED_PREFS_NAME="liveWallpaperSettings";
    
    private final Handler mHandler = new Handler();
	@Override
	public void onDestroy(){
		super.onDestroy();

		 
	}
	
	//boolean to dictate whether it is time to refresh imagery
	static boolean timeToUpdate = true;
	//Delay between loading new paintings
	static int delay = 60000;
	//Sets the transition time from frame to frame
	static int transitionTime = 1000;
	//Sets the boolean to say whether it should initialise as portait
	static boolean portraitorientation = true;
	float paintingWidth;
	float paintingheight;

	 float scaledpaintingWidth ;
	 float scaledpaintingheight ; 


	@Override
	public Engine onCreateEngine() {
		return new RenderEngine();

	}

	class RenderEngine extends Engine {

		Bitmap painting;
		int currentFrame;
		boolean mVisible = true;
		float width;
		float height;
		Canvas canvas = null;
		
		float screenheight;
		Bitmap scaledpainting;
		float scalefactor; 
		float aspectratio;
		float mxOffset;
		float mOffset;

		float imageHeight;
		float imageWidth;

		//create a new handler
		final Handler handler = new Handler();

					//Runnable that loads a new painting when the timer fires

										private Runnable updateTimer = new Runnable() {
										public void run() {
										update();
										}
										};

	/**
	 * Read the screen dimensions and load the first painting
	 */
	RenderEngine() {
		final Display display = ((WindowManager) MainService.this
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		update();
				}



		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			super.onOffsetsChanged(mxOffset, 0.5f, xOffsetStep,
					yOffsetStep, xPixelOffset, yPixelOffset);




		// The branches cover scaled widths of at least 2x the screen, at most 1x, and strictly in
		// between. Both scrolling branches use (scaledWidth - width) / width * xPixelOffset.
		if(scaledpaintingWidth>=width*2) {
		mxOffset = ((scaledpaintingWidth-width)/width) *xPixelOffset;
		drawframe();
		}
		else if (scaledpaintingWidth<=width)

		{
		mxOffset = 0;
		drawframe();

		}
		else if ( ((scaledpaintingWidth-width)<width) && ((scaledpaintingWidth-width) >0))  {
	mxOffset = xPixelOffset *(scaledpaintingWidth-width)/width;
			drawframe();

		}







		}
		



	/**
			Something that will call the update whenever you need some Fresh art
  	*/
	private void update() {
					
				// Schedules the next update every delay ms before loading. Since the constructor
				// calls update(), the timer runs from engine creation.
				mHandler.postDelayed(updateTimer, delay);

//create a new random object to get a new painting number from 0 to 21
				Random rand = new Random();
				int randomNum = rand.nextInt(22);
		
				// Look up the painting named prado plus the random integer and store its resource id
				int paintingResource = getResources().getIdentifier("prado" + randomNum, "drawable", getPackageName());
				
				painting = BitmapFactory.decodeResource(getResources(),paintingResource);
				mxOffset =0;
				paintingWidth = painting.getWidth();
				paintingheight = painting.getHeight();
				aspectratio = paintingWidth / paintingheight;
			
				
				screenheight =height ;
				imageHeight = painting.getHeight();
				imageWidth = painting.getWidth();
/**
 * 	scale factor used to calculate new width of painting
 * 	then this width can be used to decide how much the bitmap should move on scroll.
 */
				float scalefactor = screenheight / imageHeight;




				// Scales to the screen height and keeps the aspect ratio. A 1000x800 painting on a
				// 1600-high screen has a scale factor of 2 and becomes 2000x1600.
				scaledpainting = Bitmap.createScaledBitmap(painting,(int)(paintingWidth *scalefactor),(int)height,true); //create a bitmap that is the size of screen height
				scaledpaintingWidth = scaledpainting.getWidth();
				// Only scaledpainting is drawn after this, so the recycled original must not be
				// used again.
				painting.recycle();
		    System.gc();

	}




	@Override
	public void onVisibilityChanged(boolean visible) {

		// Only drawing stops when hidden, and it starts again when shown. The painting timer keeps firing.
		this.mVisible = visible;
		drawframe();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacks(updateTimer);
	}
			void drawframe() {
		if (mVisible) {
			final SurfaceHolder holder = getSurfaceHolder();

		
				try { 
					canvas = holder.lockCanvas();

					if (canvas != null) {
					canvas.translate(mxOffset,0);
						// Clear the screen
						canvas.save();
						canvas.drawColor(Color.BLACK);


				
						canvas.drawBitmap(scaledpainting,0,0, null );
						canvas.restore();
				canvas.translate(mxOffset,0);	


					}
				} finally {
					if (canvas != null)
						holder.unlockCanvasAndPost(canvas);
				}
			// Reschedule the next redraw
			mHandler.removeCallbacks(mDrawScene);
			// The removeCallbacks call above leaves at most one pending redraw. Redraws repeat
			// every 5000 ms only while visible.
			if (mVisible) {
				mHandler.postDelayed(mDrawScene, 5000);
			}
		}
	}
	
	private final Runnable mDrawScene = new Runnable() {
		public void run() {
			drawframe();
		}
	};
	}
	
}
