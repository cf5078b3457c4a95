package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;

/** A plain group that manages its own children (see AutoLoopImage). */
public class ManageGroup extends Group {
}
