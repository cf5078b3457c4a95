/*
 * Drives one character's attacks from Spine animation events. event() handles "FIRE" by spawning a
 * SpineBullet at the world position of bone handL1, which setAlien must look up first, and handles
 * "move" by switching skill movement and its speed factor. selfEvent() turns "PZ" events into hits
 * through GameLogic. skill(id) sets the shared skilling flag and switches to a skill state, and
 * selfComplete() clears that flag and, after skill 4, restores the background that skill 4 hid.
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

public class DijiaAttack extends Attack {

	@Override
	public void event(int trackIndex, Event event) {
		super.event(trackIndex, event);
		EventData data = event.getData();
		String name = data.getName();
		String skillID = event.getString();
		int index = event.getInt();
		Gdx.app.debug("GDX_DEBUG", "DijiaAttack.event():::"+data.getName()+" skillID:"+skillID+" index:"+index);
		if ("FIRE".equals(name)) {
			int id;
			try {
				// A null or non-numeric string throws NumberFormatException and falls back to id
				// 0; for example "3" gives 3.
				id = Integer.parseInt(skillID);
			} catch (Exception e) {
				id = 0;
			}
			updateAlienBound();
			float x= bone.getWorldX();
			float y = bone.getWorldY();
			Gdx.app.debug("GDX_DEBUG", "DijiaAttack.event():"+ alien.getX()+x+" "+getY()+y);
			SpineBullet bullet = (SpineBullet) 
			Role.createRole(BulletEnum.arrow,"Skill",1f);
			// Either this attack's own skilling flag or the alien's skilling state picks the fast
			// 800-speed skill projectile carrying the parsed id; otherwise a basic shot with end X
			// 400 always carries id 0.
			if(skilling||alien.isSkilling()){
				bullet.setSpeedX(800);
				bullet.setName("dijiaSkill1");
				bullet.setAnimation(0, "dijiaSkill1", true);
				bullet.setInof(alien.getId(),id, index, -1);
			}else{
				bullet.setEndX(400);
				bullet.setName("dijiachongjibo");
				bullet.setAnimation(0, "dijiachongjibo", true);
				bullet.setInof(alien.getId(),0, index, -1);
			}
			bullet.create(alien.getX() + x, getY() + y, alien.getDir());
			GameLogic.addABullet(bullet);
			// The event's int picks the sound: index 4 or more plays attack_4, so index 2 plays
			// hero_4_attack_1.
			if(index>=4){
				GSound.playSound("hero_4_attack_4.ogg");
			}else{
				GSound.playSound("hero_4_attack_1.ogg");
			}
		}else if("move".equals(name)){
			// Any string other than "move" switches skill movement off and restores factor 1.
			if("move".equals(skillID)){
				alien.setSkillMover(true);
				alien.setMoveDir(1.6f);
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
		Gdx.app.debug("GDX_DEBUG", "DijiaAttack.selfEvent():::"+data.getName()+" skillID:"+skillID+" index:"+index);
		if ("PZ".equals(name)) {
			int id = 0;
			try {
				id = Integer.parseInt(skillID);
			} catch (Exception e) {
				Gdx.app.error("GDX", "DijiaAttack.selfEvent()--errorerrorerrorerrorerror--::::" + skillID + "::::::");
			}
			// Only id 4 with index 5 takes this fixed 848 by 480 area from Tools.setOffX; a failed
			// parse leaves id 0 and goes to the bounds branch.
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
	public void setAlien(Alien a) {
		super.setAlien(a);
		bone = a.getSkeleton().findBone("handL1");
	}
	
	@Override
	public void setupState() {
		DijiaState[] dijiaStates = DijiaState.values();
		for(DijiaState dijiaState:dijiaStates){
			setupState(dijiaState);
		}
		super.setupState();
	}
	@Override
	public boolean skill(int id) {
		// skilling is raised first and lowered again only for id 1; ids outside 1 to 4 keep it
		// raised with no state change, yet still play a sound and return true.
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
		GSound.playSound("hero_4_skill_"+id+".ogg");
		return true;
	}
}
