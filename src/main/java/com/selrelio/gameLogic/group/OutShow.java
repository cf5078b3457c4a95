/*
 * Shows a full-screen backdrop and plays one animation of the "ACTChuChang" Spine skeleton once.
 * When that animation completes, the listener runs the runnable, if one is set, and removes the
 * group from its parent. initUI's argument indexes animationName, so it must be 0 to 4.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.AnimationState;

public class OutShow extends Group {
    protected TextureActor bgActor;


    private SpineActor spineActor;
    private Runnable runnable;
    private String[] animationName={"ACTyh","ACTsl","ACTmbys","ACTdj","ACTaks"};

    private AnimationState.AnimationStateAdapter listener = new AnimationState.AnimationStateAdapter() {

        @Override
        public void complete(AnimationState.TrackEntry entry) {
            if (runnable != null) {
                runnable.run();
            }
            remove();
        }
    };

    public void initUI(int p) {
        clear();
        setSize(848, 480);
        bgActor = new TextureActor(Tools.getImage(2));
        addActor(bgActor);
        spineActor=new SpineActor("ACTChuChang");
        // 424, 240 is the centre of the 848 by 480 group.
        spineActor.setPosition(424,240);
        spineActor.addStateListener(listener);
        spineActor.setAnimation(0, animationName[p], false);
        addActor(spineActor);

    }
    public void setRunnable(Runnable runnable){
        this.runnable=runnable;
    }
}
