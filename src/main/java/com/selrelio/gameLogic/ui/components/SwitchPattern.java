/*
 * Two-button toggle between a simple and an elite mode. The button for the current mode shows its
 * normal image and ignores touches, while the other shows a gray image and can be pressed.
 * Pressing and releasing the gray one flips simple, swaps the images through switchBution and
 * passes the new value to the listener. initUI must run before setSimple, since it creates the
 * buttons.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.tools.Tools;

public class SwitchPattern extends Group {
    private boolean simple;
    private ClickCallListener<Boolean> listener;
    private TextureButton simpleButton, eliteButton;
    private TextureRegion simpleRegion, eliteRegion, simpleGrayRegion, eliteGrayRegion;


    /**
     * Keeps images and touchability in step with simple; the touch handlers and setSimple call it
     * after changing the flag.
     */
    private void switchBution() {
        if (!simple) {
            simpleButton.setRegion(simpleGrayRegion);
            eliteButton.setRegion(eliteRegion);
            simpleButton.setTouchable(Touchable.enabled);
            eliteButton.setTouchable(Touchable.disabled);
        } else {
            simpleButton.setRegion(simpleRegion);
            eliteButton.setRegion(eliteGrayRegion);
            simpleButton.setTouchable(Touchable.disabled);
            eliteButton.setTouchable(Touchable.enabled);
        }

    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void addSwitchListener(ClickCallListener<Boolean> listener) {
        this.listener = listener;
    }

    public void initUI(boolean simple) {
        this.simple = simple;
        clear();
        setSize(183, 89);

        simpleRegion = Tools.getImage(222);
        simpleGrayRegion = Tools.getImage(223);

        eliteRegion = Tools.getImage(220);
        eliteGrayRegion = Tools.getImage(221);

        simpleButton = new TextureButton(simpleRegion, false);
        eliteButton = new TextureButton(eliteGrayRegion, false);

        eliteButton.setPosition(75, 25);

        // Leaves only the handlers added below on each button.
        simpleButton.clearListeners();
        eliteButton.clearListeners();
        simpleButton.moveBy(-38, 26);

        addActor(simpleButton);
        addActor(eliteButton);

        switchBution();

        simpleButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Refusing the touch when already simple means touchUp is never delivered for this
                // press.
                if (SwitchPattern.this.simple) return false;
                // Dims the pressed button slightly as feedback; touchUp restores full alpha.
                event.getListenerActor().getColor().a = 0.9f;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // touchUp follows any accepted press; one released off the button changes nothing.
                event.getListenerActor().getColor().a = 1;
                if (event.getListenerActor().hit(x, y, false) == null) return;
                SwitchPattern.this.simple = true;
                switchBution();
                if (listener != null) {
                    listener.clicked(SwitchPattern.this.simple);
                }
            }
        });


        eliteButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Refusing the touch when already elite means touchUp is never delivered for this
                // press.
                if (!SwitchPattern.this.simple) return false;
                event.getListenerActor().getColor().a = 0.9f;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().getColor().a = 1;
                if (event.getListenerActor().hit(x, y, false) == null) return;
                SwitchPattern.this.simple = false;
                switchBution();

                if (listener != null) {
                    listener.clicked(SwitchPattern.this.simple);
                }
            }
        });
    }

    public boolean isSimple() {
        return simple;
    }

    /**
     * Changes the state and images without calling the listener.
     */
    public void setSimple(boolean simple) {
        this.simple = simple;
        switchBution();
    }
}
