/*
 * Drives a fourth character's ranged attacks from Spine events. "FIRE" spawns an arrow from bone
 * "210", choosing a fast skill arrow or a basic arrow, and may push the alien backwards for
 * timerAtk seconds through getAtkMoveAction(); "PZ" self events become hits. skill(id) plays a
 * sound and defers to the base class, and selfComplete() clears skilling and restores the
 * background after skill 4.
 */
package com.selrelio.gameLogic.act.skill;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.base.Role;
import com.selrelio.gameLogic.act.bullet.BulletEnum;
import com.selrelio.gameLogic.act.bullet.SpineBullet;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;

public class SailuoAttack extends Attack{
	/**
	 * Length of the recoil delay; each FIRE branch sets it before calling getAtkMoveAction, which
	 * reads it when building the delay.
	 */
	private float timerAtk;
	public SailuoAttack() {
		timerAtk = 0.1f;
	}
	@Override
	public void setAlien(Alien a) {
		super.setAlien(a);
		bone = a.getSkeleton().findBone("210");
	}
	@Override
	public void event(int trackIndex, Event event) {
		super.event(trackIndex, event);
		EventData data = event.getData();
		String name = data.getName();
		String skillID = event.getString();
		int index = event.getInt();
		if ("FIRE".equals(name)) {
			int id;
			try {
				id = Integer.parseInt(skillID);
			} catch (Exception e) {
				id = 0;
				Gdx.app.error("GDX", "SailuoAttack.event()--errorerrorerrorerrorerror--::::" + skillID + "::::::");
			}
			updateAlienBound();
			float x= bone.getWorldX();
			float y = bone.getWorldY();
			SpineBullet bullet = (SpineBullet) 
					Role.createRole(BulletEnum.arrow,"Skill",1f);
			// A skill arrow always recoils for 0.25 s and passes 5 as the last setInof argument;
			// timerAtk must be set before getAtkMoveAction because the delay captures its value
			// then.
			if(skilling||alien.isSkilling()){
				bullet.setSpeedX(800);
				bullet.setAnimation(0, "sailuoArrow2", true);
				bullet.setInof(alien.getId(),id, index, 5);
				timerAtk = 0.25f;
				alien.addAction(getAtkMoveAction());
			}else{
				bullet.setEndX(400);
				bullet.setAnimation(0, "sailuoArrow", true);
				// The basic arrow passes the parsed id where the skill arrow passes index, and
				// type 4 uses the five-argument setInof with an extra 3.
				if(type!=4){
					bullet.setInof(alien.getId(),0, id, -1);
				}else{
					bullet.setInof(alien.getId(),0, id, -1,3);
				}
				// Only the fourth basic attack recoils, for 0.1 s; counts 1 to 3 fire without
				// moving.
				if(alien.getAtkCount()==4){
					timerAtk = 0.1f;
					alien.addAction(getAtkMoveAction());
				}
			}
			bullet.create(alien.getX() + x, getY() + y, alien.getDir());
			GameLogic.addABullet(bullet);
			GSound.playSound("hero_2_attack_1.ogg");
			Gdx.app.log("GDX", "SailuoAttack.event():: is skilling:"+(skilling||alien.isSkilling())+" skillid:"+skillID+" "+id+
					" index:"+index+" : "+bullet.hashCode());
		}
	}
	/** Recoil: moves the alien backwards for timerAtk seconds. */
	private Action getAtkMoveAction(){
		// Movement starts here, when the action is built, not when it runs; only the delayed
		// Runnable stops it, so the returned action must be added to the alien.
		alien.setAtkMover(true);
		alien.setMoveDir(-0.9f);
		 RunnableAction run = Actions.run(new Runnable() {
				@Override
				public void run() {
					alien.setAtkMover(false);
					alien.setMoveDir(1f);
				}
			});
		 // Example: with timerAtk 0.25 the alien moves at factor -0.9 for 0.25 s, then goes back
		 // to factor 1 with the mover off.
		 return Actions.delay(timerAtk, run);
	}
	@Override
	public void complete(int trackIndex, int loopCount) {
		super.complete(trackIndex, loopCount);
		Gdx.app.log("GDX_LOG", "SailuoAttack.complete()");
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
		Gdx.app.log("GDX", "SailuoAttack.selfEvent():"+name+" skillId:"+skillID+" index:"+index);
		if ("PZ".equals(name)) {
			int id = 0;
			try {
				id = Integer.parseInt(skillID);
			} catch (Exception e) {
				Gdx.app.error("GDX", "SailuoAttack.selfEvent()--errorerrorerrorerrorerror--::::" + skillID + "::::::");
			}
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
		SailuoState[] sailuoState = SailuoState.values();
		for(SailuoState s:sailuoState){
			setupState(s);
		}
		super.setupState();
	}
	@Override
	public boolean skill(int id) {
		// The sound plays before delegating, and the base class's result is returned unchanged.
		GSound.playSound("hero_2_skill_"+id+".ogg");
		return super.skill(id);
	}
}
