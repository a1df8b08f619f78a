/*
 * Geometry helpers for drawing and hit-testing chart lines. They measure point-to-segment and
 * point-to-point distance, test whether a point lies inside a quadrangle or polygon, and find
 * points on a line from its slope. They also find the centre of a line's control points and build
 * the closed outline `Path` of a thick straight stroke. Every method takes plain coordinates or a
 * line item and keeps no state between calls.
 */
package com.galrero.pbmobile.customui.render.line;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;

import com.galrero.pbmobile.customui.render.line.lines.PbLineItem;
import com.galrero.pbmobile.customui.render.line.lines.PbSegment;

public class Distance {

    public static float pointToLine(float x, float y, PbSegment seg) {
        // Coordinates are truncated to whole pixels before measuring, so 10.9 and 10.1 both count
        // as 10.
        return (float) pointToSegmentDistance((int) seg.startX, (int) seg.startY,
                (int) seg.endX, (int) seg.endY, (int) x, (int) y);
    }

    /**
     * 点到线段的距离
     **/
    private static double pointToSegmentDistance(int startX, int startY, int endX, int endY,
                                                 int clickX, int clickY){
        double lineLen = pointDistance(startX, startY, endX, endY);
        double al = pointDistance(startX, startY, clickX, clickY);
        double bl = pointDistance(endX, endY, clickX, clickY);

        // A click on either end is distance 0 and skips the Heron term, whose product can dip
        // slightly below zero through rounding.
        if(bl <= 0.000001 || al <= 0.000001){
            return 0;
        }else if(lineLen <= 0.000001){
            return al;
        }else if(bl * bl >= lineLen * lineLen + al * al){
            return al;
        }else if(al * al >= lineLen * lineLen + bl * bl){
            return bl;
        }else {
            double p = (lineLen + al + bl) / 2;
            return 2*Math.sqrt(p*(p-lineLen)*(p-al)*(p-bl)) / lineLen;
        }
    }

    /**
     * 兩點間的距離
     **/
    private static double pointDistance(int x1, int y1, int x2, int y2) {
        int offX = x1 - x2;
        int offY = y1 - y2;
        return Math.sqrt(offX * offX + offY * offY);
    }

