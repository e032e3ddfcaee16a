/*
 * Robolectric tests of the live wallpaper service on a 300 by 640 screen: that the package manager
 * lists it as a wallpaper, and how its engine scales, swaps, pans and draws paintings. Each test
 * builds a fresh engine through engine(), reads its package-visible fields, and drives scheduled
 * work by advancing the main looper's clock. Timing therefore follows MainService.delay and the
 * five second frame interval, not real time.
 */
package com.zaldedor.lwprado;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w300dp-h640dp")
public class MainServiceTest {

	/** The engine as Android makes it: the service created, then asked for its engine. */
	static MainService.RenderEngine engine() {
		// Creating the service before asking for its engine follows the system's lifecycle order;
		// by the time this returns, the engine already holds its screen size and first painting,
		// as the next tests read them with no further calls.
		MainService service = Robolectric.buildService(MainService.class).create().get();
		return (MainService.RenderEngine) service.onCreateEngine();
	}

	/** An engine whose surface may be drawn on, as the host leaves it once attached. */
	private static MainService.RenderEngine drawingEngine() throws Exception {
		MainService.RenderEngine engine = engine();
		// mDrawingAllowed is a private field of the framework Engine, reached by reflection
		// because no host attaches this engine in the test; the drawing tests need it true before
		// drawframe is called.
		Field drawingAllowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
		drawingAllowed.setAccessible(true);
		drawingAllowed.setBoolean(engine, true);
		return engine;
	}

	@Test
	public void pickerFindsTheWallpaperAndReadsItsMetaData() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		PackageManager pm = context.getPackageManager();
		// GET_META_DATA makes the ResolveInfo carry the wallpaper meta-data that WallpaperInfo
		// parses below.
		List<ResolveInfo> found = pm.queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
		assertEquals(1, found.size());
		assertEquals(MainService.class.getName(), found.get(0).serviceInfo.name);
		assertEquals(Manifest.permission.BIND_WALLPAPER, found.get(0).serviceInfo.permission);
		// The WallpaperInfo constructor reads the service's wallpaper XML and throws if it is
		// missing or malformed, so reaching the thumbnail check shows the meta-data is valid.
		WallpaperInfo info = new WallpaperInfo(context, found.get(0));
		assertNotNull(info.loadThumbnail(pm));
	}

	@Test
	public void engineScalesPaintingToScreenHeightKeepingAspectRatio() {
		MainService.RenderEngine engine = engine();
		// At the default density one dp is one pixel, so the qualifiers give these pixel sizes.
		assertEquals(300f, engine.width, 0f);
		assertEquals(640f, engine.height, 0f);
		// The 50 x 40 placeholders scale to the 640 high screen as 800 x 640.
		assertEquals(640, engine.scaledpainting.getHeight());
		// The scale factor is 640 / 40 = 16, and 50 × 16 gives the width.
		assertEquals(800, engine.scaledpainting.getWidth());
	}

	@Test
	public void newPaintingIsLoadedEveryDelayUntilTheEngineIsDestroyed() {
		MainService.RenderEngine engine = engine();
		Bitmap first = engine.scaledpainting;
		// One millisecond short of delay must leave the same bitmap object and the last
		// millisecond must replace it, pinning the swap to exactly delay after creation.
		ShadowLooper.idleMainLooper(MainService.delay - 1, MILLISECONDS);
		assertSame(first, engine.scaledpainting);
		ShadowLooper.idleMainLooper(1, MILLISECONDS);
		assertNotSame(first, engine.scaledpainting);
		engine.onDestroy();
		Bitmap last = engine.scaledpainting;
		// A whole further delay passes after onDestroy with no swap, so destroying the engine
		// stops the pending reload.
		ShadowLooper.idleMainLooper(MainService.delay, MILLISECONDS);
		assertSame(last, engine.scaledpainting);
	}

	@Test
	public void drawframeDrawsPaintingOnBlackAtPanOffsetEveryFiveSeconds() throws Exception {
		MainService.RenderEngine engine = drawingEngine();
		// mxOffset is set directly, bypassing onOffsetsChanged, so the expected draw position is
		// exactly (-100,0).
		engine.mxOffset = -100;
		engine.drawframe();
		Canvas canvas = engine.canvas;
		String frame = "draw color " + Color.BLACK + "\n"
				+ shadowOf(engine.scaledpainting).getDescription() + " at (-100,0)";
		// The shadow canvas records each call as text: a black fill, then the painting at the pan
		// offset.
		assertEquals(frame, shadowOf(canvas).getDescription());
		// Five seconds later the same two calls are appended, showing drawframe rescheduled itself
		// without a second explicit call.
		ShadowLooper.idleMainLooper(5000, MILLISECONDS);
		assertEquals(frame + frame, shadowOf(canvas).getDescription());
	}

	@Test
	public void hiddenWallpaperStopsDrawingUntilShownButKeepsChangingPaintings() throws Exception {
		MainService.RenderEngine engine = drawingEngine();
		engine.drawframe();
		Canvas canvas = engine.canvas;
		String drawn = shadowOf(canvas).getDescription();
		Bitmap painting = engine.scaledpainting;
		engine.onVisibilityChanged(false);
		// While hidden, a full delay passes: the canvas record stays unchanged, yet the painting
		// is still replaced.
		ShadowLooper.idleMainLooper(MainService.delay, MILLISECONDS);
		assertEquals(drawn, shadowOf(canvas).getDescription());
		assertNotSame(painting, engine.scaledpainting);
		engine.onVisibilityChanged(true);
		// Becoming visible draws at once, before the looper is advanced, using the newly loaded
		// painting.
		assertEquals(drawn + "draw color " + Color.BLACK + "\n"
				+ shadowOf(engine.scaledpainting).getDescription(), shadowOf(canvas).getDescription());
	}

	@Test
	public void everyNumberedPaintingAndNoOtherIsLoaded() {
		MainService.RenderEngine engine = engine();
		// 400 loads leave out one of 22 equally likely paintings with a chance below one in a million.
		Set<String> loaded = new TreeSet<>();
		for (int i = 0; i < 400; i++) {
			String description = shadowOf(engine.scaledpainting).getDescription();
			// The description names the resource; 9 is the length of "drawable/", so the substring
			// is the bare name, such as prado7, up to " scaled".
			loaded.add(description.substring(description.indexOf("drawable/") + 9, description.indexOf(" scaled")));
			ShadowLooper.idleMainLooper(MainService.delay, MILLISECONDS);
		}
		Set<String> numbered = new TreeSet<>();
		for (int i = 0; i < 22; i++) {
			numbered.add("prado" + i);
		}
		// Comparing sets checks both that each of prado0 to prado21 appeared and that no other
		// name did.
		assertEquals(numbered, loaded);
	}
}
