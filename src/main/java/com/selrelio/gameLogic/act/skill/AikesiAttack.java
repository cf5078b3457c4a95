/*
 * The attack controller for one hero variant. It plays a sound per attack or skill and toggles the
 * alien's attack movement from animation "move" events. It turns "PZ" hit events into area or
 * full-screen damage and shows the background again when skill 4 finishes. Skills 1 to 3 only play
 * a sound and leave skilling false; skill 4 hides the background, makes the alien unhittable and
 * loops its animation.
 */
package com.selrelio.gameLogic.act.skill;

import com.badlogic.gdx.Gdx;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.scene.GameControl;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;

public class AikesiAttack extends Attack {

	@Override
	public boolean atk(int type, int skillID) {
		if (skillID >= 4) {
			GSound.playSound("hero_5_attack_4.ogg");
		} else {
			GSound.playSound("hero_5_attack_1.ogg");
		}
		return super.atk(type, skillID);
	}

	@Override
	public void event(int trackIndex, Event event) {
		super.event(trackIndex, event);
		EventData data = event.getData();
		String name = data.getName();
		Gdx.app.log("GDX_LOG", "AikesiAttack.event():::" + name);
		if ("move".equals(name)) {
			String value = event.getString();
			if ("move".equals(value)) {
				alien.setAtkMover(true);
				// type is the skill index plus 4, so skill 1 gives 5 and skill 2 gives 6, each
				// with its own move factor; any other type uses 0.65.
				switch (type) {
				case 5:
					alien.setMoveDir(0.9f);
					break;
				case 6:
					alien.setMoveDir(2f);
					break;
				default:
					alien.setMoveDir(0.65f);
					break;
				}
			} else {
				alien.setAtkMover(false);
				alien.setMoveDir(1);
			}

		}
	}

	@Override
	protected void selfComplete(int trackIndex, int loopCount) {
		skilling = false;
		if (!alien.isSkilling()) {
			alien.completeChangeState();
		}
		if (currentState == getSkill4()) {
			resetBg();
		}
	}

	@Override
	protected void selfEvent(int trackIndex, Event event) {
		EventData data = event.getData();
		String name = data.getName();
		String skillID = event.getString();
		int index = event.getInt();
		Gdx.app.debug("GDX_LOG", "DijiaAttack.selfEvent():::" + name
				+ " skillID:" + skillID + " index:" + index);
		if ("PZ".equals(name)) {

			int id = 0;
			// A non-numeric event string is logged and leaves id at 0.
			try {
				id = Integer.parseInt(skillID);
			} catch (Exception e) {
				Gdx.app.error("GDX", "DijiaAttack.selfEvent()--error"
						+ "error" + "error" + "error" + "error" + "--::::"
						+ skillID + "::::::");
			}
			// Only id 4 with index 5 takes the full-screen branch, a fixed 848 by 480 area offset
			// by Tools.setOffX; every other pair uses this role's computed bounds.
			if (id != 4 || index != 5) {
				this.updateSkillBound();
				GameLogic.attBounds(alien, bounds, id, index, -1);
			} else {
				// 全屏攻击
				GameLogic.att(alien, Tools.setOffX, 0, 848, 480, id, index,
						-1);
			}

		}
	}

	@Override
	public void setupState() {
		AikesiState[] ss = AikesiState.values();
		for (AikesiState s : ss) {
			this.setupState(s);
		}
		super.setupState();
	}

	@Override
	public boolean skill(int index) {
		type = index + 4;
		skilling = true;
		switch (index) {
		case 1:
		case 2:
		case 3:
			skilling = false;
			break;
		case 4:
			alien.setCanHit(false);
			GameControl.getControl().hideBg();
			setState(getSkill4(), true);
			break;
		}

		GSound.playSound("hero_5_skill_" + index + ".ogg");

		return true;
	}
}
