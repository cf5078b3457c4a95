/*
 * Shows a horizontally scrolling wheel of actors that wraps around. Every item lives in array, and
 * showMap maps slot offsets (0 at the centre, negative to the left, plus one spare slot past each
 * edge while moving) to the actors currently laid out. Dragging, tapping a side item and goIndex
 * all end in roll, which moves the laid-out actors one fixed step and rescales them by distance
 * from the centre. roll then lets leftmove or rightmove bring in the next item and shift the slot
 * keys. The click flag marks a running animation and blocks new input until it clears; items are
 * added with add, then initUI lays them out and attaches the drag listener.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.Actors.GClipGroup;
import com.selrelio.Actors.GSimpleAction;
import com.selrelio.gameLogic.listener.ClickCallListener;

/**
 * 轮盘滚动界面,实现左右滚动
 */
public class SlideRound<T extends Actor> extends GClipGroup {

    /**
     * True while a roll animation runs; every input handler checks it and backs off.
     */
    private boolean click;
    /**
     * Pixels still to roll in the running animation, counted down by speed each frame.
     */
    private float distance;
    private Array<T> array = new Array<>(5);
    /**
     * Slot offset to actor; a key may map to null after a shift, so readers null-check.
     */
    private ObjectMap<Integer, T> showMap = new ObjectMap<>(3);
    private int gridWidth = 80;
    /**
     * Scale lost per slot away from the centre: with defaults an item one slot out shows at 1 -
     * 0.2 = 0.8.
     */
    private float scaleWidth = 0.2f;

    /**
     * Only compared with array.size, so input is ignored while there are fewer items than this.
     */
    private int showGrid = 3;
    /**
     * Offsets of the outermost visible slots on each side of the centre slot 0.
     */
    private int gridLeft = -1;
    private int gridRight = 1;

    /**
     * Layout size: the centre slot sits at x = width / 2, so 120 with these values.
     */
    private int width = 240;
    private int height = 80;

    /**
     * Pixels moved by one roll step; each pan event or action frame moves exactly one step.
     */
    private final float speed = 3f;


    /**
     * The default callback only logs; setCallListener replaces it.
     */
    private ClickCallListener<T> callListener = new ClickCallListener<T>() {
        @Override
        public void clicked(T actor) {
            Gdx.app.log("GDX_LOG", "SlideRound.clicked()" + actor);
        }
    };

    private ActorGestureListener gestureListener = new ActorGestureListener() {

        // deltaX of the last pan event, used on release to choose the snap direction.
        private float beforeX;
        // x at touch-down, kept to derive the whole drag when the last delta was zero.
        private float allX;
        private boolean pan;

        @Override
        public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
            if (showGrid > array.size) return;
            if (click) return;
            pan = true;
            // Each pan event moves one fixed 3 px step in the sign of deltaX, whatever its size.
            roll(dir(deltaX));
            beforeX = deltaX;
        }

