/*
 * Runs one shared countdown of whole seconds and shows it as a minutes:seconds number sprite.
 * initADCountdown registers a stage update service that lowers the static curSec by one for each
 * accumulated second while it is above zero, and setCurSec starts or restarts it. showADCountdown
 * adds a sprite whose act redraws its text every frame from curSec and, once curSec is zero, hides
 * itself and runs the caller's callback. All state is static, so every sprite shown reads the same
 * counter.
 */
package com.selrelio.gameLogic.ad;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.util.GameStage;
import com.selrelio.my.MyLog;
import com.selrelio.tools.Tools;

public class ADCountdown {
    private static GNumSprite num; // 时间数字
    /**
     * Sums frame deltas; it is reset to zero each time a second is taken off, so any fraction
     * above one second is dropped.
     */
    private static float oneSec = 0; // 1S,未运行前为0
    public static float curSec = 0; // 当前剩余时间
    public static float getCurSec() {
        return curSec;
    }
    public static void initADCountdown() {
        GameStage.registerUpdateService("countdown4ad", new GameStage.GUpdateService() {

            @Override
            public boolean update(float delta) {
                if (curSec > 0) {
                    oneSec += delta;
                    if (oneSec > 1) {
                        ADCountdown.curSec = ADCountdown.curSec - 1;
                        oneSec = 0;
                    }
                }
                return false;
            }

        });
    }
    /*数字转换为字符串*/
    static String numbToString(float nub) {
        // The cast truncates, so 5.9 gives "05"; values of ten or more are neither padded nor cut,
        // so 75 gives "75".
        int lb = (int)nub;

        String reg;
        if (lb >= 10) {
            reg = String.valueOf(lb);
        } else {
            reg = "0" + String.valueOf(lb);
        }
        return reg;
    }

    public static void setCurSec(float curSec) {
        MyLog.Log_StackTrace2("==商城礼包时间==");
        ADCountdown.curSec = curSec;
    }

    public static void showADCountdown(Group group, float x, float y, final Runnable timeOverRun) {
        final String s = updateTimeDate();

        num = new GNumSprite(Tools.getImage(41), s, ":", 0, 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                if (getCurSec() != 0) {
                    setNum(updateTimeDate());
                } else if (isVisible()) {
                    // The sprite hides itself before the callback runs, so the callback runs once.
                    setVisible(false);
                    timeOverRun.run();
                }
            }
        };

        num.setScale(1.5f);
        num.setPosition(x, y + 25 );

        group.addActor(num);
    }

    /*通过当前剩余时间,设置字符串*/
    private static String updateTimeDate() {
        // Example: curSec 125 gives min 125 % 3600 / 60 = 2.08, shown as "02", and sec 125 % 60 =
        // 5, shown as "05", so "02:05"; whole hours are dropped by the % 3600.
        float min = curSec % 3600 / 60;
        float sec = curSec % 60;
        return numbToString(min) + ":" + numbToString(sec);
    }
}
