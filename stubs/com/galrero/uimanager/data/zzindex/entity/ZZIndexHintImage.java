// Stand-in for the SDK's VIP-indicator hint image entry (ZzConfig.json): page type, size, click area, link.
package com.galrero.uimanager.data.zzindex.entity;

public class ZZIndexHintImage implements Cloneable {
    private int type;
    private String name = "";
    private String url = "";
    private String imageUrl = "";
    private double width, height, h;
    private int leftX, leftY, rightX, rightY;

    public int getType() { return type; }

    public String getName() { return name; }

    public String getUrl() { return url; }

    public String getImageUrl() { return imageUrl; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public double getWidth() { return width; }

    public double getHeight() { return height; }

    public double getH() { return h; }

    public void setH(double h) { this.h = h; }

    public int getLeftX() { return leftX; }

    public void setLeftX(int v) { leftX = v; }

    public int getLeftY() { return leftY; }

    public void setLeftY(int v) { leftY = v; }

    public int getRightX() { return rightX; }

    public void setRightX(int v) { rightX = v; }

    public int getRightY() { return rightY; }

    public void setRightY(int v) { rightY = v; }

    @Override
    public ZZIndexHintImage clone() {
        try {
            return (ZZIndexHintImage) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
