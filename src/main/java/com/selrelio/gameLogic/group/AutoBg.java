/*
 * A parallax background actor: each frame it draws its Bg layers, moving each one by rate * offx
 * plus the actor's own position. A Bg repeats its region count times side by side, and a BgGroup
 * combines several Bgs into one layer, drawing them relative to the group's origin. During draw
 * every layer's x/y is offset for the moment and then put back, so the stored positions stay
 * relative. The tile count is fixed in setBgWidth when a layer is added, so mapWidth, each Bg's
 * width, rate and cycle flag must be set before add.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * Description: 背景层.本类的draw(...)方法会自动绘制其下所有Bg对象.
 */
public class AutoBg extends Actor{
    /**
     * Scroll offset from setOffx; each layer moves by its rate times this value.
     */
    private float offx;
    private float mapWidth;
    private Array<Bg> bgChildren = new Array<Bg>(3);

    public AutoBg(){

    }

    /**
     *
     * @param mapWidth 本游戏地图宽.
     * @param path BgViews's path list.
     */
    public AutoBg(float mapWidth, Bg... path){
        // Set first, because add uses mapWidth to compute each layer's tile count.
        setMapWidth(mapWidth);
        add(path);
    }

    public void add(Bg... paths){
        if (paths != null) {
            for (int i = 0; i < paths.length; i++){
                // The tile count is computed once here; changing rate or width later does not
                // update it.
                paths[i].setBgWidth(mapWidth);
                bgChildren.add(paths[i]);
            }
        }
    }

    /**
     * 背景view
     */
    public static class Bg{
        private boolean debug;
        private boolean visible = true;
        private TextureRegion region;
        float width;
        float height;
        float x;
        float y;
        /**
         * Kept in 0..1 by setRate: 1 moves the layer by the full offset and 0 keeps it fixed.
         */
        float rate = 1;
        boolean isCycle = true;
        protected int count = 1;    //横向平铺的次数
        /**
         *
         * @param region 该背景对象的绘制背景内容.
         */
        public Bg(TextureRegion region){
            setRegion(region);
        }

        public Bg(){

        }

        /**
         * 开启调试模式
         */
        public void debug(){
            debug = true;
        }

        protected void drawDebugBounds (ShapeRenderer shapes) {
            if (!debug) {
                return;
            }

            shapes.set(ShapeRenderer.ShapeType.Line);
            shapes.setColor(Color.RED);
            // The outline spans all count tiles, not only one region.
            shapes.rect(x, y, width * count, height);
        }

        public void drawDebug(ShapeRenderer shapes){
            drawDebugBounds(shapes);
        }

        public void draw(Batch batch, float parentAlpha){
            if (region == null) {
                return;
            }

            // Each tile is drawn at its region's own size, width apart, starting at x.
            for (int colCount = 0; colCount < count; colCount++){
                float dx = x + (width * colCount);
                batch.draw(region, dx, y);
            }
        }

        public boolean getDebug(){
            return debug;
        }

        public float getHeight(){
            return height;
        }

        public float getWidth(){
            return width;
        }

        public float getX(){
            return x;
        }

        public float getY(){
            return y;
        }

        public boolean isCycle() {
            return isCycle;
        }

        public boolean isVisible(){
            return visible;
        }

        protected void setBgWidth(float mapWidth){
            if (!isCycle) {
                return;
            }

            // width must already be positive here. Example: mapWidth 1000, width 400, rate 0.5
            // gives ceil(0.5 * 1000 / 400 + 1) = ceil(2.25) = 3 tiles, and 3 * 400 = 1200 is not
            // over 1400, so 3 stays.
            count = (int)Math.ceil((1 - rate) * mapWidth / width + 1);
            if (width * count > width + mapWidth) {
                count = (int)Math.ceil(mapWidth / width + 1);
            }
        }

        public void setCycle(boolean isCycle) {
            this.isCycle = isCycle;
        }

        public void setHeight(float height){
            this.height = height;
        }

        /**
         *
         * @param x 绘制时的相对x.
         * @param y 绘制时的相对y.
         */
        public void setPosition(float x, float y){
            // A repeated position is a no-op.
            if (this.x == x && this.y == y) {
                return;
            }
            this.x = x;
            this.y = y;
        }

        public void setRate(float rate){
            // Out-of-range rates are clamped: -0.2 becomes 0 and 1.5 becomes 1.
            if (rate < 0) {
                rate = 0;
            } else if (rate > 1) {
                rate = 1;
            }

            this.rate = rate;
        }

        public void setRegion(TextureRegion region){
            this.region = region;

            // A null region keeps the previous size, and draw then skips the layer.
            if (region != null) {
                width = region.getRegionWidth();
                height = region.getRegionHeight();
            }
        }

        public void setVisible(boolean visible){
            this.visible = visible;
        }

        public void setWidth(float width){
            this.width = width;
        }
    }

    /**
     * 映射背景组，可以将多个背景凑合在一起作一张背景。
     */
    public static class BgGroup extends Bg{
        /**
         * A SnapshotArray, so drawChildren can iterate through begin/end even if children change
         * during drawing.
         */
        final SnapshotArray<Bg> children = new SnapshotArray<Bg>(true, 4, Bg.class);

        public BgGroup(){

        }

        //不需要自身背景
        @Override
        public void draw(Batch batch, float parentAlpha){
            // The group has no texture of its own; it draws all its children count times, moving
            // its own x by width each time, and then puts x back.
            float dx = x;
            for (int colCount = 0; colCount < count; colCount++) {
                x = dx + (width * colCount);
                drawChildren(batch, parentAlpha);
            }
            x = dx;
        }

        @Override
        public void drawDebug(ShapeRenderer shapes){
            super.drawDebug(shapes);
        }

        @Override
        protected void drawDebugBounds(ShapeRenderer shapes){
            super.drawDebugBounds(shapes);
        }

        public void add(Bg bg){
            children.add(bg);
        }

        public void add(Bg... bgs){
            children.addAll(bgs);
        }

        public void clear(){
            children.clear();
        }

        private void drawChildren (Batch batch, float parentAlpha){
            SnapshotArray<Bg> bgs = children;
            float dx, dy;
            Bg child;
            int i = 0, size = bgs.size;
            Bg[] actors = bgs.begin();
            for (; i < size; i++) {
                child = actors[i];
                if (child.isVisible()) {
                    dx = child.x;
                    dy = child.y;
                    // The child's offset is made absolute by adding the group's position, and is
                    // put back after drawing.
                    child.x = x + dx;
                    child.y = y + dy;
                    child.draw(batch, parentAlpha);
                    child.x = dx;
                    child.y = dy;
                }
            }
            bgs.end();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        Color color = getColor();
        // Tints the batch with the actor's color, with alpha scaled by the parent's alpha.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        int count = bgChildren.size;
        for (int i = 0; i < count; i++){
            Bg bg = bgChildren.get(i);

            if (bg.isVisible()) {
                float dx = bg.x, dy = bg.y;
                // Example: rate 0.5 and offx -200 move the layer by -100, plus its own x and the
                // actor's x.
                bg.x = bg.rate * offx + dx + getX();
                bg.y = dy + getY();

                bg.draw(batch, parentAlpha);
                bg.x = dx;
                bg.y = dy;
            }
        }
    }

    @Override
    public void drawDebug(ShapeRenderer shapes) {
        super.drawDebug(shapes);
    }

    public void setMapWidth(float mapWidth){
        this.mapWidth = mapWidth;
    }

    public void setOffx(float offx){
        this.offx = offx;
    }
}
