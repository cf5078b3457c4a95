/*
 * Builds and runs a skill upgrade screen for one character at a time, with a view/presenter split.
 * initUI registers the presenter and hands it this view; the presenter answers transform, show, up
 * and upAD requests by calling back onShowView, onShowSkill and upSuccess. create lays out a panel
 * holding a swipeable row of five animated characters, a stat block, four skill rows keyed 1 to 4,
 * a close button and, within daily limits, an ad reward button. Choosing a character, by tapping
 * it or with the arrow buttons, sets roleId and calls transform. onShowView then refreshes the
 * stats and requests every skill row, and one shared StringBuilder formats the markup text for all
 * rows.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SkillData;
import com.selrelio.gameLogic.group.RuleGroup;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.SlideGrop;
import com.selrelio.gameLogic.ui.mvp.Contract;
import com.selrelio.gameLogic.ui.mvp.SkillPresenter;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

import java.util.Calendar;

public class SkillUpUI extends UIGroup implements Contract.ISkillView {
    /**
     * Created lazily by getSkillUpUI and then returned on every call, so roleId, presenter and
     * skillItems persist from one opening of the screen to the next.
     */
    private static SkillUpUI skillUpUI;
    private GNumSprite attackNum;
    private GNumSprite critNum;
    private GNumSprite defenceNum;
    private GNumSprite expNum;
    RuleGroup group;
    private GNumSprite hpNum;
    private TextureButton leftButton;
    private GNumSprite lvNum;
    private Group panel;
    private TextureButton rightButton;
    /**
     * Index of the character on display. leftTop reads it to pick the carousel's starting cell and
     * the name image, and every presenter request passes it, so it must be set through initUI
     * before create runs.
     */
    private int roleId;
    private TextureActor roleName;
    private SlideGrop<RoleBoy> slideGrop;
    private SkillPresenter presenter = new SkillPresenter();
    /**
     * Maps skill ids 1 to 4 to their rows. right() fills it and onShowSkill reads it, so it only
     * holds entries once create has run.
     */
    private ObjectMap<Integer, SkillItem> skillItems = new ObjectMap<>(4);
    private final String N;
    private final String COLOR_EDN;
    private final String S;
    /**
     * Shared by setAD, setCD and setNL in every row. Each call empties it, appends, and reads
     * toString straight away, so two formatting calls must never interleave.
     */
    StringBuilder builder;

    private SkillUpUI() {
        N = "\n";
        COLOR_EDN = "[]";
        S = " ";
        builder = new StringBuilder();
    }

    public static SkillUpUI getSkillUpUI() {
        if (skillUpUI == null) {
            skillUpUI = new SkillUpUI();
        }
        return skillUpUI;
    }

    /**
     * Six number sprites in two columns at x 125 and 270, with rows at y 257, 295 and 333. Their
     * starting values are only initial content; onShowView overwrites all six.
     */
    private void leftBottom() {
        TextureActor actor = new TextureActor(Tools.getImage(289));
        actor.setName("leftBottonBg");
        actor.setPosition(23.0f, 243.0f);
        panel.addActor(actor);
        this.lvNum = GNumSprite.getNumSprite(Tools.getImage(290), 36, "/%", -4, (byte) 0);
        this.lvNum.setPosition(125.0f, 257.0f);
        this.lvNum.setName("lvNum");
        this.expNum = GNumSprite.getNumSprite(Tools.getImage(290), "30/120", "/%", -4, (byte) 0);
        this.expNum.setPosition(270.0f, 257.0f);
        this.expNum.setName("expNum");
        this.attackNum = GNumSprite.getNumSprite(Tools.getImage(290), 3699, "/%", -2, (byte) 0);
        this.attackNum.setPosition(125.0f, 295.0f);
        this.attackNum.setName("attackNum");
        this.hpNum = GNumSprite.getNumSprite(Tools.getImage(290), 360, "/%", -2, (byte) 0);
        this.hpNum.setPosition(270.0f, 295.0f);
        this.hpNum.setName("hpNum");
        this.defenceNum = GNumSprite.getNumSprite(Tools.getImage(290), 36, "/%", -2, (byte) 0);
        this.defenceNum.setPosition(125.0f, 333.0f);
        this.defenceNum.setName("defenceNum");
        this.critNum = GNumSprite.getNumSprite(Tools.getImage(290), "10%", "/%", -2, (byte) 0);
        this.critNum.setPosition(270.0f, 333.0f);
        this.critNum.setName("critNum");
        this.panel.addActor(this.lvNum);
        this.panel.addActor(this.expNum);
        this.panel.addActor(this.attackNum);
        this.panel.addActor(this.hpNum);
        this.panel.addActor(this.defenceNum);
        this.panel.addActor(this.critNum);
    }

    /**
     * Fills the carousel with five RoleBoy cells for ids 0 to 4 and selects index roleId, so the
     * screen opens on the current character. This relies on carousel index and character id being
     * the same number.
     */
    private void leftTop() {
        Array<RoleBoy> array = new Array<>(5);
        for (int i = 0; i < 5; i++) {
            array.add(new RoleBoy(i));
        }
        this.slideGrop = new SlideGrop<>();
        this.slideGrop.initUI();
        this.slideGrop.setSpacing(60);
        this.slideGrop.setSize(230.0f, 230.0f);
        this.slideGrop.setPosition(80.0f, 20.0f);
        this.slideGrop.add(array);
        this.slideGrop.setSelectedIndex(this.roleId);
        // Tapping a cell makes its character current and reloads the view through transform.
        this.slideGrop.setCallListener(new ClickCallListener<RoleBoy>() {
            @Override
            public void clicked(RoleBoy s) {
                Gdx.app.error("GDX", "SkillUpUI.leftTop().new ClickCallListener() {...}.clicked()" + s.getId());
                SkillUpUI.this.roleId = s.id;
                SkillUpUI.this.transform(SkillUpUI.this.roleId);
            }
        });
        this.roleName = new TextureActor(Tools.getImage(A.getAlienNameResId(this.roleId)));
        this.roleName.setPosition(185.0f, 220.0f, Align.center);
        this.leftButton = new TextureButton(Tools.getImage(359), true, 1.1f);
        this.leftButton.setPosition(35.0f, 186.0f);
        this.rightButton = new TextureButton(Tools.getImage(360), true, 1.1f);
        this.rightButton.setPosition(301.0f, 186.0f);
        this.panel.addActor(this.slideGrop);
        this.panel.addActor(this.leftButton);
        this.panel.addActor(this.rightButton);
        this.panel.addActor(this.roleName);
        this.leftButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // getTapCount counts rapid consecutive clicks, so only the first click of a burst
                // moves the carousel and a fast double tap steps just once.
                if (getTapCount() <= 1) {
                    MS.playButton();
                    SkillUpUI.this.slideGrop.goRight();
                }
            }
        });
        this.rightButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() <= 1) {
                    MS.playButton();
                    SkillUpUI.this.slideGrop.goLeft();
                }
            }
        });
    }

    private void right() {
        // Cleared first because create calls clear() and rebuilds the panel, and rows from an
        // earlier build would otherwise stay in the map. Each row's y is (i - 1) * 76 + 58, so
        // skill 1 sits at 58 and skill 4 at 286.
        this.skillItems.clear();
        for (int i = 1; i < 5; i++) {
            SkillItem item = new SkillItem();
            item.setName("skill" + i);
            item.setPosition(368.0f, (float) (((i - 1) * 76) + 58));
            item.init(i);
            this.skillItems.put(Integer.valueOf(i), item);
            this.panel.addActor(item);
        }
    }

    /**
     * Requests skills 1 to 4, the same ids right() uses as keys in skillItems.
     */
    private void showAllSkillInfo() {
        for (int i = 1; i < 5; i++) {
            this.presenter.show(this.roleId, i);
        }
    }

    @Override
    public void create() {
        // Removes whatever an earlier create added, so calling create again rebuilds the screen
        // from scratch. Util.pageAdd here is paired with Util.pageRemove in the close handler.
        clear();
        Util.pageAdd();
        setSize(848.0f, 480.0f);
        addActor(new Image(Tools.getImage(3)));
        this.panel = new Group();
        this.panel.setSize(770.0f, 400.0f);
        this.panel.setPosition(40.0f, 60.0f);
        addActor(this.panel);
        NinePatchActor actor = GameAssist.creatNinePatch(770.0f, 400.0f);
        this.panel.addActor(actor);
        TextureActor actor1 = new TextureActor(Tools.getImage(295));
        // 424 is half the 848 screen width, so the image is centred on that line and then moved 30
        // left. For an image 200 wide, x = 424 - 100 - 30 = 294.
        actor1.setPosition((424.0f - (((float) actor1.getWidth()) / 2.0f)) - 30.0f, 10.0f);
        this.panel.addActor(actor1);
        // Actors added later draw on top, so the carousel and its arrows go in before the stat
        // block, the skill rows and the close button.
        leftTop();
        leftBottom();
        right();
        TextureButton allClose = GameAssist.getAllClose();
        allClose.setPosition(720.0f, 15.0f);
        this.panel.addActor(allClose);
        allClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Undoes the pageAdd from create, then closes the view and detaches it from the
                // stage.
                Util.pageRemove();
                SkillUpUI.this.close();
                SkillUpUI.this.remove();
            }
        });
        // Calendar field 6 is DAY_OF_YEAR. The button appears only when both ad flags are on, the
        // stored day is not today, and fewer than three ads have been counted. For example, stored
        // day 0 and count 2 shows it, while count 3 or a stored day equal to today hides it.
        if (ADInfo.isADSubPayOpen() && GMessage.isBestirAd() && GameData.getShowSkillADTime() != Calendar.getInstance().get(6) && GameData.getShowSkillADCount() <= 2) {
            // Clears the stored day once the button has been shown.
            GameData.setShowSkillADTime(0);
            final TextureButton ADUPjieng = new TextureButton(Tools.getImage(56), true);
            ADUPjieng.setPosition(615.0f, 352.0f);
            ADUPjieng.addAction(GameAssist.shineAction());
            System.err.println("0000000");
            this.panel.addActor(ADUPjieng);
            ADUPjieng.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    MS.playButton();
                    AlienData alienData = GameData.getAlienData(SkillUpUI.this.roleId);
                    // A locked character skips the ad and shows the tip at 250. For an unlocked
                    // one, every skill must pass isUp at the current level; the first skill that
                    // fails shows a tip and stops before any ad is requested.
                    if (alienData.isUnlock()) {
                        for (int i = 1; i < 5; i++) {
                            if (!alienData.getSkill(i).isUp(alienData.getLevel())) {
                                GameAssist.tip(Tools.getImage(504), 424.0f, 160.0f);
                                return;
                            }
                        }
                        // Only a successful ad changes anything; fail and cancel are ignored.
                        ADMessage.sendAD(12, new ADNoticeInterface() {
                            @Override
                            public void sendSuccess() {
                                // The count goes up first, so the third success takes it from 2 to
                                // 3. That records today as the stored day and hides the button,
                                // and writeWealth saves the counters together with the upAD
                                // results.
                                GameData.setShowSkillADCount(GameData.getShowSkillADCount() + 1);
                                for (int i = 1; i < 5; i++) {
                                    SkillUpUI.this.presenter.upAD(SkillUpUI.this.roleId, i);
                                }
                                if (GameData.getShowSkillADCount() == 3) {
                                    GameData.setShowSkillADTime(Calendar.getInstance().get(6));
                                    ADUPjieng.setVisible(false);
                                }
                                GameData.writeWealth();
                            }

                            @Override
                            public void sendFail() {
                            }

                            @Override
                            public void sendCancel() {
                            }
                        });
                        return;
                    }
                    GameAssist.tip(Tools.getImage(508), 424.0f, 160.0f);
                }
            });
        }
        // Loads the current character so the presenter fills in the stats and rows that were just
        // built.
        transform(this.roleId);
    }

    public void initUI() {
        // Opens on whichever alien GameData reports as current.
        initUI(GameData.getCurrentAlienId());
    }

    public void initUI(int roleId2) {
        // Has to run before create, because leftTop reads roleId while building the carousel and
        // the name image.
        this.roleId = roleId2;
        addPresenters(this.presenter);
        this.presenter.init(this);
    }

    @Override
    public void onShowSkill(int skillId, SkillData skillData, int currentAlienLevel) {
        SkillItem item = this.skillItems.get(Integer.valueOf(skillId));
        item.setIcon(this.roleId, skillId);
        item.setNL(skillData.getName(), skillData.getLevel());
        item.setCD(skillData.getCd());
        item.setAD(skillData.getBaseAttack(), skillData.getDamage(), skillData.getNextDamage());
        item.setInfo(skillData.getInfo());
        item.setGD(skillData.getNextLevelGold());
        item.tip(skillData.getLevel() < currentAlienLevel);
    }

    @Override
    public void onShowView(AlienData ad) {
        // The name image is swapped and centred again at the same point, since its width can
        // change. Exp is shown as "exp/next" and crit gets a trailing %. The skill rows are
        // requested only after the stats.
        this.roleName.setRegion(Tools.getImage(A.getAlienNameResId(this.roleId)));
        this.roleName.setPosition(185.0f, 220.0f, Align.center);
        Gdx.app.error("GDX", "SkillUpUI.onShowView()" + this.roleId);
        this.lvNum.setNum(ad.getLevel());
        this.expNum.setNum(ad.getExp() + "/" + ad.getNextExp());
        this.attackNum.setNum(ad.getAttack());
        this.hpNum.setNum(ad.getHp());
        this.defenceNum.setNum(ad.getDefence());
        this.critNum.setNum(ad.getCrit() + "%");
        showAllSkillInfo();
    }

    @Override
    protected void refresh() {
    }

    @Override
    public void show() {
        refresh();
    }

    public void transform(int roleId2) {
        // Shared entry point for the carousel callback and the end of create. It stores the id
        // before the presenter reloads anything.
        this.roleId = roleId2;
        this.presenter.transform(this.roleId);
    }

    @Override
    public void upSuccess() {
        // getX(1) and getY(1) use alignment 1, which is Align.center, so the particle starts at
        // the carousel's centre and 50 units higher.
        GameAssist.addParticle(36, this.panel, this.slideGrop.getX(1), this.slideGrop.getY(1) + 50.0f);
    }

    @Override
    public void visible(boolean visible) {
        setVisible(visible);
    }

    /**
     * One 370 by 70 skill row. init builds its actors with initial text that the setters replace.
     * roleId and skillId are filled by setIcon and are what the upgrade button sends to the
     * presenter.
     */
    public class SkillItem extends Group {
        private GTextActor adTxt;
        private BitmapFont bitmapFont;
        private BitmapFont bitmapFontSkill;
        private GTextActor cdTxt;
        private GTextActor goldActor;
        private TextureActor iconActor;
        private GTextActor infoActor;
        private int roleId;
        private int skillId;
        private GTextActor skillName;
        private TextureActor tip;

        public SkillItem() {
        }

        public void init(int skillId2) {
            this.skillId = skillId2;
            setSize(370.0f, 70.0f);
            this.bitmapFont = GameAssist.getBitmapFont1();
            // With markup enabled, tags such as [SN] or [CD] in the text switch colour and [] ends
            // that colour, which is the format the setters build.
            this.bitmapFont.getData().markupEnabled = true;
            this.bitmapFontSkill = GameAssist.getBitmapFontSkill();
            this.bitmapFontSkill.getData().markupEnabled = true;
            TextureActor bg = new TextureActor(Tools.getImage(294));
            addActor(bg);
            this.iconActor = new TextureActor(Tools.getImage(A.getSkillResId(0, 1)));
            this.iconActor.setPosition(34.0f, 46.0f, Align.center);
            addActor(this.iconActor);
            TextureActor up = new TextureActor(Tools.getImage(291));
            up.setPosition(285.0f, 50.0f);
            this.skillName = new GTextActor(this.bitmapFontSkill);
            this.skillName.setText("[SN]银河猛击迪 12级[]");
            this.skillName.setSize(150.0f, 20.0f);
            this.skillName.setFontSzie(18.0f);
            this.skillName.setPosition(68.0f, 6.0f);
            this.skillName.setName("skillName");
            this.cdTxt = new GTextActor(this.bitmapFontSkill);
            this.cdTxt.setText("[CD]5秒冷却[]");
            this.cdTxt.setSize(80.0f, 15.0f);
            this.cdTxt.setFontSzie(13.0f);
            this.cdTxt.setPosition(186.0f, 8.0f);
            this.cdTxt.setName("cdTxt");
            this.adTxt = new GTextActor(this.bitmapFontSkill);
            this.adTxt.setText("[JC]基础攻击:120%\n伤害加成:2775[] [NL](下级 +74)[]");
            this.adTxt.setSize(200.0f, 30.0f);
            this.adTxt.setFontSzie(15.0f);
            this.adTxt.setPosition(68.0f, 23.0f);
            this.adTxt.setName("adTxt");
            this.infoActor = new GTextActor(this.bitmapFont);
            this.infoActor.setText("[WHITE]铁甲熊愤怒的吼击，向前方发出冲击波[]");
            this.infoActor.setSize(210.0f, 15.0f);
            this.infoActor.setFontSzie(14.0f);
            this.infoActor.setPosition(68.0f, 56.0f);
            this.infoActor.setName("infoActor");
            this.goldActor = new GTextActor(this.bitmapFontSkill);
            this.goldActor.setText("[GD]2550[]");
            this.goldActor.setSize(60.0f, 15.0f);
            this.goldActor.setFontSzie(18.0f);
            this.goldActor.setPosition(307.0f, 55.0f);
            this.goldActor.setName("goldActor");
            addActor(this.skillName);
            addActor(this.cdTxt);
            addActor(this.adTxt);
            addActor(this.infoActor);
            addActor(up);
            addActor(this.goldActor);
            TouchButton button = new TouchButton(Tools.getImage(292), Tools.getImage(293));
            button.setPosition(254.0f, 10.0f);
            addActor(button);
            this.tip = new TextureActor(Tools.getImage(305));
            this.tip.setPosition(70.0f, -5.0f);
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    MS.playButton();
                    // Sends the ids stored by setIcon. Until onShowSkill has run for this row,
                    // roleId still holds its default of 0.
                    SkillUpUI.this.presenter.up(SkillItem.this.roleId, SkillItem.this.skillId);
                }
            });
        }

        public void setAD(int baseAttack, int damage, int nextDamage) {
            // Result for base 120, damage 2775 and next 74: a first line with the base attack and
            // a percent sign, then a second line with the damage, spaces, and "+74" in the NL
            // style, each colour section closed by [].
            SkillUpUI.this.builder.delete(0, SkillUpUI.this.builder.length());
            SkillUpUI.this.builder.append("[JC]基础攻击:").append(baseAttack).append("%").append("\n");
            SkillUpUI.this.builder.append("伤害加成:").append(damage).append("[]").append(" ");
            SkillUpUI.this.builder.append("    ");
            SkillUpUI.this.builder.append("[NL](下级 +").append(nextDamage).append(")").append("[]");
            this.adTxt.setText(SkillUpUI.this.builder.toString());
        }

        public void setCD(int cd) {
            SkillUpUI.this.builder.delete(0, SkillUpUI.this.builder.length());
            // Wraps the cooldown number in the CD colour tag, for example 5 becomes [CD]5 followed
            // by the cooldown suffix and [].
            SkillUpUI.this.builder.append("[CD]").append(cd).append("秒冷却").append("[]");
            this.cdTxt.setText(SkillUpUI.this.builder.toString());
        }

        public void setGD(int gold) {
            // Writes the gold cost as a plain decimal string without any colour tag.
            this.goldActor.setText("" + gold);
        }

        public void setIcon(int roleId2, int skillId2) {
            this.roleId = roleId2;
            this.skillId = skillId2;
            // Skill ids start at 1 while the resource index starts at 0, so skill 1 loads index 0
            // for that character.
            this.iconActor.setRegion(Tools.getImage(A.getSkillResId(roleId2, skillId2 - 1)));
        }

        public void setInfo(String s) {
            this.infoActor.setText(s);
        }

        public void setNL(String name, int level) {
            SkillUpUI.this.builder.delete(0, SkillUpUI.this.builder.length());
            // Writes the name, a space, the level and a level suffix inside the SN colour tag.
            SkillUpUI.this.builder.append("[SN]").append(name).append(" ").append(level).append("级").append("[]");
            this.skillName.setText(SkillUpUI.this.builder.toString());
        }

        public void tip(boolean visible) {
            // Shows or hides the reminder icon, as chosen by onShowSkill's level check.
            this.tip.setVisible(visible);
        }
    }

    /**
     * One 230 by 230 carousel cell that plays a looping "animation" Spine clip for character id.
     */
    public class RoleBoy extends Group {
        int id;

        public RoleBoy(int id2) {
            this.id = id2;
            setSize(230.0f, 230.0f);
            SpineActor actor = new SpineActor(A.reloAnimationName(id2));
            actor.setAnimation(0, "animation", true);
            actor.setScale(0.7f);
            actor.setSize(100.0f, 100.0f);
            actor.setPosition(130.0f, 130.0f);
            // Every character starts at y 130; ids 2 and 3 are raised to 150 and id 4 to 140.
            if (id2 == 2) {
                actor.setPosition(130.0f, 150.0f);
            }
            if (id2 == 3) {
                actor.setPosition(130.0f, 150.0f);
            }
            if (id2 == 4) {
                actor.setPosition(130.0f, 140.0f);
            }
            addActor(actor);
        }

        public int getId() {
            return this.id;
        }

        @Override
        public Actor hit(float x, float y, boolean touchable) {
            RoleBoy roleBoy = this;
            if (touchable && getTouchable() != Touchable.enabled) {
                return null;
            }
            if (x < 0.0f || x >= getWidth() || y < 0.0f || y >= getHeight()) {
                return null;
            }
            return roleBoy;
        }
    }
}