    /**
     * L(P1&P2)
     *
     * @return 距離
     */
    public static float distance(PointF p1, PointF p2) {
        float x = p1.x - p2.x;
        float y = p1.y - p2.y;
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * 區域內判斷（點是否在四邊形裡面）
     *
     * @param a b c d 4個頂點 p 要判斷的點
     * @return 在=true 不再=false
     */
    public static boolean pInQuadrangle(PointF a, PointF b, PointF c, PointF d, PointF p) {
        // The four triangles around p add up to the quadrangle's area only when p is inside or on
        // an edge. For a(0,0) b(4,0) c(4,4) d(0,4) and p(1,1): 2+6+6+2 = 16 = 8+8. B splits along
        // the a-c diagonal, so the vertices must run in order around the boundary. Fractional
        // coordinates leave the two sums a rounding error apart, hence the small tolerance.
        double A = triangleArea(a, b, p) + triangleArea(b, c, p) + triangleArea(c, d, p) + triangleArea(d, a, p);
        double B = triangleArea(a, b, c) + triangleArea(c, d, a);
        return Math.abs(A - B) < 0.001;
    }

    /**
     * 區域內判斷（點是否在四邊形裡面）
     *
     * @param xp y1...4 4個點的座標 x,y 要判斷的點
     * @return 在=true 不再=false
     */
    public static boolean pInQuadrangle(float[] xp, float[] yp, float x, float y) {
        // Corners and the test point are truncated to whole pixels. Shoelace areas are then
        // multiples of 0.5 and exact in double, which makes the exact A == B comparison workable.
        PointF a = new PointF((int) xp[0], (int) yp[0]);
        PointF b = new PointF((int) xp[1], (int) yp[1]);
        PointF c = new PointF((int) xp[2], (int) yp[2]);
        PointF d = new PointF((int) xp[3], (int) yp[3]);
        PointF point = new PointF((int) x, (int) y);
        double A = triangleArea(a, b, point) + triangleArea(b, c, point) + triangleArea(c, d, point) + triangleArea(d, a, point);
        double B = triangleArea(a, b, c) + triangleArea(c, d, a);
        return A == B;
    }

    /**
     * 三角形面積
     */
    private static double triangleArea(PointF a, PointF b, PointF c) {
        // Shoelace formula in double, so whole-pixel corners give exact areas.
        return Math.abs(((double) a.x * b.y + (double) b.x * c.y + (double) c.x * a.y - (double) b.x * a.y - (double) c.x * b.y - (double) a.x * c.y) / 2.0);
    }

    /**
     * 兩點的直線對應(P3點y值)的x值
     *
     * @return x值
     */
    public static float getLineX(float k, PointF p1, PointF p2) {
        // Solves the line through p2 with slope k for x at height p1.y. With k=2, p2(1,1) and
        // p1.y=5 it gives 1+4/2=3.
        float y = p1.y - p2.y;
        return (y / k) + p2.x;
    }

    /**
     * 兩點的直線對應(P3點x值)的y值
     *
     * @return y值
     */
    public static float getLineY(float k, PointF p1, PointF p2) {
        // Solves the line through p2 with slope k for y at p1.x. With k=2, p2(1,1) and p1.x=3 it
        // gives 2·2+1=5.
        float x = p1.x - p2.x;
        return (k * x) + p2.y;
    }


    /**
     * 线段中点计算
     */
    public static PointF calPelCenterPoint(PbLineItem line) {
        // 控制点的外接矩形
        Rect r = new Rect();
        // The first point seeds a zero-size rect and each later point widens it with union. An
        // empty list leaves the rect at 0,0,0,0, so the centre is (0,0).
        for (int i = 0; i < line.controlPoints.size(); i++) {
            PbPoint p = line.controlPoints.get(i);
            if (i == 0) {
                r.set((int) p.x, (int) p.y, (int) p.x, (int) p.y);
            } else {
                r.union((int) p.x, (int) p.y);
            }
        }
        // Integer division truncates the centre, e.g. left 1 and right 4 give x 2.
        return new PointF((r.right + r.left) / 2, (r.bottom + r.top) / 2);
    }

    /***
     * 角度計算
     *
     * @param p ：角度中心點
     * @param p0 ：P2點
     * @return 角度
     */

    public static float degree(PointF p, PointF p0, PointF p1) {
        // Returns the distance from p to p1, divided by half the distance from p to p0, times a
        // fixed factor. If p equals p0 the divisor is zero and the float result becomes infinite
        // or NaN.
        float x = p.x - p1.x;
        float y = p.y - p1.y;
        float l = (float) Math.sqrt(x * x + y * y);
        float l2 = distance(p, p0) / 2;
        return l / l2 * 57.32484f;
    }

    /**
     * 區域內判斷（點是否在多邊形裡面，非區域閉合非自我交叉都啊判斷在裡外）
     *
     * @param yp  y坐標集合(按0~n排列)
     * @param xp  x坐標集合(按0~n排列)
     * @param pux 要判斷的橫坐標
     * @param puy 要判斷的縱坐標
     * @return 在=true 不再=false
     */

    public boolean isInPoly(int[] yp, int[] xp, int pux, int puy) {
        int i, j = yp.length - 1;
        boolean oddNodes = false;
        for (i = 0; i < yp.length; i++) {
            // The half-open test, with one end strictly below and the other at or above, counts a
            // vertex lying on y=puy for only one of its two edges. The x test skips edges lying
            // wholly right of the point.
            if ((yp[i] < puy && yp[j] >= puy || yp[j] < puy && yp[i] >= puy)
                    && (xp[i] <= pux || xp[j] <= pux)) {
                oddNodes ^= (xp[i] + (float) (puy - yp[i]) / (yp[j] - yp[i]) * (xp[j] - xp[i]) < pux);
            }
            j = i;
        }
        return oddNodes;
    }



    /**
     * Builds a band 2·weight wide around the segment. Vertical lines go to a rectangle first,
     * because their slope would divide by zero.
     */
    public static Path getTiltedPathFromPoints(PointF pointStart, PointF pointEnd, float weight) {
        if (pointEnd.x == pointStart.x) {
            //vertical line
            return verticalStrokePath(pointStart,pointEnd,weight);
        }
        if (pointEnd.y == pointStart.y) {
            //horizontal line
            return horizontalStrokePath(pointStart,pointEnd,weight);
        }
        Path path = new Path();
        // The slope has its sign flipped for screen y running downward. So (k, 1) scaled by k_ is
        // a unit vector perpendicular to the line. For (0,0)-(4,4), k=-1 and k_≈0.707, so point1
        // is (0.707,-0.707).
        float k = (pointStart.y - pointEnd.y) / (pointEnd.x - pointStart.x);
        float k_ = (float) (1 / Math.sqrt(k * k + 1));

        PointF point1 = new PointF();
        point1.x = pointStart.x - k * weight * k_;
        point1.y = pointStart.y - weight * k_;
        PointF point2 = new PointF();
        point2.x = pointEnd.x - k * weight * k_;
        point2.y = pointEnd.y - weight * k_;
        PointF point3 = new PointF();
        point3.x = pointEnd.x + k * weight * k_;
        point3.y = pointEnd.y + weight * k_;
        PointF point4 = new PointF();
        point4.x = pointStart.x + k * weight * k_;
        point4.y = pointStart.y + weight * k_;
        // The corners go down one side and back up the other, so the outline does not cross
        // itself.
        path.moveTo(point1.x, point1.y);
        path.lineTo(point2.x, point2.y);
        path.lineTo(point3.x, point3.y);
        path.lineTo(point4.x, point4.y);
        path.close();
        return path;
    }

    private static Path verticalStrokePath(PointF p1, PointF p2, float strokeWidth){
        Path path = new Path();
        // The strip spans strokeWidth on each side of x. The left edge is clamped at 0, so a strip
        // near the left border is cut there.
        float left = Math.max(0, p1.x - strokeWidth);
        float right = p1.x + strokeWidth;
        float top = Math.min(p1.y, p2.y);
        float bottom = Math.max(p1.y, p2.y);
        path.addRect(left,top,right,bottom, Path.Direction.CW);
        return path;
    }

    private static Path horizontalStrokePath(PointF p1, PointF p2, float strokeWidth){
        Path path = new Path();
        float left = Math.min(p1.x, p2.x);
        float right = Math.max(p1.x, p2.x);
        // The top edge is clamped at 0, as is the left edge of the vertical strip.
        float top = Math.max(0, p1.y - strokeWidth);
        float bottom = p1.y + strokeWidth;
        path.addRect(left,top,right,bottom, Path.Direction.CW);
        return path;
    }
}