        @Override
        public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
            beforeX = 0;
            allX = x;
            pan = false;
        }


        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

            // A plain tap without panning leaves any rolling to clickListener.
            if (!pan) return;

            if (showGrid > array.size) return;
            if (click) return;

            if (beforeX == 0) beforeX = x - allX;

            // Snaps the wheel so an item rests at the centre, then reports it.
            addAction(actionUp(dir(beforeX)));
        }
    };

    private ClickListener clickListener = new ClickListener() {
        // x at touch-down, compared while dragging to tell a tap from a drag.
        private float after = 0;

        @Override
        public void clicked(InputEvent event, float x, float y) {

            // Ignores the second and later taps of a quick series so one item doesn't start two
            // rolls.
            if (getTapCount() > 1) return;
            if (click) return;

            Actor actor = event.getListenerActor();
            int key = showMap.findKey(actor, true);
            Gdx.app.error("GDX", "SlideRound.clickListener.clicked()" + key);
            // A side item rolls toward the centre: key 1 gives dir -1, moving everything left one
            // slot; a tap on the centre item is cancelled instead.
            if (key != 0) {
                addAction(actionClick(dir(-key)));
                return;
            }
            event.cancel();
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if (showGrid > array.size) return false;
            if (click) return false;
            after = x;
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            // 此处有滚动时，不触发点击。
            if (Math.abs(after - x) > 2) {
                cancel();
            }
        }
    };
    private float tempX = 0;
    private Runnable emptyRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Rolls exactly one gridWidth (80 px, 27 steps of 3 px) in dir, then endAction clears click
     * and reports the new centre item; a zero dir gives a no-op.
     */
    private Action actionClick(final int dir) {
        if (dir == 0) return Actions.run(emptyRunnable);
        distance = gridWidth;
        click = true;
        return Actions.sequence(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                roll(dir);
                distance -= speed;
                return distance <= 0;
            }
        }), endAction());

    }

    /**
     * Builds the snap after a drag: tempX becomes the centre item's offset from the middle, and
     * distance is what rolling in dir needs to land on the nearest slot that way. Example: offset
     * 30 moving right gives 80 - 30 = 50, offset 30 moving left gives 30 (back to the middle),
     * offset -30 moving left gives 80 - 30 = 50.
     */
    private Action actionUp(final int dir) {
        if (dir == 0) return endAction();

        click = true;
        tempX = showMap.get(0).getX(Align.center);
        tempX -= width / 2;

        if (dir >= 0) {
            distance = tempX < 0 ? -tempX : gridWidth - tempX;
        } else {
            distance = tempX < 0 ? gridWidth + tempX : tempX;
        }

        return Actions.sequence(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                roll(dir);
                distance -= speed;
                // Steps are whole 3 px, so the last one can pass the target by up to 2 px (50 px
                // takes 17 steps, 51 px).
                if (distance <= 0) {
                    click = false;
                    return true;
                }
                return false;
            }
        }), endAction());
    }

    /**
     * Resets slots to start from array index 0: slots gridLeft..-1 come from the end of array,
     * 0..gridRight from the start, so with defaults and five items slot -1 holds item 4, 0 item 0
     * and 1 item 1.
     */
    private void changed() {
        showMap.clear();
        if (array.size <= 0) return;
        for (int i = gridLeft; i < 0; i++) {
            // 左侧格从数组末尾循环取
            showMap.put(i, array.get(array.size + i));
        }

        for (int i = 0; i <= gridRight && i < array.size; i++) {
            showMap.put(i, array.get(i));
        }
    }


    /**
     * Maps a signed delta to -1, 0 or 1.
     */
    private int dir(float deltaX) {
        int dir = 0;
        if (deltaX < 0) dir = -1;
        if (deltaX > 0) {
            dir = 1;
        }
        return dir;
    }

    /**
     * Runs after a tap or snap: clears click and passes the actor now in slot 0 to callListener.
     */
    private Action endAction() {
        return Actions.run(new Runnable() {
            @Override
            public void run() {
                click = false;
                if (callListener != null) {
                    T actor = showMap.get(0);
                    callListener.clicked(actor);
                }
            }
        });
    }

    /**
     * Rolls moveTotal whole slots in dir; unlike the tap and snap paths it does not report through
     * callListener.
     */
    private Action goActon(final int dir, int moveTotal) {
        distance = gridWidth * moveTotal;
        click = true;
        return GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                roll(dir);
                distance -= speed;
                if (distance <= 0) {
                    click = false;
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Called after each leftward step, with the leftmost slot's centre x checked against two
     * thresholds. Past one slot left of its rest position (40 with defaults), the item after the
     * one in gridRight, wrapping to 0, is placed in the spare right slot at x 280 with scale 0.6.
     * Past a further gridWidth (-40) the keys shift down by one, so the old leftmost actor leaves
     * the group and the spare becomes gridRight.
     */
    private void leftmove() {
        Actor actor = showMap.get(gridLeft);
        float currentX = actor.getX(Align.center);

        Actor nextActor = showMap.get(gridRight + 1);
        float showWidthX = width / 2 + gridLeft * gridWidth;

        if (currentX < showWidthX && nextActor == null) {
            T nextImage = showMap.get(gridRight);
            int nextI = array.indexOf(nextImage, true);
            int i = nextI == array.size - 1 ? 0 : nextI + 1;
            T add = array.get(i);
            // With few items the incoming actor may still sit in the spare left slot; dropping
            // that key stops the cleanup below from removing the actor just placed.
            if (showMap.get(gridLeft - 1) == add) showMap.put(gridLeft - 1, null);
            add.setPosition(width / 2 + gridWidth * (gridRight + 1), height / 2, Align.center);
            add.setOrigin(Align.center);
            add.setScale(1 - scaleWidth * (gridRight + 1));
            showMap.put(gridRight + 1, add);
            super.addActor(add);
        }

        if (currentX < showWidthX - gridWidth) {
            Actor clrImage = showMap.get(gridLeft - 1);
            if (clrImage != null) {
                clrImage.remove();
                showMap.put(gridLeft - 1, null);
            }

            // Shifts each key down by one: the actor in gridLeft is removed from the group and
            // overwritten by its right neighbour, and the old spare slot is emptied; the shift
            // stops at the first empty key.
            for (int i = gridLeft; i <= gridRight + 1; i++) {
                T actor1 = showMap.get(i);
                if (actor1 == null) return;
                if (i != gridLeft) {
                    showMap.put(i - 1, actor1);
                } else {
                    actor1.remove();
                    showMap.put(i, null);
                }
                if (i == (gridRight + 1)) {
                    showMap.put(i, null);
                }
            }
        }

    }

    /**
     * Mirrors leftmove for rightward steps: the item before the one in gridLeft, wrapping to the
     * last index, enters the spare left slot, and keys shift up by one once the rightmost actor
     * passes a full slot beyond its rest position.
     */
    private void rightmove() {
        Actor actor = showMap.get(gridRight);
        float currentX = actor.getX(Align.center);
        Actor nextActor = showMap.get(gridLeft - 1);
        float showWidthX = width / 2 + gridRight * gridWidth;

        if (currentX > showWidthX && nextActor == null) {
            T nextImage = showMap.get(gridLeft);
            int preI = array.indexOf(nextImage, true);
            int i = preI == 0 ? array.size - 1 : preI - 1;
            T add = array.get(i);
            if (showMap.get(gridRight + 1) == add) showMap.put(gridRight + 1, null);
            add.setOrigin(Align.center);
            add.setPosition(width / 2 + gridWidth * (gridLeft - 1), height / 2, Align.center);
            add.setScale(1 - Math.abs(scaleWidth * (gridLeft - 1)));
            showMap.put(gridLeft - 1, add);
            super.addActor(add);
        }

        if (currentX > showWidthX + gridWidth) {
            Actor clrImage = showMap.get(gridRight + 1);
            if (clrImage != null) {
                clrImage.remove();
                showMap.put(gridRight + 1, null);
            }

            // Walks right to left so each actor moves up one key before its old key is
            // overwritten.
            for (int i = gridRight; i >= gridLeft - 1; i--) {
                T actor1 = showMap.get(i);
                if (actor1 == null) return;
                if (i != gridRight) {
                    showMap.put(i + 1, actor1);
                } else {
                    actor1.remove();
                    showMap.put(i, null);
                }
                if (i == (gridLeft - 1)) {
                    showMap.put(i, null);
                }

            }
        }
    }


    private void roll(int dir) {
        // Moves every placed actor, spares included, one step and rescales it by distance from the
        // centre: an actor 40 px off centre gets 1 - 40 * 0.2 / 80 = 0.9.
        for (int i = gridLeft - 1; i <= gridRight + 1; i++) {
            Actor actor = showMap.get(i);
            if (actor == null) continue;
            tempX = actor.getX(Align.center);
            tempX += dir * speed;
            actor.setScale(1 - Math.abs((tempX - width / 2) * scaleWidth / gridWidth));
            actor.setPosition(tempX, height / 2, Align.center);

        }

        if (dir < 0) {
            leftmove();
        } else if (dir > 0) {
            rightmove();
        }

        // A z-index past the child count puts the centre actor last, so it draws over its
        // shrinking neighbours.
        showMap.get(0).setZIndex(gridWidth);
    }

    /**
     * Only sets the clip rectangle; layout still uses the width and height fields.
     */
    public SlideRound(int width, int height) {
        setClip(0, 0, width, height);
    }

    public void add(T actor) {
        array.add(actor);
        // Rebuilding slots here resets the view to start at index 0; unlike the Array overload,
        // this one adds no clickListener to the item.
        changed();
    }

    public void add(Array<T> array) {
        this.array.addAll(array);
        changed();
        for (int i = 0; i < this.array.size; i++) {
            // Every item shares the one clickListener, which finds the tapped actor's slot through
            // showMap.
            this.array.get(i).addListener(clickListener);
        }
    }

    @Override
    public void addActor(Actor actor) {
        // Items must go through add so they are in array; internal layout calls super.addActor
        // instead.
        throw new UnsupportedOperationException("Use SlideRound#add.");
    }

    @Override
    public void addActorAfter(Actor actorAfter, Actor actor) {
        throw new UnsupportedOperationException("Use SlideRound#add.");
    }

    @Override
    public void addActorAt(int index, Actor actor) {
        throw new UnsupportedOperationException("Use SlideRound#add.");
    }

    @Override
    public void addActorBefore(Actor actorBefore, Actor actor) {
        throw new UnsupportedOperationException("Use SlideRound#add.");
    }

    /**
     * Rolls along the shorter way round to bring array[index] to the centre. Example with 8 items,
     * centre at 1, target 6: result is -5, below -half (-4), so dir is 1 and total is min(5, 3) =
     * 3 slots.
     */
    public void goIndex(int index) {
        T showindex = showMap.get(0);
        int indexOf = array.indexOf(showindex, true);
        if (index != indexOf) {
            int half = array.size / 2;
            int result = indexOf - index;
            int dir = -1;
            if (result > 0 && result <= half || result < -half) {
                dir = 1;
            }
            int moveSize = Math.abs(result);
            // The shorter distance round the wheel, in slots.
            int total = Math.min(moveSize, array.size - moveSize);
            Gdx.app.log("GDX_LOG", "SlideRound.goIndex():" + total + " " + dir);
            addAction(goActon(dir, total));
        }
    }

    public SlideRound<T> initUI() {
        // Group.clear also drops listeners, so repeated calls don't stack gestureListener.
        clear();
        if (array.size == 0 || showMap.size == 0) {
            throw new IllegalArgumentException("Use SlideRound#add add item");
        }
        // Four is also the minimum setIndex accepts.
        if (array.size < 4) {
            throw new IllegalArgumentException("Use SlideRound item size must >3");
        }
        setIndex(0);
        addListener(gestureListener);
        return this;
    }

    /**
     * Lets callers see whether an animation is still running.
     */
    public boolean isClick() {
        return click;
    }

    public void setCallListener(ClickCallListener<T> callListener) {
        this.callListener = callListener;
    }


    /**
     * Sets per-slot scale drop, slot spacing and visible slot range. Nothing is re-laid-out here,
     * so it takes effect at the next setIndex or initUI; the layout loops treat gridLeft as a
     * negative offset and gridRight as a positive one.
     */
    public void setGridWidth(float widthScale, int gridWidth, int gridLeft, int gridRight) {
        this.scaleWidth = widthScale;
        this.gridWidth = gridWidth;
        this.gridLeft = gridLeft;
        this.gridRight = gridRight;
    }

    /**
     * Every slot wraps round the array: index 0 takes its left item from the end, and the last
     * index takes its right item from the start.
     */
    public void setIndex(int index) {
        // Fewer than four items leaves the current layout unchanged.
        if (array.size < 4) return;

        clearChildren();
        showMap.clear();

        // The outermost slots wrap only once, by adding or subtracting array.size, so each offset
        // must stay under one array length.
        int left = index + gridLeft;
        int right = index + gridRight;
        if (left < 0) {
            left = array.size + left;
        }
        if (right >= array.size) {
            // 右侧格从数组开头循环取
            right = right - array.size;
        }

        for (int i = gridLeft + 1; i < gridRight; i++) {
            // Double modulo keeps negative offsets in range: index 0, slot -1 with 5 items gives
            // ((-1 % 5) + 5) % 5 = 4.
            showMap.put(i, array.get(((index + i) % array.size + array.size) % array.size));
        }
        showMap.put(gridLeft, array.get(left));
        showMap.put(0, array.get(index));
        showMap.put(gridRight, array.get(right));

        // Slot i rests at x = width / 2 + gridWidth * i with scale 1 - |scaleWidth * i|, so 40,
        // 120, 200 and 0.8, 1, 0.8 with defaults; spare slots stay empty until a roll fills them.
        for (int i = gridLeft; i <= gridRight; i++) {
            float scale = 1 - Math.abs(scaleWidth * i);
            Actor actor = showMap.get(i);
            actor.setPosition(width / 2 + gridWidth * i, height / 2, Align.center);
            Gdx.app.error("GDX", "SlideRound.initUI()" + actor.getX());
            actor.setOrigin(Align.center);
            actor.setScale(scale);
            super.addActor(actor);
        }
    }
}
