/*
 * Presenter for the skill screen that shows one skill of an alien and raises its level. In up, an
 * upgrade must pass three checks in order: the alien is unlocked, the skill accepts the alien's
 * current level, and there is enough gold. It then spends gold, raises the skill, recomputes the
 * alien's stats, refreshes the view and saves. upAD follows the same path without the gold step.
 * init must run first, because every other method except remove uses the stored view.
 */
package com.selrelio.gameLogic.ui.mvp;

import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SkillData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.Tools;

public class SkillPresenter implements Contract.ISkillPresenter {

	private Contract.ISkillView skillView;

	@Override
	public void init(Contract.ISkillView view) {
		this.skillView = view;
		this.skillView.create();
	}

	@Override
	public void remove() {
	}

	@Override
	public void show(int alienIndex, int skillIndex) {
		AlienData alienData = GameData.getAlienData(alienIndex);
		SkillData skillData = alienData.getSkill(skillIndex);
		// The alien's current level is passed along so the view has the same input that isUp
		// checks.
		skillView.onShowSkill(skillIndex, skillData, alienData.getLevel());
	}

	@Override
	public void transform(int alienIndex) {
		final AlienData alienData = GameData.getAlienData(alienIndex);
		skillView.onShowView(alienData);
	}

	@Override
	public void up(int alienIndex, int skillIndex) {
		AlienData alienData = GameData.getAlienData(alienIndex);
		if (!alienData.isUnlock()) {
			GameAssist.tip(Tools.getImage(508), 424, 160);
			return;
		}
		SkillData skillData = alienData.getSkill(skillIndex);
		// isUp is judged against the alien's level, not the skill's own, and a refusal shows tip
		// image 504.
		if (!skillData.isUp(alienData.getLevel())) {
			GameAssist.tip(Tools.getImage(504), 424, 160);
			return;
		}
		// Short of gold, the reaction depends on the flags. If ADInfo.isADSubPayOpen() is set, the
		// ad gold-chest gif is shown. Otherwise, when PopUp.isA() is false, a sound plays followed
		// by a text tip (with no SDK) or the chest gif; when it is true, only the text tip
		// appears. Every branch returns with nothing changed.
		if (GameData.getGold() < skillData.getNextLevelGold()) {
            
            if (!ADInfo.isADSubPayOpen()) {
                if (!PopUp.isA()) {
                    MS.playMoneyBuzhu();
                    if (GMessage.isNosdk()) {
                        GameAssist.tip("金币不足", 424, 160);
                    } else {
                        ReceiveGroup.showGif(PopUp.JinBiDaBaoXiang());
                    }
                } else {
                    GameAssist.tip("金币不足", 424, 160);
                }
            } else {    //ad金币购买
                ReceiveGroup.showGif(PopUp.JinBiDaBaoXiangAD());
            }

			return ;
		}
		
		GSound.playSound(64);
		WealthGroup wealthGroup = WealthGroup.getWealthGroup();
		// The cost is read before skillData.upLevel(), at the skill's current level. For example,
		// 500 gold and a cost of 200 leave 300.
		wealthGroup.addGoldNum(-skillData.getNextLevelGold());
		
		int fighting = alienData.getFighting();
		
		// updateData must follow upLevel so the alien's fighting value includes the new skill
		// level before it is read again below.
		skillData.upLevel();
		alienData.updateData();
		
		int newFighting = alienData.getFighting();
		skillView.onShowSkill(skillIndex, skillData, alienData.getLevel());
		skillView.upSuccess();
		// The tip receives the old and new fighting values, so it can show the change.
		GameAssist.tip(fighting, newFighting, 424, 160);
		
		// Both gold and alien data are saved only after every change has been made.
		GameData.writeWealth();
		GameData.writeData();
	}
    
    
    /**
     * Runs the same unlock and isUp checks as up. It then upgrades without comparing or deducting
     * gold, and saves both stores.
     */
    public void upAD(int alienIndex, int skillIndex) {
        AlienData alienData = GameData.getAlienData(alienIndex);
        if (!alienData.isUnlock()) {
            GameAssist.tip(Tools.getImage(508), 424, 160);
            return;
        }
        SkillData skillData = alienData.getSkill(skillIndex);
        if (!skillData.isUp(alienData.getLevel())) {
            GameAssist.tip(Tools.getImage(504), 424, 160);
            return;
        }
        GameData.getGold();
        
        GSound.playSound(64);
        
        int fighting = alienData.getFighting();
        
        skillData.upLevel();
        alienData.updateData();
        
        int newFighting = alienData.getFighting();
        skillView.onShowSkill(skillIndex, skillData, alienData.getLevel());
        skillView.upSuccess();
        GameAssist.tip(fighting, newFighting, 424, 160);
        GameData.writeWealth();
        GameData.writeData();
    }

}
