/*
 * Runs the landscape detail activity under Robolectric and checks the drawing mode from the
 * outside, through labelled views and touch events. setUp seeds synthetic daily bars for one
 * contract, and each page test calls open(), which builds the activity and stores the drawing view
 * and the main chart rectangle in shared fields. The later helpers need those fields. Taps and
 * drags are given as fractions of that rectangle and sent straight to the drawing view, with a
 * render after each step, and saved() reads back the JSON file the page writes. The last two tests
 * call the geometry helpers directly, with no page.
 */
package com.galrero.pbmobile.customui.render.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.elrovex.zgyj.run.Phone;
import com.galrero.hqunit.data.PbKLineRecord;
import com.galrero.pbkit.hq.PbHQDataManager;
import com.galrero.pbmobile.customui.render.klineview.PbFFKLineView;
import com.galrero.pbmobile.customui.render.line.lines.PbGoldenLine;
import com.galrero.pbmobile.customui.render.line.lines.PbLineItem;
import com.galrero.pbmobile.customui.render.line.lines.PbSegmentLine;
import com.galrero.pbmobile.customui.render.line.view.PbDrawingView;
import com.galrero.pbmobile.stockdetail.PbMarketDetailActivity;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The landscape detail page's 画线 mode: tools, moving, saving, default styles, undo and redo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w780dp-h400dp-land")
public class DrawLineTest {
    /**
     * Used both as the intent extra and as the data key in setUp, so the opened page finds the
     * seeded bars; it is passed as a short extra.
     */
    private static final short MARKET = 3000;
    /**
     * Null until the first open(); kept so that a second open() can tear down the previous
     * activity first.
     */
    private ActivityController<PbMarketDetailActivity> page;
    private PbDrawingView drawing;
    /**
     * Main chart drawing limit captured by open(); every tap fraction is measured inside it.
     */
    private Rect main;

    @Before
    public void setUp() {
        Phone.runningTask(RuntimeEnvironment.getApplication());
        ArrayList<PbKLineRecord> bars = new ArrayList<>();
        // Opens rise by 100 per bar, from 70000 to 89900, and closes alternate above and below the
        // open. For i = 1: open 70100, close 69800, high 70700, low 69500.
        for (int i = 0; i < 200; i++) {
            PbKLineRecord k = new PbKLineRecord();
            // Consecutive integers from 20250101, so later dates compare larger, which the date
            // assertions rely on.
            k.date = 20250101 + i;
            k.open = 70000 + i * 100;
            k.close = k.open + (i % 2 == 0 ? 300 : -300);
            k.high = k.open + 600;
            k.low = k.open - 600;
            bars.add(k);
        }
        PbHQDataManager.getInstance().setKLineData(MARKET, "CL", bars);
    }

