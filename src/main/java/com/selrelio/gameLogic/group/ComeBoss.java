/*
 * A full-screen 848 x 480 group that plays the boss-entrance Spine animation together with the
 * boss's name image. initUI rebuilds its children for one boss id. The animation listener pauses
 * the animation on any Spine event and calls GameLogic.showBoss, setPause unpauses it, and when
 * the animation completes the group removes itself. act pins x to Tools.setOffX on every frame.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

/**
 * Description: boss来临
 */
public class ComeBoss extends Group{
    private SpineActor spineActor;
    /**
     * Maps a boss id to the image id of its name; only the nine ids put in the constructor are
     * known.
     */
    private ObjectMap<Integer, Integer> id2Name = new ObjectMap<Integer, Integer>(9);
    private AnimationState.AnimationStateAdapter listener = new AnimationState.AnimationStateAdapter(){
        @Override
        public void complete(AnimationState.TrackEntry entry) {
            ComeBoss.this.remove();
        }

        @Override
        public void event(AnimationState.TrackEntry entry, Event event) {
            // Any event from the animation pauses it here; playback continues only after setPause
            // is called.
            spineActor.setPause(true);
            GameLogic.showBoss();
        }


    };

    public ComeBoss(){
        setSize(848, 480);

        id2Name.put(1, 385);
        id2Name.put(9, 386);
        id2Name.put(10, 387);
        id2Name.put(5, 388);
        id2Name.put(8, 389);
        id2Name.put(3, 390);
        id2Name.put(11, 391);
        id2Name.put(12, 392);
        id2Name.put(13, 393);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        setX(Tools.setOffX);
    }

    public void initUI(int id){
        clear();
        spineActor = new SpineActor("BossChuchang");
        spineActor.setPosition(848 / 2, 480 / 2);
        spineActor.setAnimation(0, "animation", false);
        spineActor.addStateListener(listener);
        spineActor.setScale(1.5f);
        addActor(spineActor);

        // An id not in the map makes get return null, and unboxing it into an int throws
        // NullPointerException.
        int nameId = id2Name.get(id);
        // Real duration in seconds: animation end time divided by the time scale. The name fades
        // from 0.3 to full alpha over a quarter of it and slides 150 right and 30 down over a
        // third of it.
        float liveTime = spineActor.getAnimationState().getCurrent(0).getAnimationEnd() / spineActor.getTimeScale();

        TextureActor textureActor = new TextureActor(Tools.getImage(nameId));
        // Example: an image 60 px high is placed at y = 480 - 100 = 380.
        textureActor.setPosition(0, 480 - textureActor.getHeight() * 5 / 3);
        textureActor.setRotation(-8);
        textureActor.getColor().a = 0.3f;
        textureActor.addAction(Actions.parallel(
                Actions.alpha(1, liveTime / 4),
                Actions.moveBy(150, -30, liveTime / 3)
        ));
        addActor(textureActor);
    }

    public void setPause(){
        spineActor.setPause(false);
    }
}
