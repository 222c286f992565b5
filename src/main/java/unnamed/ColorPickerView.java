/*
 * Interactive color chooser drawn as a hue ring, with a center knob in simple mode, next to a
 * vertical bar that runs from black through the current color to white. Advanced mode fills the
 * ring into a disc and adds swatches of the initial and current colors. onSizeChanged derives all
 * geometry from the view size, onDraw paints from those fields, and onTouchEvent hands each event
 * to onMove, which rewrites selectedColor and calls commitColor to notify the host. The mode flag
 * is read during sizing, so setAdvancedMode must be called before the view is laid out.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public final class ColorPickerView extends View {
    // 色环使用的色相颜色
    public static final int[] HUE_COLORS = {
            0xffff0000, 0xffff00ff, 0xff0000ff, 0xff00ffff, 0xff00ff00, 0xffffff00, 0xffff0000
    };

    public final Paint fillPaint; // 色块和颜色选择条下方的填充画笔

    public final Paint strokePaint; // 绘制色环

    public final Paint circlePaint; // 绘制中心按钮

    public final Paint gradientPaint; // 绘制颜色选择条

    public final Paint swatchPaint; // 高级模式下的色块绘制

    public final Paint textPaint; // 绘制文本（高级模式）

    public final OnColorChangedListener host; // 所属的颜色选择器

    public boolean colorSelected; // 按下中心按钮确认了颜色

    /**
     * Index 1 is only a placeholder. onDraw overwrites it with selectedColor whenever it rebuilds
     * the gradient, and onMove reads it back as the bar's middle stop.
     */
    public final int[] shaderColors = { // 颜色选择条的着色数据
            0xff000000, 0x00000000, 0xffffffff
    };

    /**
     * Written in onDraw and read in onMove, each time inside a synchronized block on this
     * rectangle.
     */
    public final RectF barRect = new RectF(); // 颜色选择条区域

    public final int initialColor; // 初始颜色

    public final int baseColor; // 基础颜色

    public final float scale; // 颜色调整系数

    public int selectedColor; // 选中的颜色

    public float centerX; // 色环中心点x坐标

    public float centerY; // 色环中心点y坐标

    public float radius; // 色环半径

    public float barLeft; // 颜色选择条x坐标

    public float barTop; // 颜色选择条y坐标

    public float barWidth; // 颜色选择条宽度

    public float originX; // 原点x坐标

    public float originY; // 原点y坐标

    public int swatchTop; // 色块顶部坐标

    /**
     * One tenth of the content width; the radius and bar width derive from it.
     */
    public int unitSize; // 布局需要的基本单位大小

    public int cellWidth; // 单元格宽度

    public int cellHeight; // 单元格高度

    /**
     * A third of the ring radius, truncated to an int.
     */
    public int knobRadius; // 中心按钮半径

    /**
     * onDraw sets this back to true after every frame. A bar touch clears it so the next frame
     * reuses the old gradient and the bar does not shift under the finger.
     */
    public boolean shaderDirty = true; // 是否需要重建颜色选择条的渐变

    public boolean autoSelect; // 自动选择颜色

    public boolean advancedMode; // 高级模式

    /**
     * Stays null until the first advanced-mode draw, and onMove ignores touches in advanced mode
     * until then.
     */
    public Rect leftCellRect; // 左侧单元格绘制区域

    public final Rect rightCellRect = new Rect(); // 右侧单元格绘制区域

    public final RectF ovalRect = new RectF(); // 色环绘制区域

    public boolean pressed; // 是否按下

    public boolean highlighted; // 是否高亮

    /**
     * Initial and selected colors go through ColorTools.adjust with scaleBy. baseColor is stored
     * as given and becomes the fill under the swatches and the bar.
     */
    public ColorPickerView(Context context, OnColorChangedListener hostInstance, int initialColor, int selectedColor,
            int baseColor, float scaleBy) {
        super(context);

        // 初始化基础组件
        fillPaint = new Paint();
        fillPaint.setColor(baseColor); // 将基础颜色作为默认填充色
        this.host = hostInstance;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        swatchPaint = new Paint();
        swatchPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        textPaint = new Paint();

        this.initialColor = ColorTools.adjust(initialColor, scaleBy);
        this.selectedColor = ColorTools.adjust(selectedColor, scaleBy);
        this.scale = scaleBy;
        this.baseColor = baseColor;

        // 按系数调整颜色选择条的颜色
        for (int i = 0; i < shaderColors.length; i++) {
            // Index 1 is adjusted too, but it is replaced by selectedColor before the first
            // gradient is built.
            shaderColors[i] = ColorTools.adjust(shaderColors[i], scaleBy);
        }

        // 触发 LayoutUtils 的类初始化
        RelativeLayout.LayoutParams params = LayoutUtils.defaultParams;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    // 按比例在两个颜色分量之间插值
    public static int lerpColor(int a, int b, float t) {
        // t is not clamped, so values outside 0..1 extrapolate. Example: a=0, b=255, t=0.5 gives
        // round(127.5) = 128.
        return Math.round(t * (b - a)) + a;
    }

    // 提交颜色选择
    public final void commitColor() {
        // 设置颜色，按下中心按钮时确认并关闭对话框
        colorSelected = pressed;
        // The host is notified in both cases; colorSelected records whether the knob was pressed
        // at commit time.
        host.onColorChanged(this, selectedColor);
    }

    // 设置当前颜色
    public void setCurrentColor(int color) {
        // Stored as given, unlike in the constructor, which passes colors through
        // ColorTools.adjust.
        selectedColor = color;
        if (autoSelect) {
            // 自动选择模式下立即提交颜色
            commitColor();
        }
        invalidate();
    }

    /**
     * Paints in three passes, each between save and restore: the advanced-mode swatches, then the
     * ring and knob around the translated ring center, then the gradient bar in view coordinates.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // 高级模式下绘制初始颜色和当前颜色的色块
        if (advancedMode) {
            canvas.save();
            swatchPaint.setColor(initialColor);

            // Swatches start one cell in from the left padding. The left swatch is two cells wide,
            // the next cell holds the ">" arrow, then comes the two-cell right swatch, using six
            // of the seven cells. Example with cellWidth 20 and no padding: left swatch 20..60,
            // arrow 60..80, right swatch 80..120.
            int swatchLeft = cellWidth + getPaddingLeft();
            int top = swatchTop;
            if (leftCellRect == null)
                leftCellRect = new Rect();
            leftCellRect.left = swatchLeft;
            leftCellRect.top = top;
            leftCellRect.right = leftCellRect.left + cellWidth;
            leftCellRect.right += cellWidth;
            leftCellRect.bottom = leftCellRect.top + cellHeight;
            // The base color goes down first so the SRC_ATOP swatch paint has a destination to
            // draw onto. A translucent initial color therefore shows blended over the base color.
            canvas.drawRect(leftCellRect, fillPaint);
            canvas.drawRect(leftCellRect, swatchPaint);

            // 绘文字
            textPaint.setTextSize(cellWidth);
            int arrowLeft = leftCellRect.right;
            // 触发 DrawCache 的类初始化
            Paint sharedPaint = DrawCache.paint;
            Rect textBounds = new Rect();
            // The bounds of "A" give a glyph height used to center the arrow. The baseline sits
            // that height below the cell top, plus half of the leftover space.
            textPaint.getTextBounds("A", 0, 1, textBounds);
            Point textSize = new Point(Math.abs(textBounds.width()), Math.abs(textBounds.height()));
            canvas.drawText(">",
                    (cellWidth - textSize.x) / 2 + arrowLeft,
                    (cellHeight - textSize.y) / 2 + (top + textSize.y),
                    textPaint);

            // 第二个矩形绘制
            swatchPaint.setColor(selectedColor);
            rightCellRect.left = arrowLeft + cellWidth;
            rightCellRect.top = top;
            rightCellRect.right = rightCellRect.left + cellWidth;
            rightCellRect.right += cellWidth;
            rightCellRect.bottom = rightCellRect.top + cellHeight;
            canvas.drawRect(rightCellRect, fillPaint);
            canvas.drawRect(rightCellRect, swatchPaint);

            canvas.restore();
        }

        canvas.save();
        // Moves the origin to the ring center, so the shapes below are drawn around (0, 0).
        canvas.translate(originX + centerX, originY + centerY);
        circlePaint.setColor(selectedColor);

        float r;
        if (advancedMode) {
            // Advanced mode: a stroke as wide as the radius around an oval of half the radius
            // covers 0..radius, which is a filled disc. Example with radius 100: stroke 100, oval
            // radius 50.
            r = radius / 2;
        } else {
            // Simple mode: the stroke is radius/2, set in onSizeChanged, and the oval is pulled in
            // by half of it so the band ends exactly at radius. Example with radius 100: stroke
            // 50, oval 75, band 50..100, and a knob of radius 33 that sits inside the hole.
            r = radius - strokePaint.getStrokeWidth() * 0.5f;
            canvas.drawCircle(0, 0, knobRadius, circlePaint);
        }
        ovalRect.top = ovalRect.left = -r;
        ovalRect.right = ovalRect.bottom = r;
        canvas.drawOval(ovalRect, strokePaint);

        if (pressed) {
            circlePaint.setStyle(Paint.Style.STROKE);

            // The outline is at full alpha while the finger stays on the knob and half alpha once
            // it slides off. The setColor at the start of the next frame resets this alpha.
            if (highlighted)
                circlePaint.setAlpha(0xFF);
            else
                circlePaint.setAlpha(0x80);

            canvas.drawCircle(0, 0, knobRadius + circlePaint.getStrokeWidth(), circlePaint);

            circlePaint.setStyle(Paint.Style.FILL);
        }
        canvas.restore();

        // 绘制颜色选择条
        canvas.save();
        // The bar is as tall as the ring's diameter and shares its top edge.
        final float height = radius * 2;
        final float left = barLeft;
        final float top = barTop;
        final int width = (int) barWidth;

        // 更新渐变（如果需要）
        if (shaderDirty) {
            // 渐变中间使用当前选中的颜色
            shaderColors[1] = selectedColor;
            // Vertical gradient of black, then the selected color, then white across the bar's
            // height; CLAMP holds the end colors beyond it.
            gradientPaint.setShader(new LinearGradient(
                    0, top, 0, top + height,
                    shaderColors,
                    null,
                    Shader.TileMode.CLAMP));
        }

        synchronized (barRect) {
            barRect.left = left;
            barRect.top = top;
            barRect.right = left + width;
            barRect.bottom = top + height;
        }
        // Base fill goes first, then the SRC_ATOP gradient over it, as with the swatches.
        canvas.drawRect(barRect, fillPaint);
        canvas.drawRect(barRect, gradientPaint);

        // Re-armed every frame, so only the frame right after a bar touch skips the rebuild.
        shaderDirty = true;
        canvas.restore();

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        // A portrait size is capped at 1.25 times the width. Example: width 400 with height 800
        // measures as 400x500.
        if (height > width)
            setMeasuredDimension(width, Math.min(height, (int) (width * 1.25f)));
        else
            setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped, which leaves the previous geometry in place.
        if (w > 0 && h > 0) {
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int verticalPadding = getPaddingTop() + getPaddingBottom();
            if (advancedMode) {
                // Advanced mode splits the space. Above a 0.8 aspect ratio the swatches take the
                // top quarter row; otherwise they take the left half. The reserved part is added
                // to the padding so the ring is sized from what remains.
                if (h > w * 0.8) {
                    // 竖向布局：色块位于色环上方
                    cellWidth = (w - horizontalPadding) / 7;
                    int rowHeight = (h - verticalPadding) / 4;
                    cellHeight = rowHeight / 2;
                    if (cellHeight > cellWidth) {
                        cellHeight = cellWidth;
                    }
                    verticalPadding += rowHeight;
                    // Centers the swatch row vertically within the reserved top row.
                    swatchTop = (rowHeight - cellHeight) / 2 + getPaddingTop();
                } else {
                    // 横向布局：色块位于左半部分
                    int halfWidth = (w - horizontalPadding) / 2;
                    horizontalPadding += halfWidth;
                    cellWidth = halfWidth / 7;
                    int availableHeight = h - verticalPadding;
                    cellHeight = availableHeight / 2;
                    if (cellHeight > cellWidth) {
                        cellHeight = cellWidth;
                    }
                    swatchTop = (availableHeight - cellHeight) / 2 + getPaddingTop();
                }
            }
            int contentWidth = w - horizontalPadding;
            unitSize = contentWidth / 10;
            float contentHeight = h - verticalPadding;
            // The radius is the smaller of 3.5 units and 45% of the content height. Example,
            // simple mode at 400x500 with no padding: unit 40, min(140, 225) gives radius 140 and
            // knob radius 46.
            float ringRadius = (float) Math.min(unitSize * 3.5, (int) (0.9f * contentHeight) * 0.5);
            radius = ringRadius;
            // The center coordinates equal the radius, measured from originX/originY, which mark
            // the ring's bounding-box corner.
            centerX = ringRadius;
            centerY = ringRadius;
            knobRadius = (int) (ringRadius / 3.0f);
            if (advancedMode) {
                // A hue sweep screened with a radial gradient that runs from the adjusted base
                // color at the center to the base adjusted by 1 - scale at the rim.
                SweepGradient sweepGradient = new SweepGradient(0, 0, HUE_COLORS, null);
                RadialGradient radialGradient = new RadialGradient(0, 0, radius,
                        ColorTools.adjust(baseColor, 1.0f), ColorTools.adjust(baseColor, 1.0f - scale),
                        Shader.TileMode.CLAMP);
                strokePaint.setShader(new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.SCREEN));
                strokePaint.setStrokeWidth(radius);
            } else {
                strokePaint.setShader(new SweepGradient(0, 0, HUE_COLORS, null));
                strokePaint.setStrokeWidth(radius / 2.0f);
            }
            // The bar is two units wide but never wider than the radius.
            barWidth = unitSize * 2;
            if (barWidth > radius) {
                barWidth = radius;
            }
            // Centers the ring, a 10 px gap and the bar horizontally in the content width, and
            // centers the ring vertically. Continuing the 400x500 example: bar width 80, originX
            // 15, originY 110, barLeft 305.
            originX = (contentWidth - radius * 2.0f - 10.0f - barWidth) / 2.0f
                    + getPaddingLeft();
            originY = (contentHeight - radius * 2.0f) / 2.0f + getPaddingTop();
            barLeft = radius * 2.0f + originX + 10.0f;
            barTop = originY;
        }
    }

    /**
     * Hit-tests one touch point and updates the selection. Ring tests use coordinates relative to
     * the ring center, while the bar test uses raw view coordinates because barRect is stored in
     * view space. Returns true on every path, so the view keeps receiving the gesture.
     */
    private boolean onMove(float x, float y, int action) {
        // 高级模式下色块尚未绘制时忽略触摸
        if (advancedMode && leftCellRect == null) {
            return true;
        }
        final float translatedX = x - originX;
        final float translatedY = y - originY;
        final float dx = translatedX - this.centerX;
        final float dy = translatedY - this.centerY;
        final double distanceSquared = dx * dx + dy * dy;
        final float distance = (float) Math.sqrt(distanceSquared);
        final boolean isInCenter = distance <= knobRadius && !advancedMode;
        // Covers the whole disc of this radius, including the hole inside the simple-mode band.
        // Knob presses are handled before this test is consulted.
        final boolean isInColorRing = Math.sqrt(distanceSquared) <= this.radius;
        boolean isInBar = false;

        synchronized (barRect) {
            isInBar = barRect.contains(x, y);
        }

        // leftCellRect is non-null here in advanced mode, because of the early return above.
        boolean isInLeftCell = advancedMode && leftCellRect.contains((int) x, (int) y);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A touch-down outside the knob clears any earlier press.
                pressed = isInCenter;
                if (isInCenter) {
                    highlighted = true;
                    invalidate();
                    break;
                } else if (isInLeftCell) {
                    selectedColor = initialColor;
                    invalidate();
                    break;
                }
                // 继续按移动处理
            case MotionEvent.ACTION_MOVE:
                if (pressed) {
                    // Redraws only when the finger crosses the knob edge.
                    if (highlighted != isInCenter) {
                        highlighted = isInCenter;
                        invalidate();
                    }
                } else if (isInColorRing) {
                    // 色环区域点击 - 角度决定色相，距离决定饱和度
                    float angle = (float) Math.atan2(dy, dx);
                    // atan2 gives -π..π; dividing by 2π and wrapping negatives yields 0..1.
                    // Example: a point straight below the center gives angle π/2, so unit 0.25.
                    float unit = angle / 6.283185f;
                    if (unit < 0) {
                        unit += 1;
                    }
                    int color = overlayByHue(unit);

                    float[] hsv = new float[3];
                    Color.colorToHSV(color, hsv);
                    // Keeps the ring color's hue and value and sets saturation from distance, from
                    // 0 at the center up to 1 at the rim.
                    float saturation = distance / this.radius;
                    color = Color.HSVToColor(new float[] { hsv[0], saturation, hsv[2] });

                    // 按系数调整颜色
                    color = ColorTools.adjust(color, scale);

                    selectedColor = color;
                    invalidate();
                } else if (isInBar) {
                    // 颜色选择条点击
                    int barHeight = (int) (barRect.height() / 2);
                    int color;
                    float unit;
                    if ((int) (y - barRect.top) < barHeight) {
                        // 黑色到当前颜色区域
                        color = shaderColors[0];
                        // shaderColors[1] holds the selected color from the last gradient rebuild,
                        // not the one just picked. A drag along the bar therefore keeps blending
                        // from the same middle color.
                        int nextColor = shaderColors[1];
                        unit = (y - barRect.top) / barHeight;
                        color = Color.argb(
                                lerpColor(Color.alpha(color), Color.alpha(nextColor), unit),
                                lerpColor(Color.red(color), Color.red(nextColor), unit),
                                lerpColor(Color.green(color), Color.green(nextColor), unit),
                                lerpColor(Color.blue(color), Color.blue(nextColor), unit));
                    } else {
                        // 当前颜色到白色区域
                        color = shaderColors[1];
                        int nextColor = shaderColors[2];
                        unit = (y - barRect.top - barHeight) / barHeight;
                        color = Color.argb(
                                lerpColor(Color.alpha(color), Color.alpha(nextColor), unit),
                                lerpColor(Color.red(color), Color.red(nextColor), unit),
                                lerpColor(Color.green(color), Color.green(nextColor), unit),
                                lerpColor(Color.blue(color), Color.blue(nextColor), unit));
                    }

                    selectedColor = color;
                    shaderDirty = false; // 防止颜色变化时更新shader
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A knob press commits if it is released over the knob or when auto-select is on.
                // Any other gesture commits only with auto-select.
                if (pressed) {
                    // 松开时仍在中心或处于自动选择模式，则提交颜色
                    if (autoSelect || isInCenter) {
                        commitColor();
                    }
                    pressed = false;
                    invalidate();
                } else if (autoSelect) {
                    // 自动选择模式下立即提交颜色
                    commitColor();
                }
                // Runs the standard View click handling, including any registered OnClickListener,
                // after every release.
                super.performClick();
                break;
        }
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // getAction() keeps the pointer-index bits, so secondary-pointer events match no case in
        // onMove and are ignored.
        return onMove(event.getX(), event.getY(), event.getAction());
    }

    // 按色环位置（0到1）求色相颜色
    private int overlayByHue(float unit) {
        // Out-of-range units clamp to the first and last entries, which are both red.
        if (unit <= 0) {
            return HUE_COLORS[0];
        }
        if (unit >= 1) {
            return HUE_COLORS[HUE_COLORS.length - 1];
        }

        // There are six segments between seven stops, and p becomes the segment index plus a
        // fraction. Example: unit 0.25 gives p 1.5, halfway between entries 1 and 2.
        float p = unit * (HUE_COLORS.length - 1);
        int i = (int) p;
        p -= i;

        int c0 = HUE_COLORS[i];
        int c1 = HUE_COLORS[i + 1];
        int a = lerpColor(Color.alpha(c0), Color.alpha(c1), p);
        int r = lerpColor(Color.red(c0), Color.red(c1), p);
        int g = lerpColor(Color.green(c0), Color.green(c1), p);
        int b = lerpColor(Color.blue(c0), Color.blue(c1), p);

        return Color.argb(a, r, g, b);
    }

    /**
     * With auto-select on, every setCurrentColor call and every touch release commits immediately.
     */
    public void setAutoSelection(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    /**
     * Read by onSizeChanged and onDraw. Changing it after layout leaves the geometry sized for the
     * old mode until the next size change.
     */
    public void setAdvancedMode(boolean advanced) {
        advancedMode = advanced;
    }

    /**
     * Called from commitColor with this view and the selected color.
     */
    public interface OnColorChangedListener {
        void onColorChanged(ColorPickerView colorPickerView, int newColor);
    }

}
