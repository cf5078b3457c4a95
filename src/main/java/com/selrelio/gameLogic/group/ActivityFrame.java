/*
 * A singleton HUD strip that shows four activity values from GameData's ActivityData. init
 * rebuilds the strip as four icon-and-number pairs spaced 70 px apart, fills in the numbers, and
 * registers a handler for event 5 that fills them in again. Number sprite i always shows activity
 * i.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEvent;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.data.ActivityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.tools.Tools;

/**
 * Description: 活动数值显示.
 */
public class ActivityFrame extends Group{
    private static ActivityFrame activityFrame = null;
    private Array<GNumSprite> nums = new Array<GNumSprite>(4);

    private ActivityFrame(){
        setSize(280, 44);
    }

    public static ActivityFrame getActivityFrame(){
        if (activityFrame == null) {
            activityFrame = new ActivityFrame();
        }

        return activityFrame;
    }

    /**
     * Uses each sprite's list position as the activity index, 0 to 3.
     */
    private void refreshNum(){
        ActivityData activityData = GameData.getActivityData();
        for (int i = 0; i < nums.size; i++) {
            nums.get(i).setNum(activityData.getActivity(i));
        }
    }

    public void init(){
        // Both the children and the sprite list are cleared so that a repeated init does not leave
        // stale or duplicated actors.
        clear();
        nums.clear();

        for (int i = 0; i < 4; i++){
            // Icons use image ids 381 to 384; each number sits 55 px to the right of its icon and
            // 20 px up.
            TextureActor textureActor = new TextureActor(Tools.getImage(381 + i));
            textureActor.setPosition(i * 70, 0);
            addActor(textureActor);

            GNumSprite numSprite = GNumSprite.getNumSprite(Tools.getImage(510), 0, "+", -3, (byte)3);
            numSprite.setPosition(i * 70 + 55, 20);
            nums.add(numSprite);
            addActor(numSprite);
        }
        refreshNum();

        // Event 5 triggers a refresh, so the numbers update when that event fires.
        GEvent event = GEvent.event(5);
        event.setExecute(new GEvent.Execute<DefaultData>() {
            @Override
            public void execute(DefaultData data) {
                refreshNum();
            }
        });

        GEvents.addEvent(event);
    }
}
