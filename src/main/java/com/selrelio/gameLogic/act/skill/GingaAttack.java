/*
 * Drives another character's attacks from Spine events. "move" events toggle attack movement at
 * speed factor 0.5, "PZ" self events become hits, and an "effects" event spawns a one-shot
 * particle from system 3, which init() fetches. Skill 4 is finished by that particle's delayed
 * action rather than by selfComplete(). death() and outBoss() remove a live skill-4 particle, and
 * reset() clears the system and drops both references.
 */
package com.selrelio.gameLogic.act.skill;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;

public class GingaAttack extends Attack {

	/**
	 * Fetched in init(); it must be set before any "effects" event creates a particle.
	 */
	private GParticleSystem skill4System;
	@Override
	public void death() {
		if (currentState == getSkill4()) {
			clearParticle();
		}
		super.death();
	}
	@Override
	public void outBoss() {
		if(currentState == getSkill4()){
			clearParticle();
		}
		super.outBoss();
	}
	@Override
	public void reset() {
		super.reset();
		if (skill4System != null) {
			skill4System.clear();
		}
		skill4System = null;
		gameParticle = null;
	}

	@Override
	public void init() {
		super.init();
		skill4System = GameAssist.getParticleSystem(3);
	}

	@Override
	public void event(int trackIndex, Event event) {
		super.event(trackIndex, event);
		EventData eventData = event.getData();
		String name = eventData.getName();
		Gdx.app.log("GDX_LOG", "GingaAttack.event():::" + name);
		if("move".equals(name)){
			if("move".equals(event.getString())){
				alien.setAtkMover(true);
				alien.setMoveDir(0.5f);
			}else{
				alien.setAtkMover(false);
				alien.setMoveDir(1f);
			}
		}
	}

	@Override
	protected void selfEvent(int trackIndex, Event event) {
		EventData eventData = event.getData();
		String name = eventData.getName();
		final String skillId = event.getString();
		final int index = event.getInt();

		if ("PZ".equals(name)) {
			int id = 0;
			try {
				// A null or non-numeric id is swallowed silently and stays 0.
				id = Integer.parseInt(skillId);
			} catch (Exception e) {
			}
			Gdx.app.debug("GDX", "GingaAttack.selfEvent() name:"
					+ name + " skillId:" + skillId + " index:" + index);
			if(id == 4&& index == 5){
				// full-screen hit
				GameLogic.att(alien,Tools.setOffX, 0, 848f,480f,id, index, -1);
			}else{
			updateSkillBound();
			GameLogic.attBounds(alien, bounds, id, index, -1);
			}
		}else if ("effects".equals(name)) {
			// setLoop(false) makes the effect play once; after a 2-second delay the sequence
			// resets the background, clears skilling, completes the state change and then runs
			// CustomActions.FreeActor().
			gameParticle = skill4System.create(Tools.setOffX +440, 280);
			gameParticle.setLoop(false);
			SequenceAction actions = Actions.sequence(Actions.delay(2f),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							resetBg();
							skilling = false;
							alien.completeChangeState();
						}
					}),CustomActions.FreeActor());
			gameParticle.addAction(actions);
			GameLogic.getEffectFS().addActor(gameParticle);
		}
	}

	@Override
	protected void selfComplete(int trackIndex, int loopCount) {
		// Skill 4 is excluded because its end is driven by the "effects" particle's delayed
		// action, not by the animation completing.
		if (currentState != getSkill4()) {
			skilling = false;
			if(!alien.isSkilling()){
			alien.completeChangeState();
			}
		}
	}

	@Override
	public boolean atk(int trackIndex, int atkCount) {
		// The count is put into the file name, so atkCount 3 plays hero_1_attack_3.ogg.
		GSound.playSound("hero_1_attack_"+atkCount+".ogg");
		return super.atk(trackIndex, atkCount);
	}

	/** 特效 */
	private GameParticle gameParticle;

	@Override
	public boolean skill(int id) {
		super.skill(id);
		switch (id) {
		case 4:
			 // Drops the reference from an earlier cast so clearParticle only acts on the particle
			 // this cast's "effects" event creates.
			 gameParticle = null;
			break;
		}
		GSound.playSound("hero_1_skill_"+id+".ogg");
		return true;
	}

	/** 清除粒子效果 */
	private void clearParticle() {
		if (gameParticle != null) {
			// Actions are cleared before freeing so the pending delayed run cannot reset the
			// background or complete the state after the particle is gone.
			gameParticle.clearActions();
			gameParticle.free();
			gameParticle.remove();
			gameParticle = null;
		}
	}

	@Override
	public void setupState() {
		GingaState[] values = GingaState.values();
		for (GingaState state : values) {
			setupState(state);
		}
		super.setupState();
	}

}
