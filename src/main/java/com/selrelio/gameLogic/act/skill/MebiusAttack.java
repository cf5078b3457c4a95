/*
 * Drives a third character's attacks from Spine events. "FIRE" always spawns the fast skill
 * projectile from bone effect_3, "move" events set a speed factor that depends on the current
 * skill state, and "PZ" self events become hits. skill(id) raises the shared skilling flag and
 * switches state; selfComplete() lowers it and restores the background after skill 4. setAlien
 * must run before any event because it looks up the bone.
 */
package com.selrelio.gameLogic.act.skill;

import com.badlogic.gdx.Gdx;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.base.Role;
import com.selrelio.gameLogic.act.bullet.BulletEnum;
import com.selrelio.gameLogic.act.bullet.SpineBullet;
import com.selrelio.gameLogic.scene.GameControl;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;

public class MebiusAttack extends Attack{

	@Override
	public void setAlien(Alien a) {
		super.setAlien(a);
		bone = a.getSkeleton().findBone("effect_3");
		a.addOffsetX(-35);
	}
	
	@Override
	public void event(int trackIndex, Event event) {
		super.event(trackIndex, event);
		EventData data = event.getData();
		String name = data.getName();
		String skillID = event.getString();
		int index = event.getInt();
		Gdx.app.log("GDX_EVENT", "MebiusAttack.event():::"+data.getName()+" skillID:"+skillID+" index:"+index);
		if ("FIRE".equals(name)) {
			int id;
			try {
				id = Integer.parseInt(skillID);
			} catch (Exception e) {
				id = 0;
			}
			updateAlienBound();
			float x= bone.getWorldX();
			float y = bone.getWorldY();
			Gdx.app.error("GDX", "MebiusAttack.event():"+ alien.getX()+x+" "+getY()+y);
			// There is no basic-shot branch here: every FIRE carries the parsed id, with 0 when
			// the string is not a number.
			SpineBullet bullet = (SpineBullet) 
			Role.createRole(BulletEnum.arrow,"Skill",1f);
			bullet.setName("mebiusSkill1");
			bullet.setAnimation(0, "mebiusSkill1", true);
			bullet.setSpeedX(800);
			bullet.setInof(alien.getId(),id, index, -1);
			bullet.create(alien.getX() + x, getY() + y, alien.getDir());
			GameLogic.addABullet(bullet);
			}else if("move".equals(name)){
				if("move".equals(skillID)){
					Gdx.app.error("GDX", "MebiusAttack.event()"+skillID);
					alien.setSkillMover(true);
					// 0.4 is the default while moving; && binds tighter than ||, so skill 2 needs
					// index 2 for 1.6 while skill 4 always gets it, and skill 3 gets 0.6. For
					// example skill 2 with index 1 keeps 0.4.
					alien.setMoveDir(0.4f);
					if(currentState == getSkill2() && index == 2
							|| currentState == getSkill4()){
						alien.setMoveDir(1.6f);
				}else if (currentState == getSkill3()){
					alien.setMoveDir(0.6f);
				}
				}else{
					alien.setSkillMover(false);
					alien.setMoveDir(1f);
				}
			}
	}
	@Override
	protected void selfComplete(int trackIndex, int loopCount) {
		skilling = false;
		if(!alien.isSkilling()){
		alien.completeChangeState();
		}
		if(currentState == getSkill4()){
			resetBg();
		}
	}
	@Override
	protected void selfEvent(int trackIndex, Event event) {
		EventData data = event.getData();
		String name = data.getName();
		String skillID = event.getString();
		int index = event.getInt();
		Gdx.app.debug("GDX_LOG", "MebiusAttack.selfEvent():::"+data.getName()+" skillID:"+skillID+" index:"+index);
		if ("PZ".equals(name)) {
			int id = 0;
			try {
				id = Integer.parseInt(skillID);
			} catch (Exception e) {
				Gdx.app.error("GDX", "MebiusAttack.selfEvent()--errorerrorerrorerrorerror--::::" + skillID + "::::::");
			}
			// Only id 4 with index 5 uses the fixed area; every other pair, including a failed
			// parse's id 0, uses freshly updated skill bounds.
			if(id == 4&& index == 5){
				// full-screen hit
				GameLogic.att(alien,Tools.setOffX, 0, 848f,480f,id, index, -1);
			}else{
			updateSkillBound();
			GameLogic.attBounds(alien, bounds, id, index, -1);
			}
		}
	}
	
	@Override
	public void setupState() {
		MebiusState[] ms = MebiusState.values();
		for(MebiusState m:ms){
			setupState(m);
		}
		super.setupState();
	}
	@Override
	public boolean atk(int trackIndex, int atkCount) {
		// atkCount 4 or more plays attack_4; counts 1 to 3 all play attack_1.
		if(atkCount>=4){
			GSound.playSound("hero_3_attack_4.ogg");
		}else{
			GSound.playSound("hero_3_attack_1.ogg");
		}
		return super.atk(trackIndex, atkCount);
	}
	
	@Override
	public boolean skill(int id) {
		// Raised for every id and lowered only for id 1, which changes no state; id 4 also stops
		// the alien being hit and hides the background, which selfComplete restores when skill 4
		// completes.
		skilling  = true;
		switch(id){
		case 1:
			skilling = false;
			break;
		case 2:
			setState(this.getSkill2(), true);
			break;
		case 3:
			setState(this.getSkill3(), true);
			break;
		case 4:
			alien.setCanHit(false);
			GameControl.getControl().hideBg();
			setState(this.getSkill4(), true);
			break;
		}
		GSound.playSound("hero_3_skill_"+id+".ogg");
		return true;
	}
}