    /** opens the contract's landscape page, picks 日K and turns on 画线 */
    private void open() {
        // Destroying the old page before building a new one makes the new page read its lines and
        // styles back from storage, which the restore and default-style tests depend on.
        if (page != null) page.pause().stop().destroy();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PbMarketDetailActivity.class)
                .putExtra("market", MARKET).putExtra("code", "CL");
        page = Robolectric.buildActivity(PbMarketDetailActivity.class, intent).setup();
        click("日K");
        click("画线");
        // find matches the exact class, so a subclass of either view would not be found and the
        // field would stay null.
        drawing = find(root(), PbDrawingView.class);
        main = find(root(), PbFFKLineView.class).getMainDrawLimit().getRect();
    }

    private View root() {
        return page.get().getWindow().getDecorView();
    }

    /** lays out and draws the screen, as the phone does after each change */
    private void render() {
        // Runs the tasks posted on the main looper before drawing, so that layout and posted
        // updates have landed.
        shadowOf(Looper.getMainLooper()).idle();
        View root = root();
        // The bitmap is thrown away and only the side effects of draw matter; createBitmap throws
        // if the root has not been laid out to a non-zero size.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private void click(String text) {
        render();
        View v = findText(root(), text);
        // Fails with the label as the message if no such view exists or it or an ancestor is
        // hidden.
        assertTrue(text, v != null && v.isShown());
        v.performClick();
        render();
    }

    private static View findText(View v, String text) {
        // && binds tighter than ||, so this matches a TextView with exactly this text or any view
        // whose content description equals it. A null description becomes "null" and cannot match
        // a real label.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) || text.contentEquals(v.getContentDescription() + "")) {
            return v;
        }
        // Depth-first search in child order; the first match wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(View v, Class<T> cls) {
        if (cls == v.getClass()) return (T) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }

    private void touch(int action, float x, float y) {
        // Down time and event time are 0 for every event, so each gesture takes no time at all,
        // well within the tap limit.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        // Dispatched to the drawing view itself, bypassing its parents' touch handling.
        drawing.dispatchTouchEvent(e);
        e.recycle();
    }

    /** a tap (under 300 ms) on a point of the main chart area, as fractions of its width and height */
    private void tap(float fx, float fy) {
        PointF p = at(fx, fy);
        touch(MotionEvent.ACTION_DOWN, p.x, p.y);
        touch(MotionEvent.ACTION_UP, p.x, p.y);
        render();
    }

    private void drag(PointF from, float dy) {
        touch(MotionEvent.ACTION_DOWN, from.x, from.y);
        // A single move jumps the full dy in pixels; a negative dy moves up the screen.
        touch(MotionEvent.ACTION_MOVE, from.x, from.y + dy);
        touch(MotionEvent.ACTION_UP, from.x, from.y + dy);
        render();
    }

    private PointF at(float fx, float fy) {
        // With left 100 and width 600, fx 0.2 gives x 220.
        return new PointF(main.left + main.width() * fx, main.top + main.height() * fy);
    }

    private String saved() throws Exception {
        // Reads the whole file as UTF-8; throws if the page has not saved anything yet.
        return new String(java.nio.file.Files.readAllBytes(new java.io.File(page.get().getFilesDir(), "drawline/3000_CL_9.json").toPath()), "UTF-8");
    }

    @Test
    public void segmentDrawnByTwoTapsIsSelectedAndMoved() throws Exception {
        open();
        click("线段");
        tap(0.2f, 0.5f);
        // The first tap only records the start point, so no line exists until the second.
        assertEquals(0, drawing.getLines().size());
        tap(0.6f, 0.8f);
        assertEquals(1, drawing.getLines().size());
        PbLineItem seg = drawing.getLines().get(0);
        assertTrue(seg instanceof PbSegmentLine && seg.isSelected());
        PbPoint p0 = seg.controlPoints.get(0), p1 = seg.controlPoints.get(1);
        // Screen y grows downward, so the tap at 0.5 of the height maps to a higher price than the
        // one at 0.8; dates grow with x.
        assertTrue(p0.date > 20250101 && p1.date > p0.date && p0.price > p1.price);
        // Midpoint of the two taps: (0.2 + 0.6) / 2 = 0.4 and (0.5 + 0.8) / 2 = 0.65.
        PointF mid = at(0.4f, 0.65f);
        assertTrue(seg.isInRegion(mid.x, mid.y));

        tap(0.9f, 0.45f);
        // A tap away from the line clears the selection and removes the style bar that shows the
        // width label.
        assertFalse(seg.isSelected() || findText(root(), "宽2") != null);
        // Read before the drag because p0 is the same object afterwards, so the move must change
        // the point in place.
        int price = p0.price, date = p0.date;
        // A purely vertical drag of 30 px upward must raise the price and leave the date
        // unchanged.
        drag(mid, -30);
        assertTrue(seg.isSelected());
        assertEquals(date, p0.date);
        assertTrue(p0.price > price);
        assertTrue(seg.isInRegion(mid.x, mid.y - 30));
        // The new price is already in the file, so a move is saved as soon as it ends.
        assertTrue(saved().contains("\"Price\":" + p0.price));
    }

    @Test
    public void linesAreSavedAndRestored() throws Exception {
        open();
        click("黄金分割线");
        tap(0.3f, 0.4f);
        tap(0.5f, 0.8f);
        PbPoint drawn = drawing.getLines().get(0).controlPoints.get(1);
        assertTrue(saved().contains("\"Type\":\"GoldenLine\""));

        // The reopened page builds a new drawing view, so every line it shows must come from the
        // saved file.
        open();
        assertEquals(1, drawing.getLines().size());
        PbLineItem restored = drawing.getLines().get(0);
        assertTrue(restored instanceof PbGoldenLine);
        assertEquals(drawn.date, restored.controlPoints.get(1).date);
        assertEquals(drawn.price, restored.controlPoints.get(1).price);
        assertEquals(5, restored.refStrings.size());
    }

    @Test
    public void styleIsKeptAsTheTypesDefault() {
        open();
        click("黄金分割线");
        click("左侧");
        // Switching tools after choosing a golden-line option checks that each type keeps its own
        // style; the horizontal line below is drawn with a single tap.
        click("水平线");
        click("宽4");
        click("c_25_30");
        tap(0.5f, 0.5f);
        PbLineItem line = drawing.getLines().get(0);
        assertEquals("c_25_30", line.paintAttrs.themeColor);
        assertEquals(4, line.paintAttrs.lineWidthKey);

        open();
        click("黄金分割线");
        // After a reopen, the option chosen earlier is preselected for that type.
        assertTrue(findText(root(), "左侧").isSelected());
        click("水平线");
        assertTrue(findText(root(), "宽4").isSelected());
    }

    @Test
    public void undoRedoAndClear() throws Exception {
        open();
        click("水平线");
        tap(0.5f, 0.4f);
        click("水平线");
        tap(0.5f, 0.7f);
        PbLineItem second = drawing.getLines().get(1);
        click("撤销");
        assertEquals(1, drawing.getLines().size());
        // The number of pieces minus one is the number of occurrences. Trailing empty pieces are
        // dropped, which is harmless here because the JSON ends with a bracket.
        assertEquals(1, saved().split("HorizontalLine").length - 1);
        click("重做");
        // The redone line must be the same item that was undone, not a copy of it.
        assertEquals(second, drawing.getLines().get(1));
        click("清除");
        click("撤销");
        assertEquals(0, drawing.getLines().size());
        // After the clear, the file holds an empty JSON array rather than being removed.
        assertEquals("[]", saved());
    }

    @Test
    public void channelAndParallelLinesOnAVerticalBase() {
        open();
        for (String tool : new String[] {"通道线", "平行线"}) {
            click(tool);
            tap(0.3f, 0.4f);
            // The first two taps share x 0.3 and form a vertical base from 0.4 to 0.8 of the
            // height; the third tap at x 0.6 places the copy.
            tap(0.3f, 0.8f);
            tap(0.6f, 0.6f);
            PbLineItem line = drawing.getLines().get(drawing.getLines().size() - 1);
            // between lies halfway from the base to the copy, copy lies on the copied line, and
            // outside is beyond the copy.
            PointF between = at(0.45f, 0.6f), copy = at(0.6f, 0.45f), outside = at(0.8f, 0.6f);
            assertTrue(tool, line.isInRegion(between.x, between.y) && line.isInRegion(copy.x, copy.y));
            assertFalse(tool, line.isInRegion(outside.x, outside.y));
            // Clearing leaves the next tool's line as the only one, so the last index always
            // points at the line just drawn.
            click("清除");
        }
    }

    @Test
    public void pointsInsideShapesWithSlantedEdgesOrFractionalCorners() {
        // the crossing of the edge (0,10)-(10,0) at y 4 lies at x 6, right of the point
        assertTrue(new Distance().isInPoly(new int[] {0, 0, 10}, new int[] {0, 10, 0}, 4, 4));
        // The corners span x 0.3 to 10.1 and y 0.7 to 9.9. (3.7, 5.3) lies inside, and (11.7, 5.3)
        // lies to the right of the 10.1 edge.
        assertTrue(Distance.pInQuadrangle(new PointF(0.3f, 0.7f), new PointF(10.1f, 0.7f), new PointF(10.1f, 9.9f),
                new PointF(0.3f, 9.9f), new PointF(3.7f, 5.3f)));
        assertFalse(Distance.pInQuadrangle(new PointF(0.3f, 0.7f), new PointF(10.1f, 0.7f), new PointF(10.1f, 9.9f),
                new PointF(0.3f, 9.9f), new PointF(11.7f, 5.3f)));
    }

    @Test
    public void centreOfALineIsTheMiddleOfItsPoints() {
        PbLineItem line = PbLineItem.createNewLine(3);
        line.addControlPoint(new PbPoint(10, 80));
        line.addControlPoint(new PbPoint(50, 20));
        // The centre averages the two points: (10 + 50) / 2 = 30 and (80 + 20) / 2 = 50.
        assertEquals(new PointF(30, 50), Distance.calPelCenterPoint(line));
    }
}
